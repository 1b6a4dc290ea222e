/*
 * Holds a four-part key of report run, assessment, step and section as primitive longs that read 0
 * until set; equality and hashing cover all four fields.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtStepSectionVoPK extends BaseSerializableVO {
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
		// The fields match RptAssmtQaSectionVoPK one for one, but this test makes an instance of
		// that class, or null, unequal.
		if ( !(other instanceof RptAssmtStepSectionVoPK) ) {
			return false;
		}
		
		RptAssmtStepSectionVoPK castOther = (RptAssmtStepSectionVoPK) other;
		return (this.reportRunId == castOther.reportRunId) && 
				(this.assessmentId == castOther.assessmentId) &&
				(this.assmtStepId == castOther.assmtStepId) &&
				(this.assmtSectionId == castOther.assmtSectionId);
	}
	
	@Override
	public int hashCode() {
		// Each long is folded to an int with value ^ (value >>> 32) before the 31-multiplier mix.
		// Don't change a key through its setters while it sits in a hash set, or lookups will miss
		// it.
		int hash = 17;
		hash = 31 * hash + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
		hash = 31 * hash + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
		hash = 31 * hash + (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
		hash = 31 * hash + (int) (this.assmtSectionId ^ (this.assmtSectionId >>> 32));
		return hash;
	}
}
