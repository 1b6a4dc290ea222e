package com.norledex.rre.common.vo;

import java.io.Serializable;

/**
 * Serializable base of every value object and entity.
 */
public class BaseSerializableVO implements Serializable {

    private static final long serialVersionUID = 1L;
}
