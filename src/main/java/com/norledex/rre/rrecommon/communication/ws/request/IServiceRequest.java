package com.norledex.rre.rrecommon.communication.ws.request;

import java.io.Serializable;

/**
 * Interface to applications requests.
 *
 */
public interface IServiceRequest extends Serializable {

}
