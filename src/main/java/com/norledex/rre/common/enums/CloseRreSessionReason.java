package com.norledex.rre.common.enums;

/**
 * Why a session is closed; the constants belong to the application.
 */
public enum CloseRreSessionReason {
}
