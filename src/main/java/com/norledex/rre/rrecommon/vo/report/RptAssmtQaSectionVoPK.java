/*
 * Holds a four-part key of report run, assessment, step and section, each a primitive long that
 * reads 0 until set, with equality and hash both over those four fields.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtQaSectionVoPK extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;
		
	private long reportRunId;
	private long assessmentId;
	private long assmtStepId;
	private long assmtSectionId;
	
	public long getReportRunId() {
		return reportRunId;
	}
	public void setReportRunId(long reportRunId) {
		this.reportRunId = reportRunId;
	}	
	public long getAssessmentId() {
		return assessmentId;
	}
	public void setAssessmentId(long assessmentId) {
		this.assessmentId = assessmentId;
	}
	public long getAssmtStepId() {
		return assmtStepId;
	}
	public void setAssmtStepId(long assmtStepId) {
		this.assmtStepId = assmtStepId;
	}
	public long getAssmtSectionId() {
		return assmtSectionId;
	}
	public void setAssmtSectionId(long assmtSectionId) {
		this.assmtSectionId = assmtSectionId;
	}
 	
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Only an RptAssmtQaSectionVoPK passes; the same ids inside an RptAssmtQaSectionDetailVoPK
		// or RptAssmtStepSectionVoPK still compare unequal, and null fails the test.
		if ( !(other instanceof RptAssmtQaSectionVoPK) ) {
			return false;
		}
		
		RptAssmtQaSectionVoPK castOther = (RptAssmtQaSectionVoPK) other;
		return (this.reportRunId == castOther.reportRunId) && 
				(this.assessmentId == castOther.assessmentId) &&
				(this.assmtStepId == castOther.assmtStepId) &&
				(this.assmtSectionId == castOther.assmtSectionId);
	}
	
	@Override
	public int hashCode() {
		// Same 17-seeded, 31-multiplied fold as the detail key but without sort order, so the hash
		// changes whenever a setter runs; keep an instance unchanged while it sits in a hash-based
		// collection.
		int hash = 17;
		hash = 31 * hash + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
		hash = 31 * hash + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
		hash = 31 * hash + (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
		hash = 31 * hash + (int) (this.assmtSectionId ^ (this.assmtSectionId >>> 32));
		return hash;
	}
}
