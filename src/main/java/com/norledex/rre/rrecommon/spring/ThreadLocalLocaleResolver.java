package com.norledex.rre.rrecommon.spring;

import com.norledex.rre.rrecommon.util.RequestUtil;

import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.i18n.LocaleContext;
import org.springframework.context.i18n.TimeZoneAwareLocaleContext;
import org.springframework.web.servlet.i18n.AbstractLocaleContextResolver;

/**
 * This <code>LocaleResolver</code> implementation uses the locale
 * stored in a thread local variable of {@link RequestUtil}.
 *
 */

public class ThreadLocalLocaleResolver extends AbstractLocaleContextResolver {


	/**
	 * Resolve the current locale via the thread local locale of {@link RequestUtil}.
	 * <p>The time zone is the default time zone of this resolver.
	 */
	public LocaleContext resolveLocaleContext(final HttpServletRequest request)
	{
		// Retrieve locale from the RequestUtil
		return new TimeZoneAwareLocaleContext()
		{
			public Locale getLocale()
			{
				// Read on every call rather than when the context is created, so it follows later
				// changes to the thread's locale.
				return RequestUtil.getCurrentLocale();
			}

			public TimeZone getTimeZone()
			{
				return getDefaultTimeZone();
			}
		};
	}


	/**
	 * Set the current locale to the given one.
	 */
	public void setLocaleContext(HttpServletRequest request, HttpServletResponse response, LocaleContext localeContext)
	{
		Locale lLocale = null;

		// if no locale context passed - leave the current locale unchanged
		if (localeContext != null)
		{
			lLocale = localeContext.getLocale();
			// A context whose locale is null still passes that null on. A null context leaves the
			// locale as it was.
			RequestUtil.setCurrentLocale(lLocale);
		}

		return;
	}

}
