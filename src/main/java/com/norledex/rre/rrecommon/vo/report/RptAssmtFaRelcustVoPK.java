/*
 * Composite key of five long parts whose fifth part is a sort order, so keys sharing run,
 * assessment, step and section ids stay distinct only through sortOrder. equals and hashCode read
 * the same five fields, which keeps equal keys on equal hashes.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtFaRelcustVoPK extends BaseSerializableVO {
    
    private static final long serialVersionUID = 1L;

    private long reportRunId;
    private long assessmentId;
    private long assmtStepId;
    private long assmtSectionId;
    /**
     * Part of the identity, so changing it on a key already stored in a hash-based collection
     * makes the key unfindable under its new hash.
     */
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

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RptAssmtFaRelcustVoPK)) {
            // instanceof fails for null and for other key classes, so this key never equals a
            // differently typed key holding the same numbers.
            return false;
        }
        
        RptAssmtFaRelcustVoPK castOther = (RptAssmtFaRelcustVoPK) other;
        
        return ((this.reportRunId == castOther.reportRunId) &&
            (this.assessmentId == castOther.assessmentId)) &&
            (this.assmtStepId == castOther.assmtStepId) &&
            (this.assmtSectionId == castOther.assmtSectionId) &&
            (this.sortOrder == castOther.sortOrder);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        int prime = 31;
        int hashCode = 17;
        
        // Same 17-and-31 polynomial over the five folded longs. For key parts 1, 0, 0, 0, 0 the
        // running value goes 528, 16368, 507408, 15729648 and ends at 487619088.
        hashCode = hashCode * prime + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
        hashCode = hashCode * prime + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
        hashCode = hashCode * prime + (int) (this.assmtStepId ^ (this.assmtStepId >>> 32));
        hashCode = hashCode * prime + (int) (this.assmtSectionId ^ (this.assmtSectionId >>> 32));
        hashCode = hashCode * prime + (int) (this.sortOrder ^ (this.sortOrder >>> 32));

        return hashCode;
    }
}
