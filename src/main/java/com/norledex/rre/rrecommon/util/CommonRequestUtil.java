package com.norledex.rre.rrecommon.util;

import com.norledex.rre.common.enums.Privilege;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.RequestHandledEvent;
import org.springframework.ws.transport.context.TransportContext;
import org.springframework.ws.transport.context.TransportContextHolder;
import org.springframework.ws.transport.http.HttpServletConnection;

/**
 * Contains all sorts of capability methods used at request level.
 *
 */
@Component
public class CommonRequestUtil implements ApplicationListener<RequestHandledEvent>
{

	private static Logger gLogger = LoggerFactory.getLogger(RREUtil.class);

	public static final String NON_STANDARD_VM_CONSTRUCTION = "NON_STANDARD_VM_CONSTRUCTION";

	/**
	 * Session, context and request keys are the same string. Only the scope they are stored in
	 * tells them apart.
	 */
	public static final String SESSION_ATTRIBUTE_JUMPING$$DATE = "JUMPING$$DATE";

	public static final String CONTEXT_ATTRIBUTE_JUMPING$$DATE = "JUMPING$$DATE";
	public static final String REQUEST_ATTRIBUTE_JUMPING$$DATE = "JUMPING$$DATE";

	public static final String CONTEXT_ATTRIBUTE_DEV$$MODE = "DEV$$MODE";
	public static final String REQUEST_ATTRIBUTE_SESSION$$INVALIDATE = "SESSION$$INVALIDATE";
	public static final String REQUEST_ATTRIBUTE_SESSION$$CREATE = "SESSION$$CREATE";

	public static final String RRE_PAGE_RENDER_PAGE_PRIVILEGE = "RRE_PAGE_RENDER_PAGE_PRIVILEGE";

	public static final String SESSION_ATTRIBUTE_INVALIDATION_MODE = "SESSION_ATTRIBUTE_INVALIDATION_MODE";

	public static final String REQUEST_ATTRIBUTE_ENABLE_BROWSER_CACHE_OF_CONTENT = "ENABLE$$CACHE$$OF$$CONTENT";



		// flag so that code that is not request related can set it in a static way for entire app
		// (for example, code executed on application start up)

		public static boolean gGlobalDevMode = false;


		/**
		 * Application config that defines whether to show the exception to the client (only appropriate from DEV environment)
		 */
		public static Boolean gShowDetailedException = false;

	/**
	 * used to store the current request in a thread safe manner, as fallback when the
	 * request is not available from Spring.
	 */
	private static ThreadLocal<HttpServletRequest> currentRequest = new ThreadLocal<HttpServletRequest>();

	/**
	 * Fallback for getServletContext when no web application context is loaded. It is filled by
	 * setCurrentRequest.
	 */
	private static ThreadLocal<ServletContext> currentServletContext = new ThreadLocal<ServletContext>();


	/**
	 * To store the current RRE session id for this request. This is used by internal programs to get the current RRE session
	 */
	private static ThreadLocal<String> gRRESessionTL = new ThreadLocal<String>();

	/**
	 * To store the current RRE Login id (network id of user) for this request. This is used by internal programs to get the current User
	 */
	private static ThreadLocal<String> gLoginNetworkIdTL = new ThreadLocal<String>();

	/**
	 * To store the provider/channel from where this request came. This is used by internal programs to get the current provider
	 */
	private static ThreadLocal<String> gOriginatingNativeAppTL = new ThreadLocal<String>();

	/**
	 * To store the originating credit reference id of this request
	 */
	private static ThreadLocal<String> gOriginatingCreditRefTL = new ThreadLocal<String>();

	/**
	 * Store arbitrary map in this to be used for "passing data between layers" - See getSharedContext()
	 */
	private static ThreadLocal<Map<Object, Object>> gSharedContextTL = new ThreadLocal<Map<Object, Object>>();

	/**
	 * To store the dev mode for thread local manner.
	 * - only for use for non-HTTP environments (that is, other than WEB/Spring MVC). Other environments can use this only if right context is not available.
	 * - use isDevMode() for all other classes.
	 *
	 */
	private static ThreadLocal<Boolean> gDevModeTL = new ThreadLocal<Boolean>();

	/**
	 * To store the jumping date for thread local manner.
	 * - use this only for use in non-HTTP environments (that is, other than WEB/Spring MVC). Other environments can use this only if right context is not available.
	 *
	 */
	private static ThreadLocal<Date> gJumpingDateTL = new ThreadLocal<Date>();

	/**
	 * To store the category of processing that have been done in current request.
	 */
	private static ThreadLocal<Map<String, Boolean>> gProcessedInRequestTL = new ThreadLocal<Map<String, Boolean>>()
	{
		protected Map<String, Boolean> initialValue()
		{
			// Each thread gets its own map on first get, so this ThreadLocal never yields null.
			return new ConcurrentHashMap<String, Boolean>();
		}
	};

	/**
	 * Reset all static thread local variables
	 */
	public static void resetThreadLocals()
	{
		// Values are set to null rather than removed. The shared-context map is emptied in place,
		// so a map given to setSharedContext is cleared for any other holder too.
		currentRequest.set(null);
		currentServletContext.set(null);

		gRRESessionTL.set(null);
		gLoginNetworkIdTL.set(null);
		gOriginatingNativeAppTL.set(null);
		gOriginatingCreditRefTL.set(null);
		if (gSharedContextTL.get() != null)
		{
			gSharedContextTL.get().clear();
		}
		gDevModeTL.set(null);
		gJumpingDateTL.set(null);

		gProcessedInRequestTL.get().clear();
		MDC.remove("User");

	}


	@Override
	public void onApplicationEvent(RequestHandledEvent event) {
	   // Spring MVC publishes RequestHandledEvent after each request. With the default synchronous
	   // multicaster this runs on the request thread, so its next request starts with empty state.
	   resetThreadLocals();
	}

	/**
	 * @return the current request set to this thread
	 */
	public static HttpServletRequest getCurrentRequest()
	{
		// by default we try to get request from Spring mvc
		HttpServletRequest lRequest = null;


		try
		{

			// Lookup order is the Spring MVC request, then the Spring-WS HTTP connection, then the
			// value from setCurrentRequest. This is checked first because currentRequestAttributes
			// throws when nothing is bound.
			if (RequestContextHolder.getRequestAttributes() != null) {
				lRequest = ((ServletRequestAttributes)RequestContextHolder.currentRequestAttributes()).getRequest();
				if (lRequest != null) {
					return lRequest;
				}
			}


			if (TransportContextHolder.getTransportContext() != null) {
				TransportContext lTransportContext = TransportContextHolder.getTransportContext();
				// Non-HTTP transports carry no servlet request and fall through to the thread
				// local.
				if (lTransportContext.getConnection() instanceof HttpServletConnection) {
					lRequest = ((HttpServletConnection) lTransportContext.getConnection()).getHttpServletRequest();
					if (lRequest != null) {
						return lRequest;
					}
				}
			}
		}
		catch (Exception ex)
		{
			// Failures, such as non-servlet request attributes failing the cast, are logged and
			// fall back to the thread local.
			gLogger.info("Error getting Current Request from RequestContextHolder", ex);
		}

		return currentRequest.get();
	}


	/**
	 * @return the current servlet context, or the one set to this thread
	 */
	public static ServletContext getServletContext()
	{

		try
		{
	        // With no web application context loaded this throws NullPointerException. It is
	        // logged at debug level before the thread-local fallback is used.
	        return ContextLoader.getCurrentWebApplicationContext().getServletContext();

		}
		catch (NullPointerException e)
		{
		    gLogger.debug("Exception while getting request from Servlet Context");
		}

		catch (Exception ex)
		{
			gLogger.info("Exception while getting request from Servlet Context", ex);
		}

		return currentServletContext.get();
	}


	/**
	 * Used to set the current servlet request to the thread local
	 * @param pRequest
	 * @param pResponse
	 * @param pServletContext
	 */
	public static void setCurrentRequest(HttpServletRequest pRequest, HttpServletResponse pResponse, ServletContext pServletContext)
	{
		currentRequest.set(pRequest);
		currentServletContext.set(pServletContext);
	}

	/**
	 *
	 * Reset all thread local current request variables
	 */
	public static void resetCurrentRequest()
	{
		currentRequest.set(null);
		currentServletContext.set(null);
	}


	/**
	 * Enable Dev Mode
	 *
	 */
	public static void enableDevMode()
	{
		// The thread flag is cleared so it holds a value only when no servlet context exists.
		// Otherwise the setting lives in the servlet context and applies to every thread.
		gDevModeTL.set(null);
		if (getServletContext() != null)
			getServletContext().setAttribute(CONTEXT_ATTRIBUTE_DEV$$MODE, Boolean.TRUE);
		else
			gDevModeTL.set(true);

	}

	/**
	 * Disable Dev Mode
	 *
	 */
	public static void disableDevMode()
	{
		gDevModeTL.set(null);
		// The attribute is removed rather than set to false, so isDevMode falls to the
		// just-cleared thread flag and returns false.
		if (getServletContext() != null)
			getServletContext().removeAttribute(CONTEXT_ATTRIBUTE_DEV$$MODE);
		else
			gDevModeTL.set(false);

	}

	/**
	 * Enable Dev Mode
	 *
	 * @param pIsDevMode
	 */
	public static void setDevMode(boolean pIsDevMode)
	{
		if (pIsDevMode)
			enableDevMode();
		else
			disableDevMode();
	}

	/*
	 * Is Dev Mode
	 */
	public static boolean isDevMode()
	{
		// The global flag can only force dev mode on. It overrides both the servlet-context
		// attribute and the thread flag.
		if (gGlobalDevMode)
			return true;
		if ((getServletContext() != null) && (getServletContext().getAttribute(CONTEXT_ATTRIBUTE_DEV$$MODE) != null))
		{
			return (Boolean) getServletContext().getAttribute(
					CommonRequestUtil.CONTEXT_ATTRIBUTE_DEV$$MODE);
		}
		else
		{
			return (gDevModeTL.get() == null ? false : gDevModeTL.get());
		}
	}


	/**
	 * Set the Jumping Date in the given scope
	 *
	 * @param pDate
	 * @param pIsForAllUsers
	 */
	public static void setJumpingDate(Date pDate, boolean pIsForAllUsers)
	{
		// Without a request the date goes to the thread local. With a request but no session, a
		// per-user date is dropped.
		HttpServletRequest lRequest = getCurrentRequest();
		if (lRequest != null)
		{
			// only set if jumping scope is not alredy defined
			HttpSession lSession = lRequest.getSession(false);
			// For all users, this session's own date is removed so the servlet-context date
			// applies to it. A servlet context must exist whenever a request does.
			if (pIsForAllUsers)
			{
				if (lSession != null)
				{
					lSession.removeAttribute(SESSION_ATTRIBUTE_JUMPING$$DATE);
				}

				getServletContext().setAttribute(CONTEXT_ATTRIBUTE_JUMPING$$DATE, pDate);
			}
			else if (lSession != null)
			{
				// A per-user date goes to the session only when no application-wide date is set.
				// Otherwise it is kept on the request, and only the first one is kept.
				if (getServletContext().getAttribute(CONTEXT_ATTRIBUTE_JUMPING$$DATE) == null)
				{
					lSession.setAttribute(SESSION_ATTRIBUTE_JUMPING$$DATE, pDate);
				}
				else if (lRequest.getAttribute(REQUEST_ATTRIBUTE_JUMPING$$DATE) == null)
				{
					lRequest.setAttribute(REQUEST_ATTRIBUTE_JUMPING$$DATE, pDate);
				}
			}
		}
		else
		{// not inside
			// a
			// request
			//
			gJumpingDateTL.set(pDate);
		}
	}

	/**
	 * get the jumping date based on the current scope
	 */
	public static Date getJumpingDate()
	{
		Date lReturnDate = null;
		HttpServletRequest lRequest = getCurrentRequest();
		if (lRequest != null)
		{
			HttpSession lSession = lRequest.getSession(false);
			// The session's own date comes first. When there is no session or it holds no date,
			// the application-wide date applies.
			if (lSession != null)
			{
				lReturnDate = (Date) lSession.getAttribute(SESSION_ATTRIBUTE_JUMPING$$DATE);
			}
			if (lReturnDate == null)
			{
				if ((getServletContext() != null)
						&& (getServletContext().getAttribute(CONTEXT_ATTRIBUTE_JUMPING$$DATE) != null))
				{
					lReturnDate = (Date) getServletContext().getAttribute(CONTEXT_ATTRIBUTE_JUMPING$$DATE);
				}
			}

			if (lReturnDate != null)
			{
				Calendar lCal = Calendar.getInstance();
				Calendar lJumpingCal = Calendar.getInstance();
				lJumpingCal.setTime(lReturnDate);
				// Only year, month and day come from the stored date, and the time of day is the
				// current time. A stored day D at 09:00, read at 14:30, gives day D at 14:30.
				lCal.set(Calendar.YEAR, lJumpingCal.get(Calendar.YEAR));
				lCal.set(Calendar.MONTH, lJumpingCal.get(Calendar.MONTH));
				lCal.set(Calendar.DATE, lJumpingCal.get(Calendar.DATE));

				lReturnDate = lCal.getTime();
			}
		}
		else
		{// not inside
			// a
			// request
			//
			lReturnDate = gJumpingDateTL.get();
		}
		// Outside a request the thread-local date is returned unchanged, time included.
		return lReturnDate;
	}


	/**
	 * Set the RRE session id and Login Network ID in the thread local variable.
	 * @param pRreSessionId
	 */
	public static void setCurrentRRESession(String pRreSessionId, String pNetworkId)
	{
		gRRESessionTL.set(pRreSessionId);
		// The network id is upper-cased, with null staying null, but the MDC "User" entry keeps
		// the original case.
		gLoginNetworkIdTL.set(pNetworkId == null ? pNetworkId : pNetworkId.toUpperCase());
		MDC.put("User", pNetworkId);
	}

	/**
	 * Get the RRE session id stored in the thread local variable. This id will be used for identifying User's RRE session post login
	 * @return
	 */
	public static String getCurrentRRESessionId()
	{
		return gRRESessionTL.get();
	}

	/**
	 * Get the RRE current login network id
	 * @return
	 */
	public static String getCurrentLoginNetworkId()
	{
		return gLoginNetworkIdTL.get();
	}

	/**
	 * Set the RRE Originating info in the thread local variable.
	 * @param pOriginatingNativeApp
	 * @param pOriginatingCreditReferenceId
	 */
	public static void setOriginationInfo(String pOriginatingNativeApp, String pOriginatingCreditReferenceId)
	{
		gOriginatingNativeAppTL.set(pOriginatingNativeApp);
		gOriginatingCreditRefTL.set(pOriginatingCreditReferenceId);
	}

	/**
	 * Get the RRE originating native app as stored in thread local variable.
	 * @return
	 */
	public static String getOriginatingNativeApp()
	{
		return gOriginatingNativeAppTL.get();
	}

	/**
	 * Get the RRE originating credit reference id as stored in thread local variable.
	 * @return
	 */
	public static String getOriginatingCreditReferenceId()
	{
		return gOriginatingCreditRefTL.get();
	}



	/**
	 * Get the shared context i.e a MAP Object which can hold any arbitrary key-value pairs set by
	 * one layer of App which can be accessed by other tiers in the same request. <br>
	 * One example could be to use this map to set i18n msgs in one layer and read those vars
	 * in another tier to show them on page.
	 *
	 * @return
	 */
	public static Map<Object, Object> getSharedContext()
	{
		// Created lazily per thread. resetThreadLocals empties it but keeps the same instance.
		Map<Object, Object> lMap = gSharedContextTL.get();
		if (lMap == null)
		{
			lMap = new HashMap<Object,Object>();
			gSharedContextTL.set(lMap);
		}
		return lMap;
	}

	/**
	 * Set a shared context map.
	 *
	 * @param pSharedContextMap
	 */
	public static void setSharedContext(Map pSharedContextMap)
	{
		// The map is used as given, not copied. Null is allowed, and the next getSharedContext
		// then creates a new map.
		gSharedContextTL.set(pSharedContextMap);
	}

	/**
	 * @param pSession
	 * @return true if the given session is a new session for current user in current request
	 */
	public static boolean isNewSession(HttpSession pSession) {

		boolean lIsNewSession = false;
		if (pSession != null) {
			// 1. native session new
			if (pSession.isNew()) {
				lIsNewSession = true;
			} else {
				// 2. check if this is explicitly set to new by app context
				Boolean lCreate = (Boolean) pSession.getAttribute(REQUEST_ATTRIBUTE_SESSION$$CREATE);
				if (Boolean.TRUE.equals(lCreate)) {
					lIsNewSession = true;
				}
			}

		}
		return lIsNewSession;
	}

	/**
	 * Set the page access privilege.
	 * @param pPrivilege
	 */
	public static void setPageAccessPrivilege(Privilege pPrivilege) {
		// Needs a current request, and without one this throws NullPointerException. The same
		// holds for the request-attribute setters and getter below.
		getCurrentRequest().setAttribute(RRE_PAGE_RENDER_PAGE_PRIVILEGE, pPrivilege);
	}

	/**
	 * Get the privilege set for page access, set in the page initialization.
	 * @return
	 */
	public static Privilege getPageAccessPrivilege() {
		return (Privilege) getCurrentRequest().getAttribute(RRE_PAGE_RENDER_PAGE_PRIVILEGE);
	}

	/**
	 * Use this when view model construction should NOT happen through xml-mapping
	 * (the standard mapping done by spring-manager)
	 *
	 * @param pViewModelConstruction
	 */
	public static void setNonStandardPageViewModelConstruction(
			String pViewModelConstruction) {
		getCurrentRequest().setAttribute(NON_STANDARD_VM_CONSTRUCTION,pViewModelConstruction);
	}

	/**
	 * Use this if a page can be cached by browser - do this for INFO pages only
	 */
	public static void enableCacheOfContent() {
		getCurrentRequest().setAttribute(REQUEST_ATTRIBUTE_ENABLE_BROWSER_CACHE_OF_CONTENT, true);
	}

	/**
	 * NOTE: USE FOR LOGGING PURPOSE ONLY
	 * Get a short code for the current weblogic instance: the last 4 characters of the instance name
	 * @return the instance code for the current weblogic instance
	 */
	public static String getWeblogicNodeCode()
	{
		//-Dweblogic.Name=RRE_Server2
		String lWLNode = System.getProperty("weblogic.Name");
		// A missing property gives an empty string, and names of four characters or fewer are
		// returned whole. For example, "RRE_Server2" gives "ver2".
		if (lWLNode == null)
		{
			lWLNode = "";
		}
		else if (lWLNode.length() > 4)
		{
			lWLNode = lWLNode.substring(lWLNode.length() - 4);
		}

		return lWLNode;
	}

	/**
	 * NOTE: USE FOR LOGGING PURPOSE ONLY
	 * Get the Uniquely identify name for the current weblogic instance. Includes the instnance name
	 * @return the instance name for the current weblogic instance
	 */
	public static String getWeblogicNodeName()
	{
		//-Dweblogic.Name=RRE_Server2
		String lWLNode = System.getProperty("weblogic.Name");

		// Null when the property is not set, unlike getWeblogicNodeCode.
		return lWLNode;
	}


	/**
	 * Return if the given category of processing had been done in current request. If this is the case, we,
	 * ideally may want to not go ahead with the same processing again. This is useful for scenarios that can
	 * occur in an arbitrary manner
	 *
	 * @param pCategory
	 * @param pKey
	 * @return
	 */
	public static boolean isProcessedInCurrentRequest(String pCategory, Object pKey) {

		boolean lRet = false;
		// The key is the category, "|" and the key's text. A null key becomes "null", so it shares
		// an entry with the string key "null".
		String lKey = pCategory+"|"+(pKey == null?"null":pKey.toString());
		if (gProcessedInRequestTL.get().containsKey(lKey)) {
			Boolean lRet1 = gProcessedInRequestTL.get().get(lKey);
			if (lRet1 != null) {
				lRet = lRet1;
			}
		}

		return lRet;
	}

	/**
	 * Set the status of a certain category to indicate that this had been done in current request
	 *
	 * @param pCategory
	 * @param pKey
	 * @param pIsProcessed
	 */
	public static void setProcessedInCurrentRequest(String pCategory, Object pKey, boolean pIsProcessed) {
		String lKey = pCategory+"|"+(pKey == null?"null":pKey.toString());
		// Storing false keeps the entry but reads back as not processed. Entries last until
		// resetThreadLocals empties the map.
		gProcessedInRequestTL.get().put(lKey, pIsProcessed);
	}

	/**
	 * Sets the property that indicates if detailed exception info should be shown or not
	 *
	 * @param pShow
	 */
	public static void setShowDetailedException(Boolean pShow)
	{
		// Static and application-wide, not per thread. Null is stored as given and read back as
		// false.
		gShowDetailedException = pShow;
	}

	/**
	 * Returns if the detailed error info should be shown to client
	 * @return
	 */
	public static boolean getShowDetailedException()
	{
		return Boolean.TRUE.equals(gShowDetailedException);
	}
}
