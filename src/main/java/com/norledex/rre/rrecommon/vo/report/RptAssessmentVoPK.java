/*
 * Two-long composite key, reportRunId and assessmentId, compared by value so separately built keys
 * match in hash-based collections.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssessmentVoPK extends BaseSerializableVO {

	private static final long serialVersionUID = 1L;
	private long reportRunId;
	private long assessmentId;

	public long getReportRunId() {
		return this.reportRunId;
	}

	public void setReportRunId(long reportRunId) {
		this.reportRunId = reportRunId;
	}

	public long getAssessmentId() {
		return this.assessmentId;
	}

	public void setAssessmentId(long assessmentId) {
		this.assessmentId = assessmentId;
	}

	/**
	 * Equal only when both ids match; the instanceof check turns null and other types into false.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof RptAssessmentVoPK)) {
			return false;
		}
		RptAssessmentVoPK castOther = (RptAssessmentVoPK) other;
		return this.reportRunId == castOther.reportRunId
				&& this.assessmentId == castOther.assessmentId;
	}

	/**
	 * Folds each long to an int by XORing its high and low halves, then mixes from 17 by 31; ids 1
	 * and 2 give (17*31+1)*31+2 = 16370.
	 */
	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		hash = hash
				* prime
				+ (int) (this.reportRunId ^ (this.reportRunId >>> 32));
		hash = hash * prime
				+ (int) (this.assessmentId ^ (this.assessmentId >>> 32));
		return hash;
	}
}
