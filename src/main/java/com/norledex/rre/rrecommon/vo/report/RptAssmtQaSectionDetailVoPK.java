/*
 * Holds a five-part key of report run, assessment, step, section and sort order, each a primitive
 * long that reads 0 until set, and gives it value equality over all five.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtQaSectionDetailVoPK extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;
	
	private long reportRunId;
	private long assessmentId;
	private long assmtStepId;
	private long assmtSectionId;
	private long sortOrder;
	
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
	public long getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(long sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// The instanceof test also rejects null. It also rejects the four-field
		// RptAssmtQaSectionVoPK even when the fields the two classes share match.
		if ( !(other instanceof RptAssmtQaSectionDetailVoPK) ) {
			return false;
		}
		
		RptAssmtQaSectionDetailVoPK castOther = (RptAssmtQaSectionDetailVoPK) other;
		return (this.reportRunId == castOther.reportRunId) && 
				(this.assessmentId == castOther.assessmentId) &&
				(this.assmtStepId == castOther.assmtStepId) &&
				(this.assmtSectionId == castOther.assmtSectionId) &&
				(this.sortOrder == castOther.sortOrder);
	}
	
	@Override
	public int hashCode() {
		// Each long is folded to an int by XORing its high and low halves, then mixed as 31*hash +
		// part from a seed of 17. A field of 5 adds 5, while 4294967296 folds to 1, the same as a
		// field of 1. Set all fields before using the key in a hash set, since a later setter
		// changes the hash.
		int hash = 17;
		hash = 31 * hash + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
		hash = 31 * hash + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
		hash = 31 * hash + (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
		hash = 31 * hash + (int) (this.assmtSectionId ^ (this.assmtSectionId >>> 32));
		hash = 31 * hash + (int) (this.sortOrder ^ (this.sortOrder >>> 32));
		return hash;
	}
}
