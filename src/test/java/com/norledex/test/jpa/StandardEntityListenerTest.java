/*
 * Checks that the JPA entity listener fills the audit columns on Rating from the per-thread
 * request state held by CommonRequestUtil. Tests set the current request, session user or
 * origination info, write through inTransaction or update, and read back with load in a separate
 * entity manager, so each assertion sees committed values. The thread-local state carries across
 * calls within a test and is cleared after each test by resetRequest. Each test uses its own
 * rating id because one context and database serve the whole class.
 */
package com.norledex.test.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.norledex.example.RrecommonExample;
import com.norledex.rre.common.enums.DeletedIndicator;
import com.norledex.rre.rrecommon.util.CommonRequestUtil;
import com.norledex.rre.rrecommon.util.RREUtil;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class StandardEntityListenerTest {

	private static AnnotationConfigApplicationContext gContext;
	private static EntityManagerFactory gFactory;

	@BeforeClass
	public static void startContext() {
		gContext = RrecommonExample.createContext("rre-example.properties", Rating.JpaConfig.class);
		gFactory = gContext.getBean(EntityManagerFactory.class);
	}

	@AfterClass
	public static void closeContext() {
		gContext.close();
	}

	@After
	public void resetRequest() {
		// Without this reset, a user set by one test would be stamped on rows written by the next.
		CommonRequestUtil.resetThreadLocals();
	}

	/**
	 * Commits only if pWork returns normally; the manager is closed either way, so an exception
	 * leaves the work uncommitted. SQLUtilTest reuses this method to seed its rows.
	 */
	static void inTransaction(EntityManagerFactory pFactory, Consumer<EntityManager> pWork) {
		EntityManager lEm = pFactory.createEntityManager();
		try {
			lEm.getTransaction().begin();
			pWork.accept(lEm);
			lEm.getTransaction().commit();
		} finally {
			lEm.close();
		}
	}

	private static void update(long pId, Consumer<Rating> pChange) {
		// The entity is managed inside the transaction, so changes made by pChange are written at
		// commit without an explicit merge. pId must exist, or the consumer receives null.
		inTransaction(gFactory, pEm -> pChange.accept(pEm.find(Rating.class, pId)));
	}

	private static Rating load(long pId) {
		EntityManager lEm = gFactory.createEntityManager();
		try {
			// The returned entity is detached once the manager closes.
			return lEm.find(Rating.class, pId);
		} finally {
			lEm.close();
		}
	}

	private static Date date(int pYear, int pMonth, int pDay, int pHour) {
		// Takes a 1-based month, because Calendar months start at 0. For example, date(2024, 3,
		// 15, 0) is midnight on 15 March 2024 in the default time zone.
		return new GregorianCalendar(pYear, pMonth - 1, pDay, pHour, 0).getTime();
	}

	@Test
	public void auditsInsertUpdateAndSoftDeleteOfTheRequestUser() {
		MockHttpServletRequest lRequest = new MockHttpServletRequest();
		MockHttpSession lSession = new MockHttpSession();
		// The created and updated dates are expected to take their day from this session date
		// rather than from the clock.
		lSession.setAttribute(CommonRequestUtil.SESSION_ATTRIBUTE_JUMPING$$DATE, date(2024, 3, 15, 0));
		lRequest.setSession(lSession);
		CommonRequestUtil.setCurrentRequest(lRequest, null, lRequest.getServletContext());
		CommonRequestUtil.setCurrentRRESession("S1", "jdoe");
		Rating lRating = new Rating(1, "Alpha");
		lRating.setEffectiveDate(date(2024, 1, 10, 13));
		lRating.setExpiryDate(date(2025, 1, 10, 13));
		inTransaction(gFactory, pEm -> pEm.persist(lRating));
		Rating lSaved = load(1);
		// The login name is expected in upper case, and the 13:00 effective and expiry times are
		// expected to be truncated to midnight.
		assertEquals("JDOE", lSaved.getCreatedBy());
		assertEquals(date(2024, 3, 15, 0), RREUtil.getDateWithoutTime(lSaved.getCreatedDttm()));
		assertNull(lSaved.getUpdatedBy());
		assertEquals(date(2024, 1, 10, 0), lSaved.getEffectiveDate());
		assertEquals(date(2025, 1, 10, 0), lSaved.getExpiryDate());

		CommonRequestUtil.setCurrentRRESession("S2", "asmith");
		update(1, pRating -> pRating.setRatingName("Alpha 2"));
		Rating lUpdated = load(1);
		assertEquals("ASMITH", lUpdated.getUpdatedBy());
		assertEquals(date(2024, 3, 15, 0), RREUtil.getDateWithoutTime(lUpdated.getUpdatedDttm()));
		assertNull(lUpdated.getDeletedBy());

		CommonRequestUtil.setCurrentRRESession("S3", "bwong");
		update(1, pRating -> pRating.setDeleteIndicatorEnum(DeletedIndicator.DELETED));
		Rating lDeleted = load(1);
		assertEquals("BWONG", lDeleted.getDeletedBy());
		assertNotNull(lDeleted.getDeletedDttm());
		// A soft delete sets only the deleted columns. The updater and update time from the
		// previous step stay as they were.
		assertEquals("ASMITH", lDeleted.getUpdatedBy());
		assertEquals(lUpdated.getUpdatedDttm(), lDeleted.getUpdatedDttm());
	}

	@Test
	public void auditsAsTheOriginatingAppThenAsRre() {
		CommonRequestUtil.setOriginationInfo("ABC", "CR-1");
		inTransaction(gFactory, pEm -> pEm.persist(new Rating(2, "Beta")));
		CommonRequestUtil.resetThreadLocals();
		inTransaction(gFactory, pEm -> pEm.persist(new Rating(3, "Gamma")));
		assertEquals("ABC", load(2).getCreatedBy());
		// With origination info set, the creator is the originating app code; after the reset it
		// falls back to RRE.
		assertEquals("RRE", load(3).getCreatedBy());
	}

	@Test
	public void updatingARowLoadedAsDeletedIsAnUpdate() {
		Rating lRating = new Rating(4, "Delta");
		lRating.setDeleteIndicatorEnum(DeletedIndicator.DELETED);
		inTransaction(gFactory, pEm -> pEm.persist(lRating));
		CommonRequestUtil.setCurrentRRESession("S4", "cdoe");
		update(4, pRating -> pRating.setExpiryDate(date(2026, 6, 30, 17)));
		Rating lUpdated = load(4);
		assertEquals("CDOE", lUpdated.getUpdatedBy());
		// The row was already deleted when loaded, so changing another field counts as an update
		// and sets no deleted columns.
		assertNull(lUpdated.getDeletedBy());
		assertEquals(date(2026, 6, 30, 0), lUpdated.getExpiryDate());
	}
}
