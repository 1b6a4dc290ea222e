/*
 * Holds one text value with the effective and expiry dates that bound when it applies; a
 * ResourceItem container returns the value of the first such item whose isDateWithin accepts the
 * reference date.
 */
package com.norledex.rre.rrecommon.resourcebundle;

import com.norledex.rre.rrecommon.core.IVersionableItem;
import com.norledex.rre.rrecommon.util.RREUtil;

import java.util.Date;

public class VersionableResourceItem implements IVersionableItem {

	private String value;
	private Date effDate;
	private Date expDate;

	public VersionableResourceItem(String pValue, Date pEffectiveDate, Date pExpiryDate) {
		value = pValue;
		effDate = pEffectiveDate;
		expDate = pExpiryDate;
	}
	
	public String getValue() {
		return value;
	}
	
	@Override
	public Date getEffectiveDate() {
		return effDate;
	}
	
	@Override
	public Date getExpiryDate() {
		return expDate;
	}

	@Override
	public boolean isDateWithin(Date pRefDate) {
		return RREUtil.isDateWithin(pRefDate, effDate, expDate,false);
	}

}
