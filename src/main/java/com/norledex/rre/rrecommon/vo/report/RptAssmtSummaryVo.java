/*
 * Carries one assessment step summary row keyed by RptAssmtSummaryVoPK (report run, assessment,
 * step). Alongside the key it holds paired crw and adj values: Integer Odr fields, comment ids,
 * and condition detail and message ids. It also holds step naming, layout, tab, outcome type and a
 * data count. Every field is boxed or a String, so each reads null until set, and the class only
 * stores values, with no checks.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtSummaryVo extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Built eagerly so getId() never returns null on a fresh instance; setId(null) would change
	 * that.
	 */
	private RptAssmtSummaryVoPK id = new RptAssmtSummaryVoPK();
	private Integer adjApprovedOdr;
	private Long adjCommentsId;
	private Integer adjIndicativeOdr;
	private Long crwCommentsId;
	private Integer crwIndicativeOdr;
	private Integer crwProposedOdr;
	/**
	 * A boxed id kept apart from the key's assmtStepId; nothing here keeps the two equal, so a
	 * caller that needs them to match must set both.
	 */
	private Long inStepId;
	private Integer sortOrder;
	/**
	 * An Integer here, whereas RptAssmtStepSectionVo keeps its layout code as a String.
	 */
	private Integer stepLayoutCode;
	private String stepName;
	private String tabName;
	/**
	 * The crw and adj condition ids come in detail and message pairs; each of the four is set on
	 * its own.
	 */
	private Long inCrwConditionDetailId;
	private Long crwConditionMessageId;
	private Long inAdjConditionDetailId;
	private Long adjConditionMessageId;
	/**
	 * Stored as a raw Integer; no code here maps it to named outcomes.
	 */
	private Integer outcomeType;
	/**
	 * A Long, so a count of zero and a count never filled in stay distinct.
	 */
	private Long dataCount;
	
	public RptAssmtSummaryVoPK getId() {
		return id;
	}
	public void setId(RptAssmtSummaryVoPK id) {
		this.id = id;
	}
	public Integer getAdjApprovedOdr() {
		return adjApprovedOdr;
	}
	public void setAdjApprovedOdr(Integer adjApprovedOdr) {
		this.adjApprovedOdr = adjApprovedOdr;
	}	
	public Integer getAdjIndicativeOdr() {
		return adjIndicativeOdr;
	}
	public void setAdjIndicativeOdr(Integer adjIndicativeOdr) {
		this.adjIndicativeOdr = adjIndicativeOdr;
	}		
	public Integer getCrwIndicativeOdr() {
		return crwIndicativeOdr;
	}
	public void setCrwIndicativeOdr(Integer crwIndicativeOdr) {
		this.crwIndicativeOdr = crwIndicativeOdr;
	}
	public Integer getCrwProposedOdr() {
		return crwProposedOdr;
	}
	public void setCrwProposedOdr(Integer crwProposedOdr) {
		this.crwProposedOdr = crwProposedOdr;
	}
	public Long getInStepId() {
		return inStepId;
	}
	public void setInStepId(Long inStepId) {
		this.inStepId = inStepId;
	}
	public Integer getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}
	public Integer getStepLayoutCode() {
		return stepLayoutCode;
	}
	public void setStepLayoutCode(Integer stepLayoutCode) {
		this.stepLayoutCode = stepLayoutCode;
	}
	public String getStepName() {
		return stepName;
	}
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
	public String getTabName() {
		return tabName;
	}
	public void setTabName(String tabName) {
		this.tabName = tabName;
	}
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
	public Long getInCrwConditionDetailId() {
		return inCrwConditionDetailId;
	}
	public void setInCrwConditionDetailId(Long inCrwConditionDetailId) {
		this.inCrwConditionDetailId = inCrwConditionDetailId;
	}
	public Long getCrwConditionMessageId() {
		return crwConditionMessageId;
	}
	public void setCrwConditionMessageId(Long crwConditionMessageId) {
		this.crwConditionMessageId = crwConditionMessageId;
	}
	public Long getInAdjConditionDetailId() {
		return inAdjConditionDetailId;
	}
	public void setInAdjConditionDetailId(Long inAdjConditionDetailId) {
		this.inAdjConditionDetailId = inAdjConditionDetailId;
	}
	public Long getAdjConditionMessageId() {
		return adjConditionMessageId;
	}
	public void setAdjConditionMessageId(Long adjConditionMessageId) {
		this.adjConditionMessageId = adjConditionMessageId;
	}
	public Integer getOutcomeType() {
		return outcomeType;
	}
	public void setOutcomeType(Integer outcomeType) {
		this.outcomeType = outcomeType;
	}
	public Long getDataCount() {
		return dataCount;
	}
	public void setDataCount(Long dataCount) {
		this.dataCount = dataCount;
	}
}
