/*
 * Runs a service whose methods carry @TxListener inside transactions driven by a
 * TransactionTemplate over a DataSourceTransactionManager on in-memory H2, and records each status
 * a listener receives. The tests check that a listener hears each transaction's outcome once
 * however many annotated calls ran in it, that an inner REQUIRES_NEW transaction reports on its
 * own, that a throwing listener does not stop the others, and that a call outside any transaction
 * fails. The RecordingListener bean is shared by all tests, so each one clears its list first.
 */
package com.norledex.test.aspects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norledex.example.RrecommonExample;
import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.rrecommon.annotation.TxListener;
import com.norledex.rre.rrecommon.enums.TransactionStatus;
import com.norledex.rre.rrecommon.spring.ITransactionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * A @TxListener method called inside a transaction of a DataSourceTransactionManager on H2.
 */
public class TxListenerAspectTest {

	private static AnnotationConfigApplicationContext gContext;
	private static ListenedService gService;
	private static TransactionTemplate gTemplate;

	/**
	 * The tests read statuses from the context's RecordingListener bean, so that bean is the
	 * instance that gets notified.
	 */
	public static class RecordingListener implements ITransactionListener {
		private final List<TransactionStatus> statuses = new ArrayList<TransactionStatus>();

		public void transactionCompleted(TransactionStatus pStatus) {
			statuses.add(pStatus);
		}

		public List<TransactionStatus> statuses() {
			return statuses;
		}
	}

	/**
	 * Always throws, so the last-but-one test can check that other listeners still run.
	 */
	public static class FailingListener implements ITransactionListener {
		public void transactionCompleted(TransactionStatus pStatus) {
			throw new IllegalStateException("listener failed");
		}
	}

	public static class ListenedService {
		@TxListener(RecordingListener.class)
		public void record() {
		}

		@TxListener(FailingListener.class)
		public void fail() {
		}
	}

	@Configuration
	public static class TxConfig {
		@Bean
		public DataSource dataSource() {
			// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive even while no connection
			// is open.
			return new DriverManagerDataSource("jdbc:h2:mem:txlistener;DB_CLOSE_DELAY=-1");
		}

		@Bean
		public DataSourceTransactionManager transactionManager(DataSource pDataSource) {
			return new DataSourceTransactionManager(pDataSource);
		}

		@Bean
		public RecordingListener recordingListener() {
			return new RecordingListener();
		}

		@Bean
		public ListenedService listenedService() {
			return new ListenedService();
		}
	}

	@BeforeClass
	public static void startContext() {
		gContext = RrecommonExample.createContext("rre-example.properties", TxConfig.class);
		gService = gContext.getBean(ListenedService.class);
		// The template uses the context's transaction manager, so the transactions it starts are
		// the ones the listeners report on.
		gTemplate = new TransactionTemplate(gContext.getBean(DataSourceTransactionManager.class));
	}

	@AfterClass
	public static void closeContext() {
		gContext.close();
	}

	@Test
	public void testListenerHearsEachCommitAndRollbackOnce() {
		List<TransactionStatus> lStatuses = gContext.getBean(RecordingListener.class).statuses();
		lStatuses.clear();
		gTemplate.executeWithoutResult(pStatus -> {
			gService.record();
			gService.record();
		});
		// Two annotated calls in one transaction still give a single COMMITTED entry.
		assertEquals(Arrays.asList(TransactionStatus.STATUS_COMMITTED), lStatuses);
		gTemplate.executeWithoutResult(pStatus -> {
			gService.record();
			// Marking rollback-only makes the template roll back, and the listener hears
			// ROLLED_BACK.
			pStatus.setRollbackOnly();
		});
		assertEquals(Arrays.asList(TransactionStatus.STATUS_COMMITTED, TransactionStatus.STATUS_ROLLED_BACK), lStatuses);
	}

	@Test
	public void testListenerOfAnInnerNewTransactionHearsThatTransaction() {
		List<TransactionStatus> lStatuses = gContext.getBean(RecordingListener.class).statuses();
		lStatuses.clear();
		TransactionTemplate lInner = new TransactionTemplate(gTemplate.getTransactionManager());
		lInner.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
		gTemplate.executeWithoutResult(pStatus -> {
			gService.record();
			lInner.executeWithoutResult(pInner -> gService.record());
			// Checked inside the outer transaction: the inner REQUIRES_NEW transaction has already
			// committed and been reported, while the outer one is still open.
			assertEquals(Arrays.asList(TransactionStatus.STATUS_COMMITTED), lStatuses);
			pStatus.setRollbackOnly();
		});
		assertEquals(Arrays.asList(TransactionStatus.STATUS_COMMITTED, TransactionStatus.STATUS_ROLLED_BACK), lStatuses);
	}

	@Test
	public void testFailingListenerDoesNotStopTheOthers() {
		List<TransactionStatus> lStatuses = gContext.getBean(RecordingListener.class).statuses();
		lStatuses.clear();
		gTemplate.executeWithoutResult(pStatus -> {
			// The failing listener is triggered first; the recording listener still hears the
			// commit.
			gService.fail();
			gService.record();
		});
		assertEquals(Arrays.asList(TransactionStatus.STATUS_COMMITTED), lStatuses);
	}

	@Test
	public void testCallWithoutTransactionFails() {
		try {
			gService.record();
			fail("no transaction is active");
		} catch (RREBaseException e) {
			// With no active transaction the call throws RREBaseException wrapping an
			// IllegalStateException whose message contains "NOT ACTIVE".
			assertTrue(e.getCause() instanceof IllegalStateException);
			assertTrue(e.getCause().getMessage().contains("NOT ACTIVE"));
		}
	}
}
