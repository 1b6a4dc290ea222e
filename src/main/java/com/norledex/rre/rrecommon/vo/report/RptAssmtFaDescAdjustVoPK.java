/*
 * Composite key for RptAssmtFaDescAdjustVo, made of five long ids compared field by field. equals
 * and hashCode both read the same five fields, so two keys with equal parts are interchangeable as
 * map keys or set members. Changing a part after the key has gone into a hash-based collection
 * leaves it filed under its old hash.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtFaDescAdjustVoPK extends BaseSerializableVO {

    private static final long serialVersionUID = 1L;
    
    /**
     * Primitive longs start at 0, so an unset part cannot be told apart from an id of 0.
     */
    private long reportRunId;
    private long assessmentId;
    private long assmtStepId;
    private long assmtSectionId;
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
        } else if (!(other instanceof RptAssmtFaDescAdjustVoPK)) {
            return false;
        }
        
        RptAssmtFaDescAdjustVoPK castOther = (RptAssmtFaDescAdjustVoPK) other;
        
        // All five parts must match exactly, and state held by the superclass takes no part in the
        // comparison.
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
        
        // Each step multiplies the running int by 31, wrapping silently on overflow, and adds the
        // long folded to 32 bits by XORing its high half into its low half. For a key whose parts
        // are all 0 the result is 17 times 31 to the fifth, which is 486695567.
        hashCode = hashCode * prime + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
        hashCode = hashCode * prime + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
        hashCode = hashCode * prime + (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
        hashCode = hashCode * prime + (int) (this.assmtSectionId ^ (this.assmtSectionId >>> 32));
        hashCode = hashCode * prime + (int) (this.inFaRiskDriverId ^ (this.inFaRiskDriverId >>> 32));

        return hashCode;
    }
}
