/*
 * Enumerates the UI action commands, each with an integer code, and groups them into validating
 * actions and saving actions.
 */
package com.norledex.rre.rrecommon.enums;

import com.norledex.rre.common.util.IEnum;

/*
 * This enum represents all possible action command the user takes on UI.
 */
public enum ActionCode implements IEnum {
	FINISH(1),
	SAVE(2),
	CALCULATE(3),
	CANCEL(4),
	RETURN2NATIVE(5),
	CLOSEWINDOW(5), // same value as RETURN2NATIVE
	LOGIN(6),
	NEXT(7),
	VALIDATE(8),
	SEARCH(9),
	SIMPLE_FINISH(10),
	PREVIOUS(11),
	SUBMIT(12),
	RETURN(13),
	RETURN_TO(14),
	CUSTOM(99);
	
	
	
	private Integer value;
	
	private ActionCode(Integer pValue) {
		value = pValue;
	}
	
	public int getIntValue() {
		return value;
	}
    
	public Object getObject() {
		return value;
	}
    
    /**
     * True for FINISH, SAVE, CALCULATE, VALIDATE and SIMPLE_FINISH, so every savable action is
     * also validatable.
     */
    public boolean isValidatableAction() {
		return this == FINISH ||
				this == SAVE ||
				this == CALCULATE ||
				this == VALIDATE ||
				this == SIMPLE_FINISH;
	}
    
    /**
     * True only for FINISH, SAVE and SIMPLE_FINISH.
     */
    public boolean isSavableAction() {
		return this == FINISH ||
				this == SAVE ||
				this == SIMPLE_FINISH;
	}
}
