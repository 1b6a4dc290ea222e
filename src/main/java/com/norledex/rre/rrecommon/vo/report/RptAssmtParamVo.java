/*
 * Report row whose only state is its composite key; id starts as an empty key object, so getId is
 * not null until setId is given null.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtParamVo extends BaseSerializableVO {
	private static final long serialVersionUID = 1L;

	private RptAssmtParamVoPK id = new RptAssmtParamVoPK();

	public RptAssmtParamVoPK getId() {
		return id;
	}

	public void setId(RptAssmtParamVoPK id) {
		this.id = id;
	}
}
