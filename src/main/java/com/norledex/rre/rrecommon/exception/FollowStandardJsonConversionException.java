package com.norledex.rre.rrecommon.exception;

/**
 * This exception should be thrown when object want to leave customized serialization to
 * default behavior.
 */
public class FollowStandardJsonConversionException extends RuntimeException {
	
}
