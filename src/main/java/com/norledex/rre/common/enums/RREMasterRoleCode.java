package com.norledex.rre.common.enums;

/**
 * Master role codes.
 */
public enum RREMasterRoleCode {
    CRW
}
