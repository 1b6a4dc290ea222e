/*
 * Adapts an SLF4J logger to the IExceptionLogger interface by forwarding each error call, with or
 * without a throwable, to the error level of the logger passed to the constructor.
 */
package com.norledex.rre.rrecommon.util;

import com.norledex.rre.common.util.IExceptionLogger;

import org.slf4j.Logger;

public class ExceptionLogger implements IExceptionLogger{
	
	Logger logger = null;
	
	public ExceptionLogger(Logger pLogger){
		logger = pLogger;
	}
	
    public void error(String pMessage) {
    	logger.error(pMessage);
    }
    
    public void error(String pMessage, Throwable pThrowable) {
    	logger.error(pMessage, pThrowable);
    }

}
