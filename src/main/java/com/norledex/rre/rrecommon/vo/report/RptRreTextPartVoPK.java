/*
 * Composite key value object naming one text part by its text id, part number and report run id.
 * Setters fill the three long fields. equals and hashCode both use all three, so two keys match
 * only when every field matches, and equal keys always hash alike.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

/**
 * The key of a report text part: report run, text id and part number.
 * 
 */
public class RptRreTextPartVoPK  extends BaseSerializableVO
{
	private static final long	serialVersionUID	= 1L;

	private long rptTextId;

	private long partNum;

	private long reportRunId;

	public long getRptTextId()
	{
		return this.rptTextId;
	}
	public void setRptTextId(long rptTextId)
	{
		this.rptTextId = rptTextId;
	}
	public long getPartNum()
	{
		return this.partNum;
	}
	public void setPartNum(long partNum)
	{
		this.partNum = partNum;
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
		if (!(other instanceof RptRreTextPartVoPK)) {
			return false;
		}
		RptRreTextPartVoPK castOther = (RptRreTextPartVoPK)other;
		return 
			(this.rptTextId == castOther.rptTextId)
			&& (this.partNum == castOther.partNum)
			&& (this.reportRunId == castOther.reportRunId);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int hash = 17;
		// Each long is folded to an int by XORing its high 32 bits into its low 32, then mixed in
		// as hash * 31 plus the folded value; all-zero fields give ((17*31)*31)*31 = 506447.
		hash = hash * prime + ((int) (this.rptTextId ^ (this.rptTextId >>> 32)));
		hash = hash * prime + ((int) (this.partNum ^ (this.partNum >>> 32)));
		hash = hash * prime + ((int) (this.reportRunId ^ (this.reportRunId >>> 32)));
		
		return hash;
	}
}
