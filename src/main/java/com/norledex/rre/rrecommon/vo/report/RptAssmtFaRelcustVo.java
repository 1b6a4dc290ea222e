/*
 * Report row whose only state is its composite key; id starts as an empty key object, so getId is
 * not null until setId is given null.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtFaRelcustVo extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;

	private RptAssmtFaRelcustVoPK id = new RptAssmtFaRelcustVoPK();

	public RptAssmtFaRelcustVoPK getId() {
		return id;
	}

	public void setId(RptAssmtFaRelcustVoPK id) {
		this.id = id;
	}
}
