/*
 * Orders risk model handlers by the integer value of their HandlerPriority in ascending order, so
 * lower values sort first.
 */
package com.norledex.rre.rrecommon.handler;

import com.norledex.rre.common.enums.HandlerPriority;

import java.util.Comparator;

public class RiskModelHandlerComparator implements Comparator<IRiskModelHandler> {
    public int compare(IRiskModelHandler pServiceHandler1, IRiskModelHandler pServiceHandler2) {
        if (pServiceHandler1 == pServiceHandler2) {
            return 0;
        }
        
        HandlerPriority lPriority1 = pServiceHandler1.getPriority();
        // A handler without a priority ranks as NEUTRAL instead of causing a failure.
        if(lPriority1 == null) {
            lPriority1 = HandlerPriority.NEUTRAL;
        }
        HandlerPriority lPriority2 = pServiceHandler2.getPriority();
        if(lPriority2 == null) {
            lPriority2 = HandlerPriority.NEUTRAL;
        }
        
        // The sign of the difference gives the order, and equal priorities compare as 0.
        return lPriority1.getIntValue() - lPriority2.getIntValue();
    }

}
