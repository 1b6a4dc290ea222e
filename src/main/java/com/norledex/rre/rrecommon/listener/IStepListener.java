package com.norledex.rre.rrecommon.listener;

/**
 * Marker type with no methods; implementors are recognised by type alone.
 */
public interface IStepListener {
    // no methods to implement
    
}
