package com.norledex.rre.rrecommon.json;

/**
 * If marked object have its own way of String representation in JSON
 * Please implement {@link #toJsonString()} with the behavior of self serialization.
 * 
 * 
 */
public interface CustomJsonSerializable {
	 /**
	  * The text is written raw, so it must be complete JSON; throw
	  * FollowStandardJsonConversionException for default output.
	  */
	 String toJsonString();
}
