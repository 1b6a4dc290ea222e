/*
 * Checked I/O exception with no message, visible only to classes in this package.
 */
package com.norledex.rre.rrecommon.util;

import java.io.IOException;

class CEStreamExhausted extends IOException {
}
