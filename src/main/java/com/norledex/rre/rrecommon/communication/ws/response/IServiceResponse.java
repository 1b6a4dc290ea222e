package com.norledex.rre.rrecommon.communication.ws.response;

import java.io.Serializable;

/**
 * Interface to applications responses.
 * 
 */
public interface IServiceResponse extends Serializable {

}
