/*
 * Carries one step section row keyed by RptAssmtStepSectionVoPK: paired crw and adj Long ids for
 * two kinds of text, a section layout code, a section name and an Integer sort order. The class
 * only stores values; nothing here checks that the crw and adj ids are set together or that the
 * codes are valid.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtStepSectionVo extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Eager construction lets callers fill the key through getId() without calling setId first;
	 * every key field then starts at 0.
	 */
	private RptAssmtStepSectionVoPK id = new RptAssmtStepSectionVoPK();
	/**
	 * Each id is a boxed Long, so null means not set, which stays distinct from 0.
	 */
	private Long crwConsolidatedCustomersRreTextId;
	private Long adjConsolidatedCustomersRreTextId;
	private Long crwDescAdjustCommentsId;
	private Long adjDescAdjustCommentsId;
	private String sectionLayoutCode;
	private String sectionName;
	/**
	 * Integer here, whereas RptAssmtStepSummaryVo keeps a primitive long sort order that can never
	 * be null.
	 */
	private Integer sortOrder;
	
	public RptAssmtStepSectionVoPK getId() {
		return id;
	}
	public void setId(RptAssmtStepSectionVoPK id) {
		this.id = id;
	}
	public Long getCrwConsolidatedCustomersRreTextId() {
		return crwConsolidatedCustomersRreTextId;
	}
	public void setCrwConsolidatedCustomersRreTextId(Long crwConsolidatedCustomersRreTextId) {
		this.crwConsolidatedCustomersRreTextId = crwConsolidatedCustomersRreTextId;
	}
	public Long getAdjConsolidatedCustomersRreTextId() {
		return adjConsolidatedCustomersRreTextId;
	}
	public void setAdjConsolidatedCustomersRreTextId(Long adjConsolidatedCustomersRreTextId) {
		this.adjConsolidatedCustomersRreTextId = adjConsolidatedCustomersRreTextId;
	}
	public Long getCrwDescAdjustCommentsId() {
		return crwDescAdjustCommentsId;
	}
	public void setCrwDescAdjustCommentsId(Long crwDescAdjustCommentsId) {
		this.crwDescAdjustCommentsId = crwDescAdjustCommentsId;
	}
	public Long getAdjDescAdjustCommentsId() {
		return adjDescAdjustCommentsId;
	}
	public void setAdjDescAdjustCommentsId(Long adjDescAdjustCommentsId) {
		this.adjDescAdjustCommentsId = adjDescAdjustCommentsId;
	}
	public String getSectionLayoutCode() {
		return sectionLayoutCode;
	}
	public void setSectionLayoutCode(String sectionLayoutCode) {
		this.sectionLayoutCode = sectionLayoutCode;
	}
	public String getSectionName() {
		return sectionName;
	}
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
	public Integer getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}
}
