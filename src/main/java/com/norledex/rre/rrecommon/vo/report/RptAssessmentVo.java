/*
 * Carries one assessment of a report, keyed by the report-run and assessment ids in
 * RptAssessmentVoPK, as scalar Integer, Long and String fields plus thirteen ArrayLists of child
 * report VOs and a Long-keyed map of RptRreTextVo. Every collection starts empty, and each getter
 * hands back the held reference. Callers fill the VO by adding to a getter's result or by swapping
 * whole collections through the setters. The key object also starts as a fresh instance rather
 * than null.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RptAssessmentVo extends BaseSerializableVO {

	/**
	 * Java serialization compares this value when reading a stored instance, so a mismatch with
	 * the writer's class fails deserialization; leave it unchanged unless old serialized forms are
	 * meant to be rejected.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created up front, so getId().setReportRunId(...) works on a new VO; only an explicit
	 * setId(null) leaves it null.
	 */
	private RptAssessmentVoPK id = new RptAssessmentVoPK();
	/**
	 * ODR and id fields use boxed Integer and Long, so null marks a value never set, and unboxing
	 * such a null into an int or long throws NullPointerException.
	 */
	private Integer adjApprovedOdr;
	private Integer adjIndicativeOdr;
	/**
	 * The assmt* and indicative* strings form parallel Rrm, Sm and Ssm triples; each setter stores
	 * its value alone, so nothing keeps the two triples in step.
	 */
	private String assmtRrm;
	private String assmtSm;
	private String assmtSsm;
	private Integer crwIndicativeOdr;
	private Integer crwProposedOdr;
	private Long customerId;
	private Long inAssmtModelId;
	private Long inIndicativeModelId;
	private String indicativeRrm;
	private String indicativeSm;
	private String indicativeSsm;
	private String language;
	private String obligorName;
	/**
	 * override holds a String exactly as given, with no fixed set of values enforced here;
	 * overrideCommentsId is a separate nullable Long set on its own.
	 */
	private String override;
	private Long overrideCommentsId;
	/**
	 * Each list starts empty, so a fresh VO can be filled by adding to the getter's result without
	 * a null check.
	 */
	private ArrayList<RptAssmtExtDetailVo> rptAssmtExtDetailVoList = new ArrayList<RptAssmtExtDetailVo>();
	private ArrayList<RptAssmtExtRatingVo> rptAssmtExtRatingVoList = new ArrayList<RptAssmtExtRatingVo>();
	private ArrayList<RptAssmtFaDescAdjustVo> rptAssmtFaDescAdjustVoList = new ArrayList<RptAssmtFaDescAdjustVo>();
	private ArrayList<RptAssmtFaRelcustVo> rptAssmtFaRelcustVoList = new ArrayList<RptAssmtFaRelcustVo>();
	private ArrayList<RptAssmtFaSectionVo> rptAssmtFaSectionVoList = new ArrayList<RptAssmtFaSectionVo>();
	private ArrayList<RptAssmtParamVo> rptAssmtParamVoList = new ArrayList<RptAssmtParamVo>();
	private ArrayList<RptAssmtQqVo> rptAssmtQqVoList = new ArrayList<RptAssmtQqVo>();
	private ArrayList<RptAssmtQaResponseVo> rptAssmtQaResponseVoList = new ArrayList<RptAssmtQaResponseVo>();
	private ArrayList<RptAssmtQaSectionDetailVo> rptAssmtQaSectionDetailVoList = new ArrayList<RptAssmtQaSectionDetailVo>();
	private ArrayList<RptAssmtQaSectionVo> rptAssmtQaSectionVoList = new ArrayList<RptAssmtQaSectionVo>();
	private ArrayList<RptAssmtStepSectionVo> rptAssmtStepSectionVoList = new ArrayList<RptAssmtStepSectionVo>();
	private ArrayList<RptAssmtStepSummaryVo> rptAssmtStepSummaryVoList = new ArrayList<RptAssmtStepSummaryVo>();
	private ArrayList<RptAssmtSummaryVo> rptAssmtSummaryVoList = new ArrayList<RptAssmtSummaryVo>();
	/**
	 * HashMap keeps one entry per Long key and allows a null key; iteration order is not insertion
	 * order, so callers needing ordered text must sort it themselves.
	 */
	private Map<Long, RptRreTextVo> rptRreTextVoMap = new HashMap<Long, RptRreTextVo>(); 

	/**
	 * Returns the held key object itself, so changing it through this reference changes this VO's
	 * key.
	 */
	public RptAssessmentVoPK getId() {
		return this.id;
	}

	/**
	 * Replaces the key reference without copying; a caller that keeps and later alters the passed
	 * key alters this VO too.
	 */
	public void setId(RptAssessmentVoPK id) {
		this.id = id;
	}

	public Integer getAdjApprovedOdr() {
		return this.adjApprovedOdr;
	}

	public void setAdjApprovedOdr(Integer adjApprovedOdr) {
		this.adjApprovedOdr = adjApprovedOdr;
	}

	public Integer getAdjIndicativeOdr() {
		return this.adjIndicativeOdr;
	}

	public void setAdjIndicativeOdr(Integer adjIndicativeOdr) {
		this.adjIndicativeOdr = adjIndicativeOdr;
	}

	public void setCrwIndicativeOdr(Integer crwIndicativeOdr) {
		this.crwIndicativeOdr = crwIndicativeOdr;
	}

	public Integer getCrwIndicativeOdr() {
		return crwIndicativeOdr;
	}

	public String getAssmtRrm() {
		return this.assmtRrm;
	}

	public void setAssmtRrm(String assmtRrm) {
		this.assmtRrm = assmtRrm;
	}

	public String getAssmtSm() {
		return this.assmtSm;
	}

	public void setAssmtSm(String assmtSm) {
		this.assmtSm = assmtSm;
	}

	public String getAssmtSsm() {
		return this.assmtSsm;
	}

	public void setAssmtSsm(String assmtSsm) {
		this.assmtSsm = assmtSsm;
	}

	public Integer getCrwProposedOdr() {
		return this.crwProposedOdr;
	}

	public void setCrwProposedOdr(Integer crwProposedOdr) {
		this.crwProposedOdr = crwProposedOdr;
	}

	public Long getCustomerId() {
		return this.customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public Long getInAssmtModelId() {
		return this.inAssmtModelId;
	}

	public void setInAssmtModelId(Long inAssmtModelId) {
		this.inAssmtModelId = inAssmtModelId;
	}

	public Long getInIndicativeModelId() {
		return this.inIndicativeModelId;
	}

	public void setInIndicativeModelId(Long inIndicativeModelId) {
		this.inIndicativeModelId = inIndicativeModelId;
	}

	public String getIndicativeRrm() {
		return this.indicativeRrm;
	}

	public void setIndicativeRrm(String indicativeRrm) {
		this.indicativeRrm = indicativeRrm;
	}

	public String getIndicativeSm() {
		return this.indicativeSm;
	}

	public void setIndicativeSm(String indicativeSm) {
		this.indicativeSm = indicativeSm;
	}

	public String getIndicativeSsm() {
		return this.indicativeSsm;
	}

	public void setIndicativeSsm(String indicativeSsm) {
		this.indicativeSsm = indicativeSsm;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getObligorName() {
		return this.obligorName;
	}

	public void setObligorName(String obligorName) {
		this.obligorName = obligorName;
	}

	public String getOverride() {
		return this.override;
	}

	public void setOverride(String override) {
		this.override = override;
	}

	public Long getOverrideCommentsId() {
		return this.overrideCommentsId;
	}

	public void setOverrideCommentsId(Long overrideCommentsId) {
		this.overrideCommentsId = overrideCommentsId;
	}
	
	/**
	 * Returns the live list, not a copy: additions or removals by the caller show up in this VO,
	 * and the reverse.
	 */
	public ArrayList<RptAssmtExtDetailVo> getRptAssmtExtDetailVoList() {
		return rptAssmtExtDetailVoList;
	}

	/**
	 * Stores the caller's list reference as is, including null, after which the getter returns
	 * null and code adding to it throws.
	 */
	public void setRptAssmtExtDetailVoList(
			ArrayList<RptAssmtExtDetailVo> oRptAssmtExtDetailVoList) {
		this.rptAssmtExtDetailVoList = oRptAssmtExtDetailVoList;
	}

	public ArrayList<RptAssmtExtRatingVo> getRptAssmtExtRatingVoList() {
		return rptAssmtExtRatingVoList;
	}

	public void setRptAssmtExtRatingVoList(
			ArrayList<RptAssmtExtRatingVo> oRptAssmtExtRatingVoList) {
		this.rptAssmtExtRatingVoList = oRptAssmtExtRatingVoList;
	}

	public ArrayList<RptAssmtFaDescAdjustVo> getRptAssmtFaDescAdjustVoList() {
		return rptAssmtFaDescAdjustVoList;
	}

	public void setRptAssmtFaDescAdjustVoList(ArrayList<RptAssmtFaDescAdjustVo> oRptAssmtFaDescAdjustVoList) {
		this.rptAssmtFaDescAdjustVoList = oRptAssmtFaDescAdjustVoList;
	}

	public ArrayList<RptAssmtFaRelcustVo> getRptAssmtFaRelcustVoList() {
		return rptAssmtFaRelcustVoList;
	}

	public void setRptAssmtFaRelcustVoList( ArrayList<RptAssmtFaRelcustVo> oRptAssmtFaRelcustVoList) {
		this.rptAssmtFaRelcustVoList = oRptAssmtFaRelcustVoList;
	}

	public ArrayList<RptAssmtFaSectionVo> getRptAssmtFaSectionVoList() {
		return rptAssmtFaSectionVoList;
	}

	public void setRptAssmtFaSectionVoList(
			ArrayList<RptAssmtFaSectionVo> oRptAssmtFaSectionVoList) {
		this.rptAssmtFaSectionVoList = oRptAssmtFaSectionVoList;
	}

	public ArrayList<RptAssmtParamVo> getRptAssmtParamVoList() {
		return rptAssmtParamVoList;
	}

	public void setRptAssmtParamVoList(
			ArrayList<RptAssmtParamVo> oRptAssmtParamVoList) {
		this.rptAssmtParamVoList = oRptAssmtParamVoList;
	}

	public ArrayList<RptAssmtQqVo> getRptAssmtQqVoList() {
		return rptAssmtQqVoList;
	}

	public void setRptAssmtQqVoList(ArrayList<RptAssmtQqVo> oRptAssmtQqVoList) {
		this.rptAssmtQqVoList = oRptAssmtQqVoList;
	}
	
	public ArrayList<RptAssmtQaResponseVo> getRptAssmtQaResponseVoList() {
		return rptAssmtQaResponseVoList;
	}

	public void setRptAssmtQaResponseVoList(
			ArrayList<RptAssmtQaResponseVo> oRptAssmtQaResponseVoList) {
		this.rptAssmtQaResponseVoList = oRptAssmtQaResponseVoList;
	}

	public ArrayList<RptAssmtQaSectionDetailVo> getRptAssmtQaSectionDetailVoList() {
		return rptAssmtQaSectionDetailVoList;
	}

	public void setRptAssmtQaSectionDetailVoList(ArrayList<RptAssmtQaSectionDetailVo> oRptAssmtQaSectionDetailVoList) {
		this.rptAssmtQaSectionDetailVoList = oRptAssmtQaSectionDetailVoList;
	}

	public ArrayList<RptAssmtQaSectionVo> getRptAssmtQaSectionVoList() {
		return rptAssmtQaSectionVoList;
	}

	public void setRptAssmtQaSectionVoList(ArrayList<RptAssmtQaSectionVo> oRptAssmtQaSectionVoList) {
		this.rptAssmtQaSectionVoList = oRptAssmtQaSectionVoList;
	}

	public ArrayList<RptAssmtStepSummaryVo> getRptAssmtStepSummaryVoList() {
		return rptAssmtStepSummaryVoList;
	}

	public void setRptAssmtStepSummaryVoList(
			ArrayList<RptAssmtStepSummaryVo> oRptAssmtStepSummaryVoList) {
		this.rptAssmtStepSummaryVoList = oRptAssmtStepSummaryVoList;
	}

	public ArrayList<RptAssmtSummaryVo> getRptAssmtSummaryVoList() {
		return rptAssmtSummaryVoList;
	}

	public void setRptAssmtSummaryVoList(
			ArrayList<RptAssmtSummaryVo> oRptAssmtSummaryVoList) {
		this.rptAssmtSummaryVoList = oRptAssmtSummaryVoList;
	}
	
	public ArrayList<RptAssmtStepSectionVo> getRptAssmtStepSectionVoList() {
		return rptAssmtStepSectionVoList;
	}

	public void setRptAssmtStepSectionVoList(ArrayList<RptAssmtStepSectionVo> oRptAssmtStepSectionVoList) {
		this.rptAssmtStepSectionVoList = oRptAssmtStepSectionVoList;
	}

	/**
	 * Returns the map itself; entries put through it and through addRptRreTextVo land in the same
	 * map.
	 */
	public Map<Long, RptRreTextVo> getRptRreTextVoMap(){
		return rptRreTextVoMap;
	}
	
	/**
	 * Swaps in the caller's map of any Map type; addRptRreTextVo then uses that map's put, so a
	 * read-only map makes it throw UnsupportedOperationException and null makes it throw
	 * NullPointerException.
	 */
	public void setRptRreTextVoMap(Map<Long, RptRreTextVo> oRptRreTextVoMap){
		this.rptRreTextVoMap = oRptRreTextVoMap;
	}
	
	/**
	 * Puts the text VO under pId, replacing any earlier entry for the same id; e.g. adding id 5
	 * twice leaves one entry holding the second VO.
	 */
	public void addRptRreTextVo(Long pId, RptRreTextVo pRptRreTextVo){
		this.rptRreTextVoMap.put(pId,pRptRreTextVo);
	}
}
