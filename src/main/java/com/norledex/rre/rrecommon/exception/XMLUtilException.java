/*
 * Exception for XML utility failures; the constructor forwards the error code, cause, extra info
 * and message parameters to RREBaseException.
 */
package com.norledex.rre.rrecommon.exception;

import com.norledex.rre.common.exception.RREBaseException;

public class XMLUtilException extends RREBaseException {
	
	private static final long serialVersionUID = 1L;



	public XMLUtilException(String pErrorCode, Exception pException, String pAdditionalInfo, Object... pParam) {
		super(pErrorCode, pException, pAdditionalInfo, pParam);
	}
}
