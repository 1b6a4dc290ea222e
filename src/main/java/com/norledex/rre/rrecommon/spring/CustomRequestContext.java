package com.norledex.rre.rrecommon.spring;

import com.norledex.rre.rrecommon.util.CommonAppContextUtil;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.support.GenericWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.support.RequestContext;

/**
 * Extension of {@link RequestContext} required for custom interceptors and places where Spring MVC context
 * (RequestContext) is required in the Java code.
 * This is useful when in absence of a servlet request, special handling is required which is provided by the custom context
 * Main usage is in MQ classes
 * @see RequestContext
 */
public class CustomRequestContext extends RequestContext {
	private static CustomWebAppContext gCustomWebAppContext = null;

	/**
	 * Built and refreshed on first use, then shared by every CustomRequestContext. Its parent is
	 * whichever application context is current at that first call.
	 */
	private static synchronized CustomWebAppContext getCustomWebAppContext() {
		if (gCustomWebAppContext == null)  {
			gCustomWebAppContext = new CustomWebAppContext();
			gCustomWebAppContext.refresh();
		}
		return gCustomWebAppContext;
	}

	public CustomRequestContext() {
		// The mock request stands in for a servlet request. It answers the web application context
		// and locale resolver lookups that RequestContext makes, and leaves every other attribute
		// to the mock.
		super(new MockHttpServletRequest()
		{
			@Override
			public Object getAttribute(String name)
			{
				if (WEB_APPLICATION_CONTEXT_ATTRIBUTE.equals(name))
					return getCustomWebAppContext();
				else if (DispatcherServlet.LOCALE_RESOLVER_ATTRIBUTE.equals(name))
				    return (LocaleResolver) CommonAppContextUtil.getBean("localeResolver");

				return super.getAttribute(name);
			}
		});
	}


	/**
	 * A custom web application context for use with MQ/WS calls, where no servlet request is available
	 */
	public static class CustomWebAppContext extends GenericWebApplicationContext {
		public CustomWebAppContext() {
			super();
			setDisplayName("<CustomWebAppContext for use with MQ/WS calls>");

			// parent has to be set in order to be able to resolve and autowire
			setParent(CommonAppContextUtil.getApplicationContext());
		}
	}

}
