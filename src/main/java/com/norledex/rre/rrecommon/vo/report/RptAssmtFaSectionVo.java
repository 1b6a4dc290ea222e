/*
 * Holds one section row of a report as a mutable bean: an eagerly created composite key, a
 * description and sort order, six numbered statement slots and a style code. Each slot is made of
 * an info text, a decimal outcome and a result text. The slots are fixed fields rather than a
 * collection, so a row carries at most six statements, and code that walks them must name each
 * getter in turn. All access goes through unchecked getters and setters, so every non-key field
 * may be null.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

import java.math.BigDecimal;

public class RptAssmtFaSectionVo extends BaseSerializableVO {

    private static final long serialVersionUID = 1L;
    
    /**
     * Non-null on construction, so key parts, all 0 at first, can be set through getId(). setId
     * accepts null, after which getId() returns null.
     */
    private RptAssmtFaSectionVoPK id = new RptAssmtFaSectionVoPK();
    
    private String description;
    /**
     * Boxed, so an unset sort order reads as null. It is plain data here and not part of the key.
     */
    private Integer sortOrder;
    
    /**
     * Each statement slot keeps its three values in separate fields sharing a number, and nothing
     * ties them together. Filling one slot's info without its outcome leaves that slot partly
     * null.
     */
    private String stmt1Info;
    /**
     * BigDecimal equals also compares scale, so 2.0 and 2.00 are unequal under equals, while
     * compareTo returns 0 for them.
     */
    private BigDecimal stmt1Outcome;
    private String stmt1Result;
    
    private String stmt2Info;
    private BigDecimal stmt2Outcome;
    private String stmt2Result;
    
    private String stmt3Info;
    private BigDecimal stmt3Outcome;
    private String stmt3Result;
    
    private String stmt4Info;
    private BigDecimal stmt4Outcome;
    private String stmt4Result;
    
    private String stmt5Info;
    private BigDecimal stmt5Outcome;
    private String stmt5Result;
    
    private String stmt6Info;
    private BigDecimal stmt6Outcome;
    private String stmt6Result;
    
    /**
     * Free string with no validation; whatever is set is handed back unchanged by getStyleCode.
     */
    private String styleCode;

    public RptAssmtFaSectionVoPK getId() {
        return id;
    }

    /**
     * Replaces the whole key object, so a key obtained earlier from getId() no longer belongs to
     * this row.
     */
    public void setId(RptAssmtFaSectionVoPK id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getStmt1Info() {
        return stmt1Info;
    }

    public void setStmt1Info(String stmt1Info) {
        this.stmt1Info = stmt1Info;
    }

    public BigDecimal getStmt1Outcome() {
        return stmt1Outcome;
    }

    public void setStmt1Outcome(BigDecimal stmt1Outcome) {
        this.stmt1Outcome = stmt1Outcome;
    }

    public String getStmt1Result() {
        return stmt1Result;
    }

    public void setStmt1Result(String stmt1Result) {
        this.stmt1Result = stmt1Result;
    }

    public String getStmt2Info() {
        return stmt2Info;
    }

    public void setStmt2Info(String stmt2Info) {
        this.stmt2Info = stmt2Info;
    }

    public BigDecimal getStmt2Outcome() {
        return stmt2Outcome;
    }

    public void setStmt2Outcome(BigDecimal stmt2Outcome) {
        this.stmt2Outcome = stmt2Outcome;
    }

    public String getStmt2Result() {
        return stmt2Result;
    }

    public void setStmt2Result(String stmt2Result) {
        this.stmt2Result = stmt2Result;
    }

    public String getStmt3Info() {
        return stmt3Info;
    }

    public void setStmt3Info(String stmt3Info) {
        this.stmt3Info = stmt3Info;
    }

    public BigDecimal getStmt3Outcome() {
        return stmt3Outcome;
    }

    public void setStmt3Outcome(BigDecimal stmt3Outcome) {
        this.stmt3Outcome = stmt3Outcome;
    }

    public String getStmt3Result() {
        return stmt3Result;
    }

    public void setStmt3Result(String stmt3Result) {
        this.stmt3Result = stmt3Result;
    }

    public String getStmt4Info() {
        return stmt4Info;
    }

    public void setStmt4Info(String stmt4Info) {
        this.stmt4Info = stmt4Info;
    }

    public BigDecimal getStmt4Outcome() {
        return stmt4Outcome;
    }

    public void setStmt4Outcome(BigDecimal stmt4Outcome) {
        this.stmt4Outcome = stmt4Outcome;
    }

    public String getStmt4Result() {
        return stmt4Result;
    }

    public void setStmt4Result(String stmt4Result) {
        this.stmt4Result = stmt4Result;
    }

    public String getStmt5Info() {
        return stmt5Info;
    }

    public void setStmt5Info(String stmt5Info) {
        this.stmt5Info = stmt5Info;
    }

    public BigDecimal getStmt5Outcome() {
        return stmt5Outcome;
    }

    public void setStmt5Outcome(BigDecimal stmt5Outcome) {
        this.stmt5Outcome = stmt5Outcome;
    }

    public String getStmt5Result() {
        return stmt5Result;
    }

    public void setStmt5Result(String stmt5Result) {
        this.stmt5Result = stmt5Result;
    }

    public String getStmt6Info() {
        return stmt6Info;
    }

    public void setStmt6Info(String stmt6Info) {
        this.stmt6Info = stmt6Info;
    }

    public BigDecimal getStmt6Outcome() {
        return stmt6Outcome;
    }

    public void setStmt6Outcome(BigDecimal stmt6Outcome) {
        this.stmt6Outcome = stmt6Outcome;
    }

    public String getStmt6Result() {
        return stmt6Result;
    }

    public void setStmt6Result(String stmt6Result) {
        this.stmt6Result = stmt6Result;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }
}
