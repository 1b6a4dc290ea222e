/*
 * Keeps per-thread request state for message lookup and locale: a lazily built Spring
 * RequestContext, an optional thread-bound MessageSource that takes priority over the context's
 * own, a thread-bound ApplicationContext and a current locale. Every getMessage overload ends in
 * getMessageInternal, which picks the locale, passes it through RREUtil.getLocale, then asks the
 * thread bundle first and the context's message source otherwise. The reference date is kept in
 * the HTTP session rather than in a thread local. Pooled threads keep their values, so the bean
 * handles RequestHandledEvent and clears the request context, application context and thread
 * bundle after each request.
 */
package com.norledex.rre.rrecommon.util;

import com.norledex.rre.rrecommon.resourcebundle.DelegatingResourceBundle;
import com.norledex.rre.rrecommon.resourcebundle.ResourceBundle;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.context.support.RequestHandledEvent;
import org.springframework.web.servlet.support.RequestContext;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Registered as a component so Spring can deliver RequestHandledEvent to it; all state is static,
 * so an instance carries none of its own.
 */
@Component
public class RequestUtil implements ApplicationListener<RequestHandledEvent> {
  /**
   * Session key shared by setReferenceDate and getReferenceDate.
   */
  public static final String SESSION_ATTRIBUTE_REFERENCE_DATE = "REFERENCE$$DATE";

  /**
   * Filled lazily by getRequestContext or directly by setRequestContext, and emptied by
   * resetCurrentRequest.
   */
  private static ThreadLocal<RequestContext> currentRequestContext = new ThreadLocal<RequestContext>();

  /**
   * Offers the ability to set a resource bundle per thread. When set, messages
   * are looked up in this bundle instead of the request context's message
   * source.
   */
  private static ThreadLocal<MessageSource> gRequestSpecificResourceBundleTL =
      new ThreadLocal<MessageSource>();
  /**
   * Only setThreadScopeCurrentApplicationContext fills this; resetCurrentRequest empties it.
   */
  private static ThreadLocal<ApplicationContext> gCurrentApplicationContextTL =
      new ThreadLocal<ApplicationContext>();

  /**
   * The first get on a thread takes the locale from Spring's LocaleContextHolder, with English as
   * the fallback; resetCurrentRequest does not clear this value, so it stays with the thread.
   */
  private static ThreadLocal<Locale> gCurrentLocale = new ThreadLocal<Locale>() {
    @Override
    protected Locale initialValue() {
      Locale lRet = LocaleContextHolder.getLocale();

      if (lRet == null) {
        lRet = Locale.ENGLISH;
      }

      return lRet;
    }
  };

  /**
   * Locale.equals also compares country and variant, so en_US gives false here.
   */
  public static boolean isEnglishLocale() {
    return Locale.ENGLISH.equals(RequestUtil.getCurrentLocale());
  }

  public static void setCurrentLocale(Locale pLocale) {
    Locale lLocale = RREUtil.getLocale(pLocale);
    gCurrentLocale.set(lLocale);
  }

  public static Locale getCurrentLocale() {
    Locale lLocale = gCurrentLocale.get();

    // Reached only after a null was stored; English then goes through setCurrentLocale, and the
    // value is read again so the caller gets what RREUtil.getLocale stored.
    if (lLocale == null) {
      lLocale = Locale.ENGLISH;
      setCurrentLocale(lLocale);
    }

    return gCurrentLocale.get();
  }

  public static void setRequestContext(RequestContext pRequestContext) {
    currentRequestContext.set(pRequestContext);
  }

  /**
   * The first call on a thread builds a context from CommonRequestUtil's current request and
   * servlet context and caches it until resetCurrentRequest.
   */
  public static RequestContext getRequestContext() {
    if (currentRequestContext.get() == null) {
      RequestContext lContext =
          new RequestContext(CommonRequestUtil.getCurrentRequest(),
              CommonRequestUtil.getServletContext());

      // RequestContext.changeLocale throws IllegalStateException when the request has no
      // LocaleResolver, so the thread locale is applied only when one is found.
      if (RequestContextUtils.getLocaleResolver(CommonRequestUtil.getCurrentRequest()) != null) {
        lContext.changeLocale(getCurrentLocale());
      }

      setRequestContext(lContext);
    }

    return currentRequestContext.get();
  }

  /**
   * The pair stays bound to the thread until resetCurrentRequest; while it is set, every
   * getMessage overload reads from it instead of the context's message source.
   */
  public static void setRequestSpecificResourceBundle(ResourceBundle pBundle,
      ResourceBundle pParentBundle) {
    DelegatingResourceBundle lSuperBundle =
        new DelegatingResourceBundle(pBundle, pParentBundle);
    gRequestSpecificResourceBundleTL.set(lSuperBundle);
  }

  public static MessageSource getRequestSpecificResourceBundle() {
    return gRequestSpecificResourceBundleTL.get();
  }

  public static String getMessage(String pKey) {
    return getMessageInternal(getRequestContext(), getRequestContext()
        .getLocale(), pKey, null);
  }

  public static String getMessage(String pKey, Object[] pArguments) {
    return getMessageInternal(getRequestContext(), getRequestContext()
        .getLocale(), pKey, pArguments);
  }

  public static String getMessage(RequestContext pRequestContext, String pKey) {
    return getMessageInternal(pRequestContext, pRequestContext.getLocale(),
        pKey,
        null);
  }

  public static String getMessage(RequestContext pRequestContext, String pKey,
      Object[] pArguments) {
    return getMessageInternal(pRequestContext, pRequestContext.getLocale(),
        pKey,
        pArguments);
  }

  /**
   * A null pLocale falls back to the request context's locale inside getMessageInternal.
   */
  public static String getMessage(Locale pLocale, String pKey) {
    return getMessageInternal(getRequestContext(), pLocale, pKey, null);
  }

  public static String getMessage(Locale pLocale, String pKey,
      Object[] pArguments) {
    return getMessageInternal(getRequestContext(), pLocale, pKey, pArguments);
  }

  public static String getMessage(Locale pLocale,
      RequestContext pRequestContext, String pKey) {
    return getMessageInternal(pRequestContext, pLocale, pKey, null);
  }

  public static String getMessage(Locale pLocale,
      RequestContext pRequestContext, String pKey, Object[] pArguments) {
    return getMessageInternal(pRequestContext, pLocale, pKey, pArguments);
  }

  /**
   * Example: a null pLocale with a context locale of French uses RREUtil.getLocale(French); if a
   * thread bundle is bound, the context supplies only that locale and its message source is not
   * consulted.
   */
  private static String getMessageInternal(RequestContext pRequestContext,
      Locale pLocale, String pKey, Object[] pArguments) {
    Locale lLocale = pLocale;

    if (pLocale == null) {
      lLocale = pRequestContext.getLocale();
    }

    lLocale = RREUtil.getLocale(lLocale);

    // First try the thread specific MessageSource
    if (getRequestSpecificResourceBundle() != null) {
      return getRequestSpecificResourceBundle().getMessage(pKey, pArguments,
          lLocale);
    }

    return pRequestContext.getMessageSource().getMessage(pKey, pArguments,
        lLocale);
  }

  /**
   * Keys are tried in list order, and the loop stops at the first lookup that does not throw
   * NoSuchMessageException. If no result was found, the first key is looked up again with the flag
   * reset, so that lookup's usual not-found handling decides the outcome.
   */
  public static String getMessage(RequestContext pRequestContext,
      List<String> pKeyList) {
    String lFirstKey = null;
    String lResult = null;

    try {
      // The finally block turns the flag off again even when a lookup throws something other than
      // NoSuchMessageException.
      ResourceBundle.setReturnNullWhenNotFound(true);

      if (RREUtil.isNotNull(pKeyList)) {
        lFirstKey = pKeyList.get(0);

        for (String lKey : pKeyList) {
          try {
            lResult = getMessage(pRequestContext, lKey);
            break;
          }
          catch (NoSuchMessageException e) {
          }
        }
      }
    }
    finally {
      ResourceBundle.setReturnNullWhenNotFound(false);
    }

    if (lResult == null) {
      lResult = getMessage(pRequestContext, lFirstKey);
    }

    return lResult;
  }

  /**
   * With no current request the call does nothing; HttpServletRequest.getSession() creates a
   * session when none exists.
   */
  public static void setReferenceDate(Date pDate) {
    if (CommonRequestUtil.getCurrentRequest() == null) {
      return;
    }

    HttpSession lSession = CommonRequestUtil.getCurrentRequest().getSession();

    if (lSession != null) {
      lSession.setAttribute(SESSION_ATTRIBUTE_REFERENCE_DATE, pDate);
    }
  }

  /**
   * The session date wins; without a request, session or stored date, RREUtil.getCurrentDate
   * supplies the value.
   */
  public static Date getReferenceDate() {
    Date lDate = null;

    if (CommonRequestUtil.getCurrentRequest() != null) {
      HttpSession lSession = CommonRequestUtil.getCurrentRequest().getSession();

      if (lSession != null) {
        lDate =
            (Date) lSession.getAttribute(SESSION_ATTRIBUTE_REFERENCE_DATE);
      }
    }

    if (lDate == null) {
      lDate = RREUtil.getCurrentDate();
    }

    return lDate;
  }

  /**
   * Returns the application context bound to the current thread.
   *
   * @return the current application context
   */
  public static ApplicationContext getThreadScopeCurrentApplicationContext() {
    return gCurrentApplicationContextTL.get();
  }

  public static void setThreadScopeCurrentApplicationContext(
      ApplicationContext pCurrentApplicationContext) {
    RequestUtil.gCurrentApplicationContextTL.set(pCurrentApplicationContext);
  }

  /**
   * Also resets CommonRequestUtil's current request, so the next getRequestContext on this thread
   * builds a fresh context.
   */
  public static void resetCurrentRequest() {
    currentRequestContext.set(null);
    CommonRequestUtil.resetCurrentRequest();
    gCurrentApplicationContextTL.set(null);
    gRequestSpecificResourceBundleTL.set(null);
  }

  /**
   * Spring's FrameworkServlet publishes RequestHandledEvent after each request. Pooled threads
   * keep their ThreadLocal values, so the request context, application context and thread bundle
   * must be cleared here.
   */
  @Override
  public void onApplicationEvent(RequestHandledEvent event) {
    // MUST reset the RequestUtil state to avoid infecting the next request!
    resetCurrentRequest();
  }
}
