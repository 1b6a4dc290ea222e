/*
 * Holds a three-part key of report run, assessment and question id as primitive longs, with
 * equality and hashing both over all three fields.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtQqVoPK extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;
		
	private long reportRunId;
	private long assessmentId;
	private long inQualQuestionId;
	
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
	public long getInQualQuestionId() {
		return inQualQuestionId;
	}
	public void setInQualQuestionId(long inQualQuestionId) {
		this.inQualQuestionId = inQualQuestionId;
	}	
	
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Null and any other key class fail here, so the same ids in RptAssmtSummaryVoPK, which
		// also has three longs, never match.
		if ( !(other instanceof RptAssmtQqVoPK) ) {
			return false;
		}
		
		RptAssmtQqVoPK castOther = (RptAssmtQqVoPK) other;
		return (this.reportRunId == castOther.reportRunId) && 
				(this.assessmentId == castOther.assessmentId) &&
				(this.inQualQuestionId == castOther.inQualQuestionId);
	}
	
	@Override
	public int hashCode() {
		// With fields 1, 2 and 3 the hash is ((17*31+1)*31+2)*31+3 = 507473; each long is first
		// folded to an int by XOR of its two 32-bit halves.
		int hash = 17;
		hash = 31 * hash + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
		hash = 31 * hash + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
		hash = 31 * hash + (int) (this.inQualQuestionId ^ (this.inQualQuestionId >>> 32));
		return hash;
	}
}
