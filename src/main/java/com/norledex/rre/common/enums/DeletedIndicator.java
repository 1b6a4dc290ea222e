/*
 * Maps the soft-delete flag to the integers 0 and 1, which EnumUtil.getEnum matches through
 * getIntValue when a stored DELETED_IND number is read back.
 */
package com.norledex.rre.common.enums;

import com.norledex.rre.common.util.IEnum;

/**
 * Soft delete indicator stored in DELETED_IND.
 */
public enum DeletedIndicator implements IEnum {
    NOT_DELETED(0),
    DELETED(1);

    private Integer value;

    private DeletedIndicator(Integer pValue) {
        value = pValue;
    }

    public int getIntValue() {
        return value;
    }

    public Object getObject() {
        return value;
    }
}
