/*
 * Checked I/O exception that carries a message and is visible only inside this package.
 */
package com.norledex.rre.rrecommon.util;

import java.io.IOException;

class CEFormatException extends IOException {
  public CEFormatException(String pMessage) {
    super(pMessage);
  }
}
