/*
 * Composite key for RptAssmtQaResponseVo made of five long parts ending with inQuestionId, so keys
 * that differ only in the question id are distinct. equals and hashCode read the same five fields,
 * so equal keys always produce equal hashes.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtQaResponseVoPK extends BaseSerializableVO {
    
    private static final long serialVersionUID = 1L;

    private long reportRunId;
    private long assessmentId;
    private long assmtStepId;
    private long assmtSectionId;
    /**
     * Primitive, so it cannot be null, and an unset value is 0.
     */
    private long inQuestionId;
    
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
    public long getInQuestionId() {
        return inQuestionId;
    }
    public void setInQuestionId(long inQuestionId) {
        this.inQuestionId = inQuestionId;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RptAssmtQaResponseVoPK)) {
            return false;
        }
        
        RptAssmtQaResponseVoPK castOther = (RptAssmtQaResponseVoPK) other;
        
        return ((this.reportRunId == castOther.reportRunId) &&
            (this.assessmentId == castOther.assessmentId)) &&
            (this.assmtStepId == castOther.assmtStepId) &&
            (this.assmtSectionId == castOther.assmtSectionId) &&
            (this.inQuestionId == castOther.inQuestionId);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        int prime = 31;
        int hashCode = 17;
        
        // The fold is not one-to-one: for v = -1, v >>> 32 is 0xFFFFFFFF and the XOR leaves
        // 0xFFFFFFFF00000000, whose low 32 bits are 0. So a part of -1 hashes like a part of 0,
        // and keys differing only that way share a hash while staying unequal.
        hashCode = hashCode * prime + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
        hashCode = hashCode * prime + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
        hashCode = hashCode * prime + (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
        hashCode = hashCode * prime + (int) (this.assmtSectionId ^ (this.assmtSectionId >>> 32));
        hashCode = hashCode * prime + (int) (this.inQuestionId ^ (this.inQuestionId >>> 32));

        return hashCode;
    }
}
