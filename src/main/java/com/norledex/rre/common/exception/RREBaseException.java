package com.norledex.rre.common.exception;

/**
 * Unchecked base exception of the application: an error code, the cause and additional
 * information, which is the message.
 */
public class RREBaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    private final Object[] params;

    public RREBaseException(String pErrorCode, Throwable pException, String pAdditionalInfo, Object... pParam) {
        super(pAdditionalInfo, pException);
        errorCode = pErrorCode;
        params = pParam;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object[] getParams() {
        return params;
    }
}
