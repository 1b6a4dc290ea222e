/*
 * Carries one question-and-answer row: an RptAssmtQqVoPK key plus the answer id, answer text,
 * question text and sort order.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtQqVo extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;
	            
	/**
	 * Created eagerly so getId().setX(...) works on a fresh instance; setId may still replace it,
	 * including with null.
	 */
	private RptAssmtQqVoPK id  = new RptAssmtQqVoPK();
	/**
	 * Boxed fields stay null until set, unlike the primitive longs in the key, which read 0.
	 */
	private Long inQualAnswerId;
	private String qualAnswer;
	private String qualQuestion;
	private Integer sortOrder;
	
	public RptAssmtQqVoPK getId() {
		return id;
	}
	public void setId(RptAssmtQqVoPK id) {
		this.id = id;
	}
	public Long getInQualAnswerId() {
		return inQualAnswerId;
	}
	public void setInQualAnswerId(Long inQualAnswerId) {
		this.inQualAnswerId = inQualAnswerId;
	}
	public String getQualAnswer() {
		return qualAnswer;
	}
	public void setQualAnswer(String qualAnswer) {
		this.qualAnswer = qualAnswer;
	}
	public String getQualQuestion() {
		return qualQuestion;
	}
	public void setQualQuestion(String qualQuestion) {
		this.qualQuestion = qualQuestion;
	}
	public Integer getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}
}
