package com.norledex.rre.rrecommon.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.web.context.ContextLoader;

/**
 * This class is used to make application context available for non spring managed classes.
 *
 */
@Component
public class CommonAppContextUtil implements ApplicationContextAware
{
	/**
	 * Set when Spring initialises this component. It is null before that, so earlier static
	 * callers get only a thread or web context.
	 */
	private static ApplicationContext sharedAppContext = null;
	private static Logger gLogger = LoggerFactory.getLogger(CommonAppContextUtil.class);

	/*
	 * This method retrieves an instance of the ApplicationContext at server start up, and stores it in the sharedAppContext object
	 */
	public void setApplicationContext(ApplicationContext pAppContext) throws BeansException
	{
		//store share application context as class member
		sharedAppContext = pAppContext;
	}

      /*
       * This method will get the application context of server
       */
      public static ApplicationContext getApplicationContext(){

            // A thread or web context wins over the stored one. Lookup failures are logged and
            // fall back. Returns null if neither exists.
            ApplicationContext lAppContext = null;

            /**
             * Try to get the application context from servlet
             */
            try{ lAppContext = getWebAppContext(); } catch (Exception e) {gLogger.info("Error getting web application context", e); }

            /**
             * Otherwise use the shared application context stored at start up
             */
            if( lAppContext == null){ lAppContext = getSharedAppContext(); }

            return lAppContext;
      }


	/**
	 * @return Application Context from thread scope or via {@link ContextLoader}
	 */
	private static ApplicationContext getWebAppContext() {
          // retrieve current application context from ThreadLocal
	    if (RequestUtil.getThreadScopeCurrentApplicationContext() != null)
		return RequestUtil.getThreadScopeCurrentApplicationContext();
	    else
		     return ContextLoader.getCurrentWebApplicationContext();
	}

      /*
       * This method returns the application context
       */
      private static ApplicationContext getSharedAppContext() {
            return sharedAppContext;
      }

      /**
       * This method returns spring-managed bean for requested bean name and class
       *
	 * @param pBeanName: the name of a bean defined in the application context. The name should be camelcase
	 *    eq. "resourceBundle"
       * @param pBeanClassName: type (class) of the bean expected
       *
       * @return
       */
      public static <T> T getBean(String pBeanName, Class<T> pBeanClassName)
      {
	    // The overloads below pass null for whichever of name or class they omit.
	    return RREUtil.getBean(getApplicationContext(), pBeanName, pBeanClassName);
      }

	/**
	 * No type check happens here. The return type is inferred from the caller, so a mismatch
	 * surfaces as ClassCastException at the call site.
	 */
	public static <T> T  getBean(String pBeanName)
	{
	    return getBean(pBeanName, null);
	}

      /**
       * This method returns spring-managed bean for requested bean class
       *
       * @param pBeanClassName: type (class) of the bean expected
       *
       * @return
       */
      public static <T> T  getBean(Class<T> pBeanClassName)
      {
	    return getBean(null, pBeanClassName);
      }
}
