/*
 * Holds one text part: an RptRreTextPartVoPK key, its text, and a reference to an RptRreTextVo.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptRreTextPartVo extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;
	
	private RptRreTextPartVoPK id = new RptRreTextPartVoPK();
	private String text;
	private RptRreTextVo rptText;
	
	public RptRreTextPartVoPK getId() {
		return id;
	}
	public void setId(RptRreTextPartVoPK id) {
		this.id = id;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public RptRreTextVo getRptText() {
		return rptText;
	}
	/**
	 * Only assigns this field; it makes no change to the given RptRreTextVo's own state.
	 */
	public void setRptText(RptRreTextVo rptText) {
		this.rptText = rptText;
	}
}
