/*
 * Holds only a static SLF4J logger for its own class and declares no methods.
 */
package com.norledex.rre.rrecommon.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnhancerUtility {
    /** The logger. */
    private static Logger gLogger = LoggerFactory.getLogger( EnhancerUtility.class );
}
