/*
 * Composite key for RptAssmtFaSectionVo, built from the same five long ids as
 * RptAssmtFaDescAdjustVoPK and hashed the same way. Its equals accepts only its own type, so a
 * section key and a RptAssmtFaDescAdjustVoPK with identical numbers share a hash code but never
 * compare equal.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtFaSectionVoPK extends BaseSerializableVO {

    private static final long serialVersionUID = 1L;
    
    private long reportRunId;
    private long assessmentId;
    private long assmtStepId;
    private long assmtSectionId;
    /**
     * The fifth part ties a section key to an inFaRiskDriverId as well as to its section. Keys for
     * the same section with different values here are distinct.
     */
    private long inFaRiskDriverId;
    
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
    public long getInFaRiskDriverId() {
        return inFaRiskDriverId;
    }
    public void setInFaRiskDriverId(long inFaRiskDriverId) {
        this.inFaRiskDriverId = inFaRiskDriverId;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RptAssmtFaSectionVoPK)) {
            return false;
        }
        
        RptAssmtFaSectionVoPK castOther = (RptAssmtFaSectionVoPK) other;
        
        return ((this.reportRunId == castOther.reportRunId) &&
            (this.assessmentId == castOther.assessmentId)) &&
            (this.assmtStepId == castOther.assmtStepId) &&
            (this.assmtSectionId == castOther.assmtSectionId) &&
            (this.inFaRiskDriverId == castOther.inFaRiskDriverId);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        int prime = 31;
        int hashCode = 17;
        
        // The fold (int)(v ^ (v >>> 32)) gives the same value as Long.hashCode(v). For v =
        // 4294967296, the high half 1 and the low half 0 XOR to 1, so it folds like v = 1.
        hashCode = hashCode * prime + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
        hashCode = hashCode * prime + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
        hashCode = hashCode * prime + (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
        hashCode = hashCode * prime + (int) (this.assmtSectionId ^ (this.assmtSectionId >>> 32));
        hashCode = hashCode * prime + (int) (this.inFaRiskDriverId ^ (this.inFaRiskDriverId >>> 32));

        return hashCode;
    }
}
