/*
 * Checks two adapters. ExceptionLogger passes each error call on to an SLF4J Logger with the same
 * arguments. GenericTransport, used as a CGLIB callback, makes a proxied method return null
 * without running its body.
 */
package com.norledex.rre.rrecommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.slf4j.Logger;
import org.springframework.cglib.proxy.Enhancer;

public class AdaptersTest {

	public static class RatingService {
		public String rate(String pObligor) {
			return "rated " + pObligor;
		}
	}

	@Test
	public void exceptionLoggerPassesErrorsToItsLogger() {
		List<List<Object>> lCalls = new ArrayList<List<Object>>();
		// A JDK dynamic proxy stands in for the Logger and records each call's method name and
		// arguments, so the test needs no logging backend.
		Logger lLogger = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] {Logger.class},
				(pProxy, pMethod, pArgs) -> {
					lCalls.add(Arrays.asList(pMethod.getName(), Arrays.asList(pArgs)));
					return null;
				});
		IllegalStateException lException = new IllegalStateException("boom");

		ExceptionLogger lExceptionLogger = new ExceptionLogger(lLogger);
		lExceptionLogger.error("failed");
		lExceptionLogger.error("failed again", lException);

		assertEquals(Arrays.asList(Arrays.asList("error", Arrays.asList("failed")),
				Arrays.asList("error", Arrays.asList("failed again", lException))), lCalls);
	}

	@Test
	public void genericTransportAnswersNullWithoutRunningTheMethod() {
		Enhancer lEnhancer = new Enhancer();
		lEnhancer.setSuperclass(RatingService.class);
		// Enhancer builds a subclass of RatingService whose calls all go to the callback; rate
		// would return "rated Northwind" only if the real method ran.
		lEnhancer.setCallback(new GenericTransport());

		assertNull(((RatingService) lEnhancer.create()).rate("Northwind"));
	}
}
