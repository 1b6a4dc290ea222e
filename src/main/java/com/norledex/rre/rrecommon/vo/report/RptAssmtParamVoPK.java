/*
 * Composite key of three long parts, reportRunId, assessmentId and inParamId, with equals and
 * hashCode defined over exactly those three fields.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtParamVoPK extends BaseSerializableVO {

    private static final long serialVersionUID = 1L;
    
    private long reportRunId;
    private long assessmentId;
    /**
     * Like the other parts, this defaults to 0 when never set, and 0 takes part in equality like
     * any other id.
     */
    private long inParamId;
    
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
    public long getInParamId() {
        return inParamId;
    }
    public void setInParamId(long inParamId) {
        this.inParamId = inParamId;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RptAssmtParamVoPK)) {
            return false;
        }
        
        RptAssmtParamVoPK castOther = (RptAssmtParamVoPK) other;
        
        // All three parts must match, and no superclass state is compared.
        return ((this.reportRunId == castOther.reportRunId) &&
            (this.assessmentId == castOther.assessmentId)) &&
            (this.inParamId == castOther.inParamId);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        int prime = 31;
        int hashCode = 17;
        
        // Starting from 17 and multiplying by 31 before adding each part, a key with every part 0
        // hashes to 17 times 31 cubed, which is 506447.
        hashCode = hashCode * prime + (int) (this.reportRunId ^ (this.reportRunId >>> 32));
        hashCode = hashCode * prime + (int) (this.assessmentId ^ (this.assessmentId >>> 32));
        hashCode = hashCode * prime + (int) (this.inParamId ^ (this.inParamId >>> 32));

        return hashCode;
    }
}
