package com.norledex.rre.common.enums;

/**
 * Direction of a message between the application and a native application.
 */
public enum MessageFlowDirection {
    RRE_TO_NATIVE,
    NATIVE_TO_RRE,
    RRE_INTERNAL
}
