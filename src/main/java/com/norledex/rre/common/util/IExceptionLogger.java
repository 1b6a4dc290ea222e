package com.norledex.rre.common.util;

/**
 * Logs errors with or without their exception.
 */
public interface IExceptionLogger {

    void error(String pMessage);

    void error(String pMessage, Throwable pThrowable);
}
