/*
 * Composite key of four longs plus a String categoryCode, with equals and hashCode written so a
 * null categoryCode is a valid key value.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtExtRatingVoPK extends BaseSerializableVO {

	private static final long serialVersionUID = 1L;
	private long reportRunId;
	private long assessmentId;
	private long assmtStepId;
	private long assmtSectionId;
	/**
	 * The only non-primitive key part: it defaults to null, unlike the four longs, which default
	 * to 0.
	 */
	private String categoryCode;


	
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
	
	public String getCategoryCode() {
		return this.categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	/**
	 * Longs are compared with ==, categoryCode with String.equals; two null codes count as equal,
	 * but a null and a non-null code do not, e.g. code null against "A" with the same ids gives
	 * false.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof RptAssmtExtRatingVoPK)) {
			return false;
		}
		RptAssmtExtRatingVoPK castOther = (RptAssmtExtRatingVoPK) other;
		return this.reportRunId == castOther.reportRunId
				&& this.assessmentId == castOther.assessmentId
				&& this.assmtStepId == castOther.assmtStepId
				&& this.assmtSectionId == castOther.assmtSectionId
				&& (this.categoryCode == null ? castOther.categoryCode == null
						: this.categoryCode.equals(castOther.categoryCode));
	}

	/**
	 * Same 17/31 mixing as the other keys, with a null categoryCode contributing 0 instead of
	 * calling its hashCode, which keeps this from throwing on a null code; keys differing only in
	 * code may still collide, and equals settles them.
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
		hash = hash * prime
				+ ((this.categoryCode == null) ? 0 : this.categoryCode.hashCode());
		return hash;
	}
}
