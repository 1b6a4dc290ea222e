/*
 * Wraps one string code, built either empty or with the code given.
 */
package com.norledex.rre.rrecommon.vo;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class CustomActionCode extends BaseSerializableVO {
    private static final long serialVersionUID = 1L;

    private String code;

    /**
     * Leaves code null until setCode is called.
     */
    public CustomActionCode() {}

    public CustomActionCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
