/*
 * Parses locale-dependent text into a T and supplies an empty value.
 */
package com.norledex.rre.rrecommon.core;

import java.text.ParseException;
import java.util.Locale;

public interface IParser<T> {

    T parse(String pStringValue, Locale pLocale) throws ParseException;

    T getEmpty();
}
