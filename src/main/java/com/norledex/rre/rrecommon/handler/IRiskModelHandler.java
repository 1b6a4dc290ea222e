/*
 * Contract for risk model handlers that carry a settable HandlerPriority used to order them.
 */
package com.norledex.rre.rrecommon.handler;

import com.norledex.rre.common.enums.HandlerPriority;

public interface IRiskModelHandler {
    public void setPriority(HandlerPriority pPriority);
    
    public HandlerPriority getPriority();
    
}
