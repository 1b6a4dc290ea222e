/*
 * Signals that a user lacks authorization; the constructor hands the error code, cause, additional
 * info and message parameters unchanged to RREBaseException.
 */
package com.norledex.rre.rrecommon.exception;

import com.norledex.rre.common.exception.RREBaseException;

/**
 * Exception thrown when user not authorized
 *
 */
public class UnauthorizedException extends RREBaseException {
	
	private static final long serialVersionUID = 1L;



	public UnauthorizedException(String pErrorCode, Exception pException, String pAddionalInfo, Object... pParam) {
		super(pErrorCode, pException, pAddionalInfo, pParam);
	}

}
