/*
 * Holds one question response row as a mutable bean: an eagerly created key, a shared
 * inCategoryId, and two parallel answer groups prefixed adj and crw. Each group has an answer
 * string, a decimal outcome, a comments id, an answer id and an answer reference id. Setters store
 * what they are given without checks, so every non-key field may be null.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

import java.math.BigDecimal;

public class RptAssmtQaResponseVo extends BaseSerializableVO {

    private static final long serialVersionUID = 1L;
    
    /**
     * Starts non-null with all key parts 0, so callers can fill the key through getId() without a
     * separate setId call.
     */
    private RptAssmtQaResponseVoPK id = new RptAssmtQaResponseVoPK();
    
    /**
     * Answer values are kept as strings, apart from the numeric outcome; neither is derived from
     * the other here.
     */
    private String adjAnswerVal;
    private Long adjCommentsId;
    /**
     * Outcomes are BigDecimal, whose equals also weighs scale: 1.0 and 1.00 differ under equals,
     * while compareTo returns 0.
     */
    private BigDecimal adjOutcome;
    private String crwAnswerVal;
    private Long crwCommentsId;
    private BigDecimal crwOutcome;
    private Long inCategoryId;
    private Long inAdjAnsRefId;
    private Long inAdjAnswerId;
    private Long inCrwAnsRefId;
    private Long inCrwAnswerId;
    
    public RptAssmtQaResponseVoPK getId() {
        return id;
    }
    public void setId(RptAssmtQaResponseVoPK id) {
        this.id = id;
    }
    public String getAdjAnswerVal() {
        return adjAnswerVal;
    }
    public void setAdjAnswerVal(String adjAnswerVal) {
        this.adjAnswerVal = adjAnswerVal;
    }
    public BigDecimal getAdjOutcome() {
        return adjOutcome;
    }
    public void setAdjOutcome(BigDecimal adjOutcome) {
        this.adjOutcome = adjOutcome;
    }
    public String getCrwAnswerVal() {
        return crwAnswerVal;
    }
    public void setCrwAnswerVal(String crwAnswerVal) {
        this.crwAnswerVal = crwAnswerVal;
    }
    public BigDecimal getCrwOutcome() {
        return crwOutcome;
    }
    public void setCrwOutcome(BigDecimal crwOutcome) {
        this.crwOutcome = crwOutcome;
    }
    public Long getInAdjAnsRefId() {
        return inAdjAnsRefId;
    }
    public void setInAdjAnsRefId(Long inAdjAnsRefId) {
        this.inAdjAnsRefId = inAdjAnsRefId;
    }
    public Long getInAdjAnswerId() {
        return inAdjAnswerId;
    }
    public void setInAdjAnswerId(Long inAdjAnswerId) {
        this.inAdjAnswerId = inAdjAnswerId;
    }
    public Long getInCrwAnsRefId() {
        return inCrwAnsRefId;
    }
    public void setInCrwAnsRefId(Long inCrwAnsRefId) {
        this.inCrwAnsRefId = inCrwAnsRefId;
    }
    public Long getInCrwAnswerId() {
        return inCrwAnswerId;
    }
    public void setInCrwAnswerId(Long inCrwAnswerId) {
        this.inCrwAnswerId = inCrwAnswerId;
    }
    public Long getInCategoryId() {
        return inCategoryId;
    }
    public void setInCategoryId(Long inCategoryId) {
        this.inCategoryId = inCategoryId;
    }
    /**
     * The comments ids are held only as Long references; no comment text is stored in this bean.
     */
    public Long getAdjCommentsId() {
        return adjCommentsId;
    }
    public void setAdjCommentsId(Long adjCommentsId) {
        this.adjCommentsId = adjCommentsId;
    }
    public Long getCrwCommentsId() {
        return crwCommentsId;
    }
    public void setCrwCommentsId(Long crwCommentsId) {
        this.crwCommentsId = crwCommentsId;
    }
}
