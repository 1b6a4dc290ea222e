package com.norledex.rre.common.vo;

/**
 * Base of every response value object.
 */
public class BaseResponseVO extends BaseSerializableVO {

    private static final long serialVersionUID = 1L;
}
