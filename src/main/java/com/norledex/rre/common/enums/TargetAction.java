package com.norledex.rre.common.enums;

/**
 * What a captured change applies to.
 */
public enum TargetAction {
    DATA
}
