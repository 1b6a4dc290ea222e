/*
 * Checks the state that CommonRequestUtil and RequestUtil keep for the thread and its request.
 * This covers the current request and the sources it is taken from, the session and login, the
 * jumping date that shifts the current date, dev mode, a shared map, processed flags and the
 * reference date. It also covers the clearing of that state when Spring reports a handled request.
 * startRequest puts a mock request, with or without a session, on the thread. tearDown resets the
 * thread locals and both Spring holders, so no test sees another test's request.
 */
package com.norledex.rre.rrecommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norledex.example.RrecommonExample;
import com.norledex.rre.rrecommon.resourcebundle.ResourceBundle;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.ServletRequestHandledEvent;
import org.springframework.ws.transport.context.DefaultTransportContext;
import org.springframework.ws.transport.context.TransportContextHolder;
import org.springframework.ws.transport.http.HttpServletConnection;

public class CommonRequestUtilTest {

	private static final Date DAY1 = RREUtil.parseDate("2021-03-15");
	private static final Date DAY2 = RREUtil.parseDate("2022-07-01");

	/**
	 * One servlet context per test instance, shared by every request the test starts, so
	 * attributes stored in it, such as the dev-mode flag, are seen across those requests.
	 */
	private MockServletContext servletContext = new MockServletContext();

	@After
	public void tearDown() {
		CommonRequestUtil.resetThreadLocals();
		RequestContextHolder.resetRequestAttributes();
		TransportContextHolder.setTransportContext(null);
	}

	private MockHttpServletRequest startRequest(boolean pWithSession) {
		MockHttpServletRequest lRequest = new MockHttpServletRequest(servletContext);
		if (pWithSession) {
			lRequest.setSession(new MockHttpSession(servletContext));
		}
		CommonRequestUtil.setCurrentRequest(lRequest, null, servletContext);
		return lRequest;
	}

	@Test
	public void aUsersRequestCarriesItsUserAndJumpingDate() {
		startRequest(true);
		// The login is given in lower case and read back upper-cased; a jumping date set without
		// the all-users flag becomes this request's current date.
		CommonRequestUtil.setCurrentRRESession("S1", "jdoe");
		CommonRequestUtil.setJumpingDate(DAY1, false);

		assertEquals("S1", CommonRequestUtil.getCurrentRRESessionId());
		assertEquals("JDOE", CommonRequestUtil.getCurrentLoginNetworkId());
		assertEquals(DAY1, RREUtil.getCurrentDateWithoutTime());
	}

	@Test
	public void jumpingDateForAllUsersReachesRequestsWithASession() {
		// A jumping date set for all users overrides the earlier one for this request and also
		// reaches later requests, with or without a session.
		startRequest(true);
		CommonRequestUtil.setJumpingDate(DAY1, false);
		CommonRequestUtil.setJumpingDate(DAY2, true);
		assertEquals(DAY2, RREUtil.getCurrentDateWithoutTime());

		startRequest(true);
		assertEquals(DAY2, RREUtil.getCurrentDateWithoutTime());
		startRequest(false);
		assertEquals(DAY2, RREUtil.getCurrentDateWithoutTime());
	}

	@Test
	public void outsideARequestTheThreadsJumpingDateIsKeptWithItsTime() {
		// One hour past DAY1: with no request, getCurrentDate returns the thread's jumping date
		// with its time kept. Once a request is started, getJumpingDate is null, so the thread's
		// value does not carry into the request.
		Date lDate = new Date(DAY1.getTime() + 3600000L);
		CommonRequestUtil.setJumpingDate(lDate, true);
		assertEquals(lDate, RREUtil.getCurrentDate());

		startRequest(true);
		assertNull(CommonRequestUtil.getJumpingDate());
	}

	@Test
	public void currentRequestComesFromSpringMvcThenSpringWsThenTheThread() {
		// The MVC request in RequestContextHolder is used first, then the Spring WS transport
		// connection's request, then the one set on the thread; each step adds a higher source and
		// the result switches to it.
		MockHttpServletRequest lThreadRequest = startRequest(false);
		assertSame(lThreadRequest, CommonRequestUtil.getCurrentRequest());

		MockHttpServletRequest lWsRequest = new MockHttpServletRequest();
		TransportContextHolder.setTransportContext(new DefaultTransportContext(
				new HttpServletConnection(lWsRequest, new MockHttpServletResponse()) {}));
		assertSame(lWsRequest, CommonRequestUtil.getCurrentRequest());

		MockHttpServletRequest lMvcRequest = new MockHttpServletRequest();
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(lMvcRequest));
		assertSame(lMvcRequest, CommonRequestUtil.getCurrentRequest());
	}

	@Test
	public void devModeLivesInTheServletContextElseOnTheThread() {
		// Without a request, dev mode is held on the thread. With one, it is stored as a servlet
		// context attribute, so after resetCurrentRequest the thread no longer sees it.
		// gGlobalDevMode forces true and is static, hence the finally block.
		CommonRequestUtil.setDevMode(true);
		assertTrue(CommonRequestUtil.isDevMode());
		CommonRequestUtil.setDevMode(false);
		assertFalse(CommonRequestUtil.isDevMode());

		startRequest(false);
		CommonRequestUtil.setDevMode(true);
		assertEquals(Boolean.TRUE, servletContext.getAttribute(CommonRequestUtil.CONTEXT_ATTRIBUTE_DEV$$MODE));
		CommonRequestUtil.resetCurrentRequest();
		assertFalse(CommonRequestUtil.isDevMode());

		CommonRequestUtil.gGlobalDevMode = true;
		try {
			assertTrue(CommonRequestUtil.isDevMode());
		} finally {
			CommonRequestUtil.gGlobalDevMode = false;
		}
	}

	@Test
	public void sharedContextAndProcessedFlagsLastUntilReset() {
		// The shared map and the processed flags belong to the thread; a flag is per name and id,
		// so rating 8 stays unset, and resetThreadLocals clears both.
		CommonRequestUtil.getSharedContext().put("msg", "hello");
		CommonRequestUtil.setProcessedInCurrentRequest("rating", 7L, true);

		assertEquals("hello", CommonRequestUtil.getSharedContext().get("msg"));
		assertTrue(CommonRequestUtil.isProcessedInCurrentRequest("rating", 7L));
		assertFalse(CommonRequestUtil.isProcessedInCurrentRequest("rating", 8L));

		CommonRequestUtil.resetThreadLocals();
		assertTrue(CommonRequestUtil.getSharedContext().isEmpty());
		assertFalse(CommonRequestUtil.isProcessedInCurrentRequest("rating", 7L));
	}

	@Test
	public void referenceDateIsKeptInTheSessionElseTheCurrentDate() {
		// With no request, setReferenceDate does not hold and getReferenceDate falls back to the
		// current date, here the jumping date DAY1; once a request is present, DAY2 is kept.
		CommonRequestUtil.setJumpingDate(DAY1, false);
		RequestUtil.setReferenceDate(DAY2);
		assertEquals(DAY1, RequestUtil.getReferenceDate());

		startRequest(false);
		RequestUtil.setReferenceDate(DAY2);
		assertEquals(DAY2, RequestUtil.getReferenceDate());
	}

	@Test
	public void requestHandledEventClearsTheThreadState() {
		// Publishing a ServletRequestHandledEvent, as Spring's FrameworkServlet does after each
		// request, makes the library's listener in this context clear the current request, the
		// session id, the thread's application context and the thread bundle.
		try (AnnotationConfigApplicationContext lContext = RrecommonExample.createContext("rre-example.properties")) {
			startRequest(true);
			CommonRequestUtil.setCurrentRRESession("S1", "jdoe");
			RequestUtil.setThreadScopeCurrentApplicationContext(lContext);
			RequestUtil.setRequestSpecificResourceBundle(ResourceBundle.getNewResourceBundle(), null);

			lContext.publishEvent(new ServletRequestHandledEvent(this, "/rre", "127.0.0.1", "GET", "rre", null, null, 5L));

			assertNull(CommonRequestUtil.getCurrentRequest());
			assertNull(CommonRequestUtil.getCurrentRRESessionId());
			assertNull(RequestUtil.getThreadScopeCurrentApplicationContext());
			assertNull(RequestUtil.getRequestSpecificResourceBundle());
		}
	}
}
