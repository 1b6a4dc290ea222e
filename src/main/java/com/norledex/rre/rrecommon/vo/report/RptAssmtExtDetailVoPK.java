/*
 * Five-long composite key for an RptAssmtExtDetailVo row: report run, assessment, step, section
 * and extRatingItemId, with value-based equality for hash lookups.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtExtDetailVoPK extends BaseSerializableVO {

	private static final long serialVersionUID = 1L;
	private long reportRunId;
	private long assessmentId;
	private long assmtStepId;
	private long assmtSectionId;
	private long extRatingItemId;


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
	public long getAssmtStepId() {
		return this.assmtStepId;
	}

	public void setAssmtStepId(long assmtStepId) {
		this.assmtStepId = assmtStepId;
	}
	public long getAssmtSectionId() {
		return this.assmtSectionId;
	}

	public void setAssmtSectionId(long assmtSectionId) {
		this.assmtSectionId = assmtSectionId;
	}
	public long getExtRatingItemId() {
		return this.extRatingItemId;
	}

	public void setExtRatingItemId(long extRatingItemId) {
		this.extRatingItemId = extRatingItemId;
	}
	
	/**
	 * Equal only when all five ids match, compared in declaration order with short-circuit &&;
	 * null or another type yields false.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof RptAssmtExtDetailVoPK)) {
			return false;
		}
		RptAssmtExtDetailVoPK castOther = (RptAssmtExtDetailVoPK) other;
		return this.reportRunId == castOther.reportRunId
				&& this.assessmentId == castOther.assessmentId
				&& this.assmtStepId == castOther.assmtStepId
				&& this.assmtSectionId == castOther.assmtSectionId
				&& this.extRatingItemId == castOther.extRatingItemId;
	}

	/**
	 * Each long is folded to an int as its high 32 bits XOR its low 32 bits, so -1 folds to 0,
	 * then hash = hash*31 + fold from seed 17; with all ids 0 the result is 17*31^5 = 486695567,
	 * and larger values wrap silently in int arithmetic.
	 */
	public int hashCode() {
		final int prime = 31;
		int hash = 17;
		hash = hash
				* prime
				+ (int) (this.reportRunId ^ (this.reportRunId >>> 32));
		hash = hash * prime
				+ (int) (this.assessmentId ^ (this.assessmentId >>> 32));
		hash = hash
				* prime
				+ (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
		hash = hash
				* prime
				+ (int) (this.assmtSectionId ^ (this.assmtSectionId >>> 32));
		hash = hash
				* prime
				+ (int) (this.extRatingItemId ^ (this.extRatingItemId >>> 32));		
		
		return hash;
	}
}
