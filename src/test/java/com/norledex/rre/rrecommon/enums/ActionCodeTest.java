/*
 * Checks that ActionCode constants, looked up through EnumUtil by stored number or by name, report
 * whether the action is validated and whether it is saved.
 */
package com.norledex.rre.rrecommon.enums;

import static org.junit.Assert.assertEquals;

import com.norledex.rre.common.util.EnumUtil;

import org.junit.Test;

public class ActionCodeTest {

	/**
	 * Builds name:validatable/savable; a code matching no constant gives null here, and the flag
	 * calls then throw NullPointerException.
	 */
	private static String flags(Object pStoredCode) {
		ActionCode lAction = EnumUtil.getEnum(ActionCode.class, pStoredCode);
		return lAction + ":" + lAction.isValidatableAction() + "/" + lAction.isSavableAction();
	}

	@Test
	public void aStoredActionTellsWhetherItIsValidatedAndSaved() {
		assertEquals("SAVE:true/true", flags(2));
		assertEquals("CALCULATE:true/false", flags("CALCULATE"));
		assertEquals("CANCEL:false/false", flags(4));
	}
}
