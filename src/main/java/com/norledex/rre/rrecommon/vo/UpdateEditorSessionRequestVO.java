package com.norledex.rre.rrecommon.vo;

import com.norledex.rre.common.vo.HighPriorityRequestVO;

/**
 * Represents component updated with the user session
 *
 */
public class UpdateEditorSessionRequestVO extends HighPriorityRequestVO{
    
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The updated component.
     */
    private ComponentVO componentVO;
    
    /**
     * The user session log ID.
     */
    private Long userSessionLogId;
    
    /**
     * the reset flag.
     */
    private Boolean resetFlag;

    /**
     * Getter for the user session log ID.
     * 
     * @return The user session log ID
     */
    public Long getUserSessionLogId() {
        // The log ID is a Long and may be null when it was never set.
        return userSessionLogId;
    }

    /**
     * Setter for the user session log ID.
     * 
     * @param userSessionLogId The user session log ID to set
     */
    public void setUserSessionLogId(Long userSessionLogId) {
        this.userSessionLogId = userSessionLogId;
    }

    /**
     * Getter for the reset flag.
     * 
     * @return The reset flag
     */
    public Boolean getResetFlag() {
        // The flag is a Boolean, so it may be null; callers that unbox it must check for null
        // first.
        return resetFlag;
    }

    /**
     * Setter for the reset flag.
     * 
     * @param resetFlag The reset flag to set
     */
    public void setResetFlag(Boolean resetFlag) {
        this.resetFlag = resetFlag;
    }

    /**
     * Getter for the updated component.
     * 
     * @return The updated component
     */
    public ComponentVO getComponentVO() {
        return componentVO;
    }

    /**
     * Setter for the updated component.
     * 
     * @param componentVO The updated component to set
     */
    public void setComponentVO(ComponentVO componentVO) {
        this.componentVO = componentVO;
    }
}
