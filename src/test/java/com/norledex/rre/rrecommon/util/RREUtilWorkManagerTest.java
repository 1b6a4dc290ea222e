/*
 * Binds a WorkManager in an in-memory JNDI context from Spring's SimpleNamingContextBuilder and
 * expects RREUtil.getWorkManager to return it from java:comp/env/wm/messageQueueWorkManager, or to
 * throw RREBaseException when nothing is bound there.
 */
package com.norledex.rre.rrecommon.util;

import static org.junit.Assert.assertSame;

import com.norledex.rre.common.exception.RREBaseException;

import commonj.work.WorkManager;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

public class RREUtilWorkManagerTest {

	@Test
	public void getWorkManagerReturnsTheBoundWorkManager() throws Exception {
		// Answers null to every call, because only its identity is checked.
		WorkManager lWorkManager = (WorkManager) Proxy.newProxyInstance(WorkManager.class.getClassLoader(),
				new Class<?>[] {WorkManager.class}, (pProxy, pMethod, pArgs) -> null);
		SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:comp/env/wm/messageQueueWorkManager", lWorkManager);
		assertSame(lWorkManager, RREUtil.getWorkManager());
	}

	@Test(expected = RREBaseException.class)
	public void getWorkManagerWithNoneBoundThrows() throws Exception {
		// emptyActivatedContextBuilder clears earlier bindings, so this result does not depend on
		// test order.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		RREUtil.getWorkManager();
	}
}
