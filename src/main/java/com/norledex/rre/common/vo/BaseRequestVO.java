package com.norledex.rre.common.vo;

/**
 * Base of every request value object.
 */
public class BaseRequestVO extends BaseSerializableVO {

    private static final long serialVersionUID = 1L;
}
