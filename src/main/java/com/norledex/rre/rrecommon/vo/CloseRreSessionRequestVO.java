/*
 * Holds what is needed to close one RRE session: the reason, the session id and an editor-session
 * update request. Each is set and read through plain accessors with no checks.
 * ComponentVO.closeRreSession takes it as its only argument.
 */
package com.norledex.rre.rrecommon.vo;

import com.norledex.rre.common.enums.CloseRreSessionReason;
import com.norledex.rre.common.vo.HighPriorityRequestVO;

public class CloseRreSessionRequestVO extends HighPriorityRequestVO {
    /**
     * A fixed version id keeps serialized instances compatible across recompiles; changing it
     * makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private UpdateEditorSessionRequestVO updateEditorSessionRequestVO;
    private CloseRreSessionReason closeRreSessionReason;
    private String rreSessionId;

    public CloseRreSessionReason getCloseRreSessionReason() {
        return closeRreSessionReason;
    }

    public void setCloseRreSessionReason(CloseRreSessionReason closeRreSessionReason) {
        this.closeRreSessionReason = closeRreSessionReason;
    }

    public String getRreSessionId() {
        return rreSessionId;
    }

    public void setRreSessionId(String rreSessionId) {
        this.rreSessionId = rreSessionId;
    }

    public UpdateEditorSessionRequestVO getUpdateEditorSessionRequestVO() {
        return updateEditorSessionRequestVO;
    }

    public void setUpdateEditorSessionRequestVO(UpdateEditorSessionRequestVO updateEditorSessionRequestVO) {
        this.updateEditorSessionRequestVO = updateEditorSessionRequestVO;
    }
}
