package com.norledex.rre.common.enums;

/**
 * Page access privilege; the constants belong to the application.
 */
public enum Privilege {
}
