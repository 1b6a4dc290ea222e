/*
 * Checks how CommonAppContextUtil, ServiceCacheManager and TransactionHelper find beans in the
 * context built from Beans. Beans are found by name, by type, by bean name when two beans share a
 * type, and from a context bound to the current thread ahead of the shared one. For a class the
 * context does not hold, an instance is created once and reused. The two Rating beans make a
 * lookup by type ambiguous.
 */
package com.norledex.test.beans;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.norledex.example.RrecommonExample;
import com.norledex.rre.rrecommon.enums.TransactionStatus;
import com.norledex.rre.rrecommon.spring.ITransactionListener;
import com.norledex.rre.rrecommon.spring.TransactionHelper;
import com.norledex.rre.rrecommon.util.CommonAppContextUtil;
import com.norledex.rre.rrecommon.util.RequestUtil;
import com.norledex.rre.rrecommon.util.ServiceCacheManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.StaticApplicationContext;

public class BeanLookupTest {

	public static class Rating {
	}

	public static class Scorer {
	}

	public static class Notifier implements ITransactionListener {
		public void transactionCompleted(TransactionStatus pStatus) {
		}
	}

	public static class Auditor extends Notifier {
	}

	@Configuration
	public static class Beans {
		@Bean
		public Rating rating() {
			return new Rating();
		}

		@Bean
		public Rating otherRating() {
			return new Rating();
		}

		@Bean
		public Notifier notifier() {
			return new Notifier();
		}
	}

	private static AnnotationConfigApplicationContext gContext;

	@BeforeClass
	public static void startContext() {
		gContext = RrecommonExample.createContext("rre-example.properties", Beans.class);
	}

	@AfterClass
	public static void closeContext() {
		gContext.close();
	}

	@Test
	public void beansAreFoundByNameAndByType() {
		// The generic return type is inferred from the variable, here Rating.
		Rating lRating = CommonAppContextUtil.getBean("otherRating");
		assertSame(gContext.getBean("otherRating"), lRating);
		assertSame(gContext.getBean("notifier"), CommonAppContextUtil.getBean(Notifier.class));
	}

	@Test
	public void anAmbiguousTypeIsLookedUpByItsClassName() {
		// With two Rating beans, a lookup by type returns the one named "rating", matching the
		// class's simple name with a lowercase first letter.
		assertSame(gContext.getBean("rating"), CommonAppContextUtil.getBean(Rating.class));
	}

	@Test
	public void theThreadsContextWinsOverTheSharedOne() {
		StaticApplicationContext lThreadContext = new StaticApplicationContext();
		lThreadContext.registerSingleton("otherRating", Rating.class);
		// The thread-bound context is cleared in the finally block so later tests use the shared
		// context again.
		RequestUtil.setThreadScopeCurrentApplicationContext(lThreadContext);
		try {
			assertSame(lThreadContext.getBean("otherRating"), CommonAppContextUtil.getBean("otherRating"));
		} finally {
			RequestUtil.setThreadScopeCurrentApplicationContext(null);
		}
	}

	@Test
	public void serviceCacheGivesTheContextsBeanOrOneNewInstance() {
		assertSame(gContext.getBean("notifier"), ServiceCacheManager.getCache(Notifier.class));
		// Scorer is not a bean, yet the cache returns an instance and then the same one on the
		// next call.
		Scorer lScorer = ServiceCacheManager.getCache(Scorer.class);
		assertNotNull(lScorer);
		assertSame(lScorer, ServiceCacheManager.getCache(Scorer.class));
	}

	@Test
	public void transactionListenerInstancesComeFromTheContextOrAreMadeOnce() {
		assertSame(gContext.getBean("notifier"), TransactionHelper.getInstance(Notifier.class));
		// Auditor is not registered as a bean; the helper returns an instance and then the same
		// one again.
		ITransactionListener lAuditor = TransactionHelper.getInstance(Auditor.class);
		assertNotNull(lAuditor);
		assertSame(lAuditor, TransactionHelper.getInstance(Auditor.class));
	}
}
