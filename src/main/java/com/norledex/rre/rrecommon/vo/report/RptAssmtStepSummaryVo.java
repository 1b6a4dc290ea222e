/*
 * Carries one step summary row keyed by RptAssmtStepSummaryVoPK, holding side-by-side adj and crw
 * values: strings, Integer override indicators and BigDecimal scores, plus a description and sort
 * order.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

import java.math.BigDecimal;

public class RptAssmtStepSummaryVo extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;
	
	private RptAssmtStepSummaryVoPK id = new RptAssmtStepSummaryVoPK();
	/**
	 * All boxed and String fields are null until set, so readers must handle a missing score or
	 * indicator.
	 */
	private String adjApproved;
	private String adjIndicative;
	private Integer adjOverrideInd;
	/**
	 * BigDecimal keeps the scale it is given; comparing two scores with equals treats 1.0 and 1.00
	 * as different, while compareTo treats them as equal.
	 */
	private BigDecimal adjScore;	
	private String crwIndicative;
	private Integer crwOverrideInd;
	private String crwProposed;
	private BigDecimal crwScore;
	private String description;
	/**
	 * A primitive long, so an unset sort order reads 0 rather than null, unlike the Integer sort
	 * orders in RptAssmtSummaryVo and RptAssmtQqVo.
	 */
	private long sortOrder;
	
	public RptAssmtStepSummaryVoPK getId() {
		return id;
	}
	public void setId(RptAssmtStepSummaryVoPK id) {
		this.id = id;
	}
	public String getAdjApproved() {
		return adjApproved;
	}
	public void setAdjApproved(String adjApproved) {
		this.adjApproved = adjApproved;
	}
	public String getAdjIndicative() {
		return adjIndicative;
	}
	public void setAdjIndicative(String adjIndicative) {
		this.adjIndicative = adjIndicative;
	}
	public Integer getAdjOverrideInd() {
		return adjOverrideInd;
	}
	public void setAdjOverrideInd(Integer adjOverrideInd) {
		this.adjOverrideInd = adjOverrideInd;
	}
	public BigDecimal getAdjScore() {
		return adjScore;
	}
	public void setAdjScore(BigDecimal adjScore) {
		this.adjScore = adjScore;
	}
	public String getCrwIndicative() {
		return crwIndicative;
	}
	public void setCrwIndicative(String crwIndicative) {
		this.crwIndicative = crwIndicative;
	}
	public Integer getCrwOverrideInd() {
		return crwOverrideInd;
	}
	public void setCrwOverrideInd(Integer crwOverrideInd) {
		this.crwOverrideInd = crwOverrideInd;
	}
	public String getCrwProposed() {
		return crwProposed;
	}
	public void setCrwProposed(String crwProposed) {
		this.crwProposed = crwProposed;
	}
	public BigDecimal getCrwScore() {
		return crwScore;
	}
	public void setCrwScore(BigDecimal crwScore) {
		this.crwScore = crwScore;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public long getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(long sortOrder) {
		this.sortOrder = sortOrder;
	}
}
