/*
 * Holds one question section detail row as a mutable bean: an eagerly created
 * RptAssmtQaSectionDetailVoPK key, a description and style code, and two parallel response groups,
 * adj and crw. Each group has a response string, a decimal outcome and a comments id. Accessors
 * store and return values unchanged, so every non-key field may be null.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

import java.math.BigDecimal;

public class RptAssmtQaSectionDetailVo extends BaseSerializableVO {

    private static final long serialVersionUID = 1L;

    /**
     * Created at construction, so getId() returns a key object until setId replaces it, possibly
     * with null.
     */
    private RptAssmtQaSectionDetailVoPK id = new RptAssmtQaSectionDetailVoPK();

    private Long adjCommentsId;

    private BigDecimal adjOutcome;

    private String adjResponse;

    private Long crwCommentsId;

    private BigDecimal crwOutcome;

    private String crwResponse;

    private String description;

    private String styleCode;

    /**
     * Public no-argument constructor, so the bean can be created reflectively and then filled
     * through its setters.
     */
    public RptAssmtQaSectionDetailVo() {
        super();
    }

    public RptAssmtQaSectionDetailVoPK getId() {
        return this.id;
    }

    public void setId(RptAssmtQaSectionDetailVoPK id) {
        this.id = id;
    }

    /**
     * Returned as held; BigDecimal is immutable, so callers cannot change this field through the
     * returned value.
     */
    public BigDecimal getAdjOutcome() {
        return this.adjOutcome;
    }

    public void setAdjOutcome(BigDecimal adjOutcome) {
        this.adjOutcome = adjOutcome;
    }

    public String getAdjResponse() {
        return this.adjResponse;
    }

    public void setAdjResponse(String adjResponse) {
        this.adjResponse = adjResponse;
    }

    public BigDecimal getCrwOutcome() {
        return this.crwOutcome;
    }

    public void setCrwOutcome(BigDecimal crwOutcome) {
        this.crwOutcome = crwOutcome;
    }

    public String getCrwResponse() {
        return this.crwResponse;
    }

    public void setCrwResponse(String crwResponse) {
        this.crwResponse = crwResponse;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    /**
     * @return the adjCommentsId
     */
    public Long getAdjCommentsId() {
        return adjCommentsId;
    }

    /**
     * @param adjCommentsId the adjCommentsId to set
     */
    public void setAdjCommentsId(Long adjCommentsId) {
        this.adjCommentsId = adjCommentsId;
    }

    /**
     * @return the crwCommentsId
     */
    public Long getCrwCommentsId() {
        return crwCommentsId;
    }

    /**
     * @param crwCommentsId the crwCommentsId to set
     */
    public void setCrwCommentsId(Long crwCommentsId) {
        this.crwCommentsId = crwCommentsId;
    }
    
}
