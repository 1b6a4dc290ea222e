package com.norledex.rre.common.util;

/**
 * An enum that has an integer value and an object value.
 */
public interface IEnum {

    int getIntValue();

    Object getObject();
}
