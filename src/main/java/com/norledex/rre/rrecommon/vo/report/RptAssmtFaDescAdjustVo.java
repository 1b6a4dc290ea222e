/*
 * Carries one report row as a mutable bean: an embedded composite key object plus two parallel
 * groups of adjust-reason id, reason description and integer outcome, one prefixed crw and one
 * prefixed adj, along with a risk driver description and a sort order. Values move in and out only
 * through the plain getters and setters. These do no checking, so any non-key field may be null.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtFaDescAdjustVo extends BaseSerializableVO {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Created eagerly, so a new instance already has a key whose five parts default to 0 and can
     * be filled through getId(). Passing null to setId removes that guarantee.
     */
    private RptAssmtFaDescAdjustVoPK id = new RptAssmtFaDescAdjustVoPK();
    
    /**
     * Boxed types here let null mean "no value", unlike the primitive longs in the key class,
     * which cannot be null.
     */
    private Long inCrwAdjustReasonId;
    private String crwReasonDesc;
    private Long inAdjAdjustReasonId;
    private String adjReasonDesc;
    /**
     * Outcomes are Integer in this bean, whereas the section and response beans of this package
     * hold outcomes as BigDecimal.
     */
    private Integer crwOutcome;
    private Integer adjOutcome;
    private String riskDriverDesc;
    private Integer sortOrder;

    public RptAssmtFaDescAdjustVoPK getId() {
        return id;
    }

    public void setId(RptAssmtFaDescAdjustVoPK id) {
        this.id = id;
    }

    public Long getInCrwAdjustReasonId() {
        return inCrwAdjustReasonId;
    }

    public void setInCrwAdjustReasonId(Long inCrwAdjustReasonId) {
        this.inCrwAdjustReasonId = inCrwAdjustReasonId;
    }

    public String getCrwReasonDesc() {
        return crwReasonDesc;
    }

    public void setCrwReasonDesc(String crwReasonDesc) {
        this.crwReasonDesc = crwReasonDesc;
    }

    public Long getInAdjAdjustReasonId() {
        return inAdjAdjustReasonId;
    }

    public void setInAdjAdjustReasonId(Long inAdjAdjustReasonId) {
        this.inAdjAdjustReasonId = inAdjAdjustReasonId;
    }

    public String getAdjReasonDesc() {
        return adjReasonDesc;
    }

    public void setAdjReasonDesc(String adjReasonDesc) {
        this.adjReasonDesc = adjReasonDesc;
    }

    public Integer getCrwOutcome() {
        return crwOutcome;
    }

    public void setCrwOutcome(Integer crwOutcome) {
        this.crwOutcome = crwOutcome;
    }

    public Integer getAdjOutcome() {
        return adjOutcome;
    }

    public void setAdjOutcome(Integer adjOutcome) {
        this.adjOutcome = adjOutcome;
    }

    public String getRiskDriverDesc() {
        return riskDriverDesc;
    }

    public void setRiskDriverDesc(String riskDriverDesc) {
        this.riskDriverDesc = riskDriverDesc;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }
}
