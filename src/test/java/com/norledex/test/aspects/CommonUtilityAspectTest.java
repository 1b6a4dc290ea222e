/*
 * Starts a Spring context holding AspectProbeService and its nested Unadvised class, then calls
 * them to see what CommonUtilityAspect does. Exceptions it does not handle come out as
 * RREBaseException with a fixed message chosen by exception type and the original as the cause,
 * while RREBaseException, FollowStandardJsonConversionException and ServletException reach the
 * caller unchanged. The Unadvised bean is not proxied and its exception arrives raw. captureLog
 * attaches an in-memory appender so the TRACE entry and exit lines can be compared exactly.
 */
package com.norledex.test.aspects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.norledex.example.RrecommonExample;
import com.norledex.rre.bizservice.AspectProbeService;
import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.rrecommon.exception.FollowStandardJsonConversionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.PersistenceException;
import javax.servlet.ServletException;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * CommonUtilityAspect around a service of the application's own in com.norledex.rre.bizservice.
 */
public class CommonUtilityAspectTest {

	private static AnnotationConfigApplicationContext gContext;
	private static AspectProbeService gService;

	@BeforeClass
	public static void startContext() {
		// One context serves every test and is closed once in closeContext.
		gContext = RrecommonExample.createContext("rre-example.properties", AspectProbeService.class, AspectProbeService.Unadvised.class);
		gService = gContext.getBean(AspectProbeService.class);
	}

	@AfterClass
	public static void closeContext() {
		gContext.close();
	}

	/**
	 * Returns whatever reject throws; fail throws AssertionError when nothing is thrown, so the
	 * return after it never runs.
	 */
	private static Exception thrownBy(AspectProbeService pService, Exception pException) {
		try {
			pService.reject(pException);
		} catch (Exception e) {
			return e;
		}
		fail("nothing thrown");
		return null;
	}

	@Test
	public void testUnhandledExceptionReachesCallerAsRreBaseException() {
		IllegalArgumentException lCause = new IllegalArgumentException("bad");
		Exception lThrown = thrownBy(gService, lCause);
		// The class is compared exactly, so a subclass of RREBaseException would not pass.
		assertEquals(RREBaseException.class, lThrown.getClass());
		assertSame(lCause, lThrown.getCause());
		assertEquals("An unhandled exception occurred.", lThrown.getMessage());
		// A PersistenceException gets a database-specific message instead of the general one.
		assertEquals("Error occurred in database processing.", thrownBy(gService, new PersistenceException("db")).getMessage());
	}

	@Test
	public void testHandledExceptionsPassUnchanged() {
		for (Exception lException : new Exception[] {new RREBaseException("E1", null, "known"),
				new FollowStandardJsonConversionException(), new ServletException("servlet")}) {
			assertSame(lException, thrownBy(gService, lException));
		}
	}

	@Test
	public void testNoAspectClassIsNotAdvised() throws Exception {
		AspectProbeService.Unadvised lUnadvised = gContext.getBean(AspectProbeService.Unadvised.class);
		// Not being a proxy is why the IllegalArgumentException below arrives as the same
		// instance, unwrapped.
		assertFalse(AopUtils.isAopProxy(lUnadvised));
		IllegalArgumentException lException = new IllegalArgumentException("bad");
		try {
			lUnadvised.reject(lException);
			fail("nothing thrown");
		} catch (IllegalArgumentException e) {
			assertSame(lException, e);
		}
	}

	/**
	 * Collects the messages that the class's logger writes at the given level and above.
	 */
	public static List<String> captureLog(Class<?> pLoggerClass, Level pLevel) {
		// Each captured entry is the formatted message only, without level or logger name.
		List<String> lLines = new ArrayList<String>();
		AbstractAppender lAppender = new AbstractAppender("capture", null, null, true, Property.EMPTY_ARRAY) {
			public void append(LogEvent pEvent) {
				lLines.add(pEvent.getMessage().getFormattedMessage());
			}
		};
		lAppender.start();
		LoggerContext lLoggerContext = (LoggerContext) LogManager.getContext(false);
		// Additivity is false, so the captured lines are not also passed to parent loggers'
		// appenders.
		LoggerConfig lLoggerConfig = new LoggerConfig(pLoggerClass.getName(), pLevel, false);
		lLoggerConfig.addAppender(lAppender, null, null);
		lLoggerContext.getConfiguration().addLogger(lLoggerConfig.getName(), lLoggerConfig);
		// updateLoggers makes existing loggers pick up the new LoggerConfig; without it the
		// appender would receive nothing.
		lLoggerContext.updateLoggers();
		return lLines;
	}

	@Test
	public void testEntryAndExitLinesAtTrace() {
		List<String> lLines = captureLog(AspectProbeService.class, Level.TRACE);
		gService.repeat("ab", 2);
		gService.bytes();
		String lName = AspectProbeService.class.getName();
		// Expected format: parameters joined in "params(...)", the return value in "with(...)",
		// and a byte array shown only by its size, here 3.
		assertEquals(Arrays.asList("ENTRY " + lName + ".repeat params(ab, 2)", "EXIT " + lName + ".repeat with(abab)",
				"ENTRY " + lName + ".bytes", "EXIT " + lName + ".bytes with(<<byte-array size:3>>)"), lLines);
	}
}
