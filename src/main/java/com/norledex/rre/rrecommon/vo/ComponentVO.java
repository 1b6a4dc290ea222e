package com.norledex.rre.rrecommon.vo;

/**
 * Implementations receive every close detail in a single request object.
 */
public interface ComponentVO {

    /**
     * Closes this RRE session.
     *
     * @param requestVO contains all information required to close this session
     */
    public void closeRreSession( CloseRreSessionRequestVO requestVO );
}
