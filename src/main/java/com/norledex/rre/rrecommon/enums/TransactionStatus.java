/*
 * Records whether a transaction committed (code 0) or rolled back (code 1), exposing the code as
 * an int or a boxed object.
 */
package com.norledex.rre.rrecommon.enums;

import com.norledex.rre.common.util.IEnum;

public enum TransactionStatus implements IEnum {
	STATUS_COMMITTED(0),
	STATUS_ROLLED_BACK(1);
	
	private Integer value;
	
	private TransactionStatus(int pValue) {
		value = pValue;
	}
	
	public int getIntValue() {
		return value;
	}
    
	public Object getObject() {
		return value;
	}
}
