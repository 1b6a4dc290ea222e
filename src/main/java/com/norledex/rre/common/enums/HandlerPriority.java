package com.norledex.rre.common.enums;

import com.norledex.rre.common.util.IEnum;

/**
 * Priority of a risk model handler; the lower value runs first.
 */
public enum HandlerPriority implements IEnum {
    HIGH(1),
    NEUTRAL(2),
    LOW(3);

    private Integer value;

    private HandlerPriority(Integer pValue) {
        value = pValue;
    }

    public int getIntValue() {
        return value;
    }

    public Object getObject() {
        return value;
    }
}
