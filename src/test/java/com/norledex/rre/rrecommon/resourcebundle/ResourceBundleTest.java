/*
 * Checks how the library's ResourceBundle resolves texts: by locale with an English fallback, by
 * reference date, through a delegating chain, through a bundle set for the thread, and from a list
 * of keys. The whole class shares one context from RrecommonExample, so the messageSource bean
 * with welcome and rating exists. tearDown clears the thread's request and resets the locale to
 * English, so one test's thread state does not leak into the next.
 */
package com.norledex.rre.rrecommon.resourcebundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norledex.example.RrecommonExample;
import com.norledex.rre.rrecommon.spring.CustomRequestContext;
import com.norledex.rre.rrecommon.util.CommonRequestUtil;
import com.norledex.rre.rrecommon.util.RREUtil;
import com.norledex.rre.rrecommon.util.RequestUtil;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;

public class ResourceBundleTest {

	private static AnnotationConfigApplicationContext gContext;

	@BeforeClass
	public static void startContext() {
		gContext = RrecommonExample.createContext("rre-example.properties");
	}

	@AfterClass
	public static void closeContext() {
		gContext.close();
	}

	@After
	public void tearDown() {
		RequestUtil.resetCurrentRequest();
		RequestUtil.setCurrentLocale(Locale.ENGLISH);
	}

	/**
	 * Builds a separate bundle holding one key with its English and French texts.
	 */
	private static ResourceBundle bundle(String pKey, String pEnglish, String pFrench) {
		ResourceBundle lBundle = ResourceBundle.getNewResourceBundle();
		lBundle.addResource(pKey, pEnglish, pFrench);
		return lBundle;
	}

	@Test
	public void customRequestContextGivesTheTextInTheThreadsLocale() {
		// The locale is put on the thread before the request context is built; changeLocale is
		// then expected to write the new locale back to RequestUtil.
		RequestUtil.setCurrentLocale(Locale.FRENCH);
		CustomRequestContext lRequestContext = new CustomRequestContext();
		assertEquals("Bienvenue au classement du risque", lRequestContext.getMessage("welcome"));

		lRequestContext.changeLocale(Locale.ENGLISH);
		assertEquals(Locale.ENGLISH, RequestUtil.getCurrentLocale());
	}

	@Test
	public void missingFrenchFallsBackToStarredEnglishAndMissingTextsToThePlaceholder() {
		// With no French text, the English one is formatted with its arguments ({0} becomes 5),
		// while French falls back to the English text with a leading star; with null arguments {0}
		// is left as it is. An unknown key gives [key], also starred in French.
		ResourceBundle lBundle = bundle("amount", "Client's amount {0}", null);

		assertEquals("Client's amount 5", lBundle.getMessage("amount", new Object[] {5}, Locale.ENGLISH));
		assertEquals("*Client's amount {0}", lBundle.getMessage("amount", null, Locale.FRENCH));
		assertEquals("[limit]", lBundle.getMessage("limit", null, Locale.ENGLISH));
		assertEquals("*[limit]", lBundle.getMessage("limit", null, Locale.FRENCH));
	}

	@Test(expected = NoSuchMessageException.class)
	public void returnNullWhenNotFoundLeavesAMissingTextUnresolved() {
		// The flag is static, so the finally block restores it for the other tests. While it is
		// set, getText answers null and getMessage throws NoSuchMessageException, which this test
		// expects.
		ResourceBundle.setReturnNullWhenNotFound(true);
		try {
			assertNull(bundle("amount", "Amount", "Montant").getText("limit", Locale.FRENCH));
			bundle("amount", "Amount", "Montant").getMessage("limit", null, Locale.ENGLISH);
		} finally {
			ResourceBundle.setReturnNullWhenNotFound(false);
		}
	}

	@Test
	public void datedTextsFollowTheReferenceDate() {
		// Two English texts for fee with adjoining validity ranges; the reference date picks the
		// one whose range includes it, bounds included. The last day of the first range gives Old
		// fee, the first day of the second gives New fee, and a day before both gives the [fee]
		// placeholder.
		ResourceBundle lBundle = ResourceBundle.getNewResourceBundle();
		lBundle.addToResourceMap(lBundle.getResourceMap(Locale.ENGLISH), "fee", "Old fee",
				RREUtil.parseDate("2020-01-01"), RREUtil.parseDate("2020-12-31"));
		lBundle.addToResourceMap(lBundle.getResourceMap(Locale.ENGLISH), "fee", "New fee",
				RREUtil.parseDate("2021-01-01"), RREUtil.parseDate("9998-12-31"));
		// A current request is set because setReferenceDate only holds while there is one; without
		// it the current date is used instead.
		CommonRequestUtil.setCurrentRequest(new MockHttpServletRequest(), null, null);

		RequestUtil.setReferenceDate(RREUtil.parseDate("2020-12-31"));
		assertEquals("Old fee", lBundle.getMessage("fee", null, Locale.ENGLISH));
		RequestUtil.setReferenceDate(RREUtil.parseDate("2021-01-01"));
		assertEquals("New fee", lBundle.getMessage("fee", null, Locale.ENGLISH));
		RequestUtil.setReferenceDate(RREUtil.parseDate("2019-06-01"));
		assertEquals("[fee]", lBundle.getMessage("fee", null, Locale.ENGLISH));
	}

	@Test
	public void delegatingBundleAsksTheBundleThenTheParentThenTheDefault() {
		// The lookup order is the bundle, then its parent, then the default bundle: rating comes
		// from the bundle, odr only from the parent, shared only from the default, and limit,
		// found nowhere, gives the placeholder.
		ResourceBundle.getDefaultResourceBundle().addResource("shared", "Shared", "Commun");
		ResourceBundle lBundle = bundle("rating", "Rating", "Cote");
		ResourceBundle lParent = bundle("rating", "Parent rating", "Cote parent");
		lParent.addResource("odr", "ODR", "CRD");
		DelegatingResourceBundle lDelegating = new DelegatingResourceBundle(lBundle, lParent);

		assertEquals("Cote", lDelegating.getMessage("rating", null, Locale.FRENCH));
		assertEquals("CRD", lDelegating.getMessage("odr", null, Locale.FRENCH));
		assertEquals("Commun", lDelegating.getMessage("shared", null, Locale.FRENCH));
		assertEquals("[limit]", lDelegating.getMessage("limit", null, Locale.ENGLISH));
	}

	@Test
	public void aThreadBundleReplacesTheContextsMessageSource() {
		// The thread bundle replaces the context's messageSource: rating comes from it in French,
		// while welcome, which only the context's bundle holds, is not found and gives the starred
		// placeholder.
		RequestUtil.setCurrentLocale(Locale.FRENCH);
		RequestUtil.setRequestContext(new CustomRequestContext());
		RequestUtil.setRequestSpecificResourceBundle(bundle("rating", "Score", "Note"), null);

		assertEquals("Note", RequestUtil.getMessage("rating"));
		assertEquals("*[welcome]", RequestUtil.getMessage("welcome"));
	}

	@Test
	public void keyListGivesTheFirstTextFoundElseTheFirstKeysPlaceholder() {
		// With a list of keys, the first key that has a text wins (odr is missing and rating gives
		// Score in English); when none has one, the placeholder is built from the first key.
		CustomRequestContext lRequestContext = new CustomRequestContext();
		RequestUtil.setRequestSpecificResourceBundle(bundle("rating", "Score", "Note"), null);

		assertEquals("Score", RequestUtil.getMessage(lRequestContext, Arrays.asList("odr", "rating")));
		assertEquals("[odr]", RequestUtil.getMessage(lRequestContext, Arrays.asList("odr", "limit")));
	}
}
