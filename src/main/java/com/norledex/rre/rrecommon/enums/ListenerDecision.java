/*
 * A two-valued outcome telling callers whether processing should continue, each value carrying an
 * integer code exposed as an int or a boxed object.
 */
package com.norledex.rre.rrecommon.enums;

import com.norledex.rre.common.util.IEnum;

/**
 * This enum represents whether processing should proceed.
 */
public enum ListenerDecision implements IEnum {
	PROCEED(1),
	DO_NOT_PROCEED(2);
	
	private Integer value;
	
	private ListenerDecision(Integer pValue) {
		value = pValue;
	}
	
	public int getIntValue() {
		return value;
	}
    
	public Object getObject() {
		return value;
	}
}
