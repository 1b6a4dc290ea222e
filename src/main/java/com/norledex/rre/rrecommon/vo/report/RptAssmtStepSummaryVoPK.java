/*
 * Holds a four-part key of report run, assessment, step and step summary id as primitive longs,
 * with equality and hashing over all four.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtStepSummaryVoPK extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;
	
	private long reportRunId;
	private long assessmentId;
	private long assmtStepId;
	private long stepSummaryId;
	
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
	public long getStepSummaryId() {
		return stepSummaryId;
	}
	public void setStepSummaryId(long stepSummaryId) {
		this.stepSummaryId = stepSummaryId;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Same-class check: neither null nor RptAssmtStepSectionVoPK, whose fourth field is a
		// section id, ever equals this key.
		if ( !(other instanceof RptAssmtStepSummaryVoPK) ) {
			return false;
		}
		
		RptAssmtStepSummaryVoPK castOther = (RptAssmtStepSummaryVoPK) other;
		return (this.reportRunId == castOther.reportRunId) && 
				(this.assessmentId == castOther.assessmentId) &&
				(this.assmtStepId == castOther.assmtStepId) &&
				(this.stepSummaryId == castOther.stepSummaryId);
	}
	
	@Override
	public int hashCode() {
		// Seeded at 17 and multiplied by 31 per field, with each long folded by XOR of its halves.
		// A step summary id of 4294967297 folds to 0 and hashes the same as 0 in that slot, though
		// equals still tells the two apart.
		int hash = 17;
		hash = 31 * hash + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
		hash = 31 * hash + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
		hash = 31 * hash + (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
		hash = 31 * hash + (int) (this.stepSummaryId ^ (this.stepSummaryId >>> 32));
		return hash;
	}
}
