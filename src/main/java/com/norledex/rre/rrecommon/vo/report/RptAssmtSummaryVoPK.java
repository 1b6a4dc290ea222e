/*
 * Holds a three-part key of report run, assessment and step as primitive longs, with equality and
 * hashing over all three.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtSummaryVoPK extends BaseSerializableVO {

	private static final long serialVersionUID = 1L;
	
	private long reportRunId;
	private long assessmentId;
	private long assmtStepId;
	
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
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// RptAssmtQqVoPK also has three longs, but this test makes it, or null, unequal even when
		// the values match.
		if ( !(other instanceof RptAssmtSummaryVoPK) ) {
			return false;
		}
		
		RptAssmtSummaryVoPK castOther = (RptAssmtSummaryVoPK) other;
		return (this.reportRunId == castOther.reportRunId) && 
				(this.assessmentId == castOther.assessmentId) &&
				(this.assmtStepId == castOther.assmtStepId);				
	}
	@Override
	public int hashCode() {
		// With fields 1, 2 and 3 the hash is 507473, built as ((17*31+1)*31+2)*31+3 after each
		// long's halves are folded together by XOR.
		int hash = 17;
		hash = 31 * hash + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
		hash = 31 * hash + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
		hash = 31 * hash + (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
		return hash;
	}
}
