/*
 * Composite key value object for a report text, made of a text id and a report run id. equals and
 * hashCode both use the two fields, so equal keys always hash alike.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

/**
 * The key of a report text: report run and text id.
 * 
 */
public class RptRreTextVoPK  extends BaseSerializableVO
{
	private static final long	serialVersionUID	= 1L;
	private long rptTextId;

	private long reportRunId;

	public long getRptTextId()
	{
		return this.rptTextId;
	}
	public void setRptTextId(long rptTextId)
	{
		this.rptTextId = rptTextId;
	}
	public long getReportRunId()
	{
		return this.reportRunId;
	}
	public void setReportRunId(long reportRunId)
	{
		this.reportRunId = reportRunId;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other) {
			return true;
		}
		// instanceof also turns away null; a subclass instance still passes.
		if (!(other instanceof RptRreTextVoPK)) {
			return false;
		}
		RptRreTextVoPK castOther = (RptRreTextVoPK)other;
		return 
			(this.rptTextId == castOther.rptTextId)
			&& (this.reportRunId == castOther.reportRunId);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int hash = 17;
		// Same long-to-int fold as the part key, over two fields: both zero give (17*31)*31 =
		// 16337.
		hash = hash * prime + ((int) (this.rptTextId ^ (this.rptTextId >>> 32)));
		hash = hash * prime + ((int) (this.reportRunId ^ (this.reportRunId >>> 32)));
		
		return hash;
	}
}
