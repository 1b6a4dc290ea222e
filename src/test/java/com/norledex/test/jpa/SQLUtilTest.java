/*
 * Checks the dynamic JPQL builder DynamicParameters against five seeded Rating rows, one of them
 * soft-deleted. startContext builds the Spring context and persists the rows once through
 * StandardEntityListenerTest.inTransaction. Each test then builds its parameters, usually starting
 * from where(), and runs them through ids, which returns the matching ratingIds in query order.
 * The tests only read, so they do not depend on each other's order.
 */
package com.norledex.test.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norledex.example.RrecommonExample;
import com.norledex.rre.common.enums.DeletedIndicator;
import com.norledex.rre.rrecommon.util.SQLUtil.DynamicParameters;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class SQLUtilTest {

	private static AnnotationConfigApplicationContext gContext;
	private static EntityManagerFactory gFactory;

	@BeforeClass
	public static void startContext() {
		gContext = RrecommonExample.createContext("rre-example.properties", Rating.JpaConfig.class);
		gFactory = gContext.getBean(EntityManagerFactory.class);
		String[] lNames = {"Alpha Corp", "alpha_beta", "ALPHAXBETA", "O'Brien", "Gamma"};
		StandardEntityListenerTest.inTransaction(gFactory, pEm -> {
			for (int i = 0; i < lNames.length; i++) {
				Rating lRating = new Rating(i + 1, lNames[i]);
				// Only index 2, which is id 3 "ALPHAXBETA", is marked deleted. It differs from
				// "alpha_beta" only by the X, so the tests can show both the deleted filter and
				// literal underscore handling.
				lRating.setDeleteIndicatorEnum(i == 2 ? DeletedIndicator.DELETED : DeletedIndicator.NOT_DELETED);
				pEm.persist(lRating);
			}
		});
	}

	@AfterClass
	public static void closeContext() {
		gContext.close();
	}

	/**
	 * Uses a fresh entity manager for each query and closes it even if the query fails. Results
	 * are mapped to ids, for example [2, 1].
	 */
	private static List<Long> ids(DynamicParameters pParams) {
		EntityManager lEm = gFactory.createEntityManager();
		try {
			return pParams.getQuery(lEm, Rating.class).getResultList().stream().map(Rating::getRatingId).collect(Collectors.toList());
		} finally {
			lEm.close();
		}
	}

	private static DynamicParameters where() {
		DynamicParameters lParams = new DynamicParameters("select r from Rating r");
		lParams.setAppendWhereClause(true);
		lParams.setOrderByColumn("r.ratingId");
		return lParams;
	}

	@Test
	public void findsRowsByWildcardEnumAndSkippedNullItems() {
		DynamicParameters lParams = where();
		lParams.newParameterItem("name", "r.ratingName", " alpha* ");
		lParams.newParameterItem("deleted", "r.deletedInd", DeletedIndicator.NOT_DELETED);
		lParams.newParameterItem("by", "r.createdBy", null);
		lParams.setOrderByColumn("r.ratingId desc");
		// Rows 1 and 2 start with "alpha" once the value is trimmed and compared
		// case-insensitively. Row 3 also fits the pattern but is dropped by the NOT_DELETED item,
		// and the null createdBy item adds no condition.
		assertEquals(Arrays.asList(2L, 1L), ids(lParams));
		lParams.setMaxResults(1);
		assertEquals(Arrays.asList(2L), ids(lParams));
	}

	@Test
	public void escapesLikeCharactersAndMatchesExactValuesAsParameters() {
		DynamicParameters lParams = where();
		lParams.newParameterItem("name", "r.ratingName", "alpha_beta");
		// Only row 2 is expected. If the underscore acted as a LIKE wildcard, row 3 "ALPHAXBETA"
		// would match too, because no deleted filter is set here.
		assertEquals(Arrays.asList(2L), ids(lParams));

		lParams = where();
		lParams.newParameterItem("name", "r.ratingName", "o'brien").setWildCardSearch(false);
		assertEquals(Arrays.asList(4L), ids(lParams));
		// The value containing a quote must reach the database as a bound parameter, not as text
		// in the generated SQL.
		assertFalse(lParams.getSql().contains("brien"));

		lParams = where();
		lParams.newParameterItem("name", "r.ratingName", "gamma").setWildCardSearch(false).setConvertToUpper(false);
		// With uppercasing turned off, "gamma" no longer equals the stored "Gamma", so the exact
		// match finds nothing.
		assertEquals(Arrays.asList(), ids(lParams));
	}

	@Test
	public void continuesAnExistingWhereClauseWithSuffix() {
		DynamicParameters lParams = new DynamicParameters("select r from Rating r where r.ratingId > 1");
		lParams.setWhereClausePreExists(true);
		lParams.newParameterItem("deleted", "r.deletedInd", DeletedIndicator.NOT_DELETED);
		lParams.setSuffixSQL(" and r.ratingId < 5");
		lParams.setOrderByColumn("r.ratingId");
		// The item is joined to the existing where clause and the suffix comes after it. Ids 2 to
		// 4 pass the range, and the deleted id 3 is removed.
		assertEquals(Arrays.asList(2L, 4L), ids(lParams));
	}

	@Test
	public void nullItemsAreSkippedUnlessKept() {
		DynamicParameters lParams = where();
		lParams.newParameterItem("by", "r.createdBy", null);
		assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), ids(lParams));
		lParams.newParameterItem("name", "r.ratingName", null).setSkipIfNull(false);
		// Kept as a condition, the null name matches no row, since every seeded row has a name.
		assertEquals(Arrays.asList(), ids(lParams));
	}
}
