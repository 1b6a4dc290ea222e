package com.norledex.rre.common.util;

import java.util.Locale;

/**
 * Utilities shared with the native applications.
 */
public class NativeCommonUtil {

    /**
     * @return the locale given, or English when it is null.
     */
    public static Locale getLocale(Locale pLocale) {
        return pLocale == null ? Locale.ENGLISH : pLocale;
    }
}
