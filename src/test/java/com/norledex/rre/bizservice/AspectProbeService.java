package com.norledex.rre.bizservice;

import com.norledex.rre.rrecommon.annotation.NoAspect;

/**
 * A service of the application's own, in a package CommonUtilityAspect advises. It carries no
 * stereotype, so only the tests that register it have it in their context.
 */
public class AspectProbeService {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String pName) {
		name = pName;
	}

	public String repeat(String pText, int pTimes) {
		return pText.repeat(pTimes);
	}

	public byte[] bytes() {
		return new byte[3];
	}

	public void reject(Exception pException) throws Exception {
		throw pException;
	}

	@NoAspect
	public static class Unadvised {
		public void reject(Exception pException) throws Exception {
			throw pException;
		}
	}
}
