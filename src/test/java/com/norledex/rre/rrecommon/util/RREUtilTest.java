/*
 * Exercises the static helpers in RREUtil one area per test: date checks, locale-aware number
 * parsing and formatting, type-code conversion, reflective access, string helpers, rounding, the
 * ODR scale, ids and validation. Several helpers fall back to RequestUtil's current locale when
 * given none, so resetLocale sets English around every test, and tests switch to French only for
 * their last assertions. Expected dates come from the date helper, which parses in the JVM default
 * time zone, so comparisons hold in any zone.
 */
package com.norledex.rre.rrecommon.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norledex.rre.common.enums.MessageFlowDirection;
import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.rrecommon.core.IParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RREUtilTest {

	/**
	 * The pattern is all digits, so only the default zone, not the default locale, affects the
	 * result.
	 */
	private static Date date(String pText) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(pText);
	}

	/**
	 * Running after as well as before keeps a French locale set late in one test from reaching the
	 * next.
	 */
	@Before
	@After
	public void resetLocale() {
		RequestUtil.setCurrentLocale(Locale.ENGLISH);
	}

	@Test
	public void isDateWithinLeavesNullDatesOpen() throws Exception {
		Date lDay = date("2024-03-05 14:07");
		Date lLater = date("2024-03-05 15:00");
		// The times fall on the same day 53 minutes apart: with the last argument false, lDay
		// counts as within a range starting at lLater, and with true it falls before it, so the
		// flag decides whether time of day counts; a null bound leaves that side open.
		assertTrue(RREUtil.isDateWithin(lDay, null, null, false));
		assertTrue(RREUtil.isDateWithin(lDay, lLater, null, false));
		assertFalse(RREUtil.isDateWithin(lDay, lLater, null, true));
		assertFalse(RREUtil.isDateWithin(lLater, null, lDay, true));
	}

	@Test
	public void valueOffTheOdrScaleGivesNull() {
		assertNull(RREUtil.odrIndex(99));
		assertNull(RREUtil.upgradeODR(null, 1));
		assertNull(RREUtil.upgradeODR(99, 1));
		assertNull(RREUtil.downgradeODR(99, 1));
		assertNull(RREUtil.upgradeOrDowngradeODR(99, 1));
	}

	@Test
	public void fixedFormatsIgnoreTheDefaultLocale() throws Exception {
		Locale lDefault = Locale.getDefault();
		// French defaults must not change the fixed expiry date or the rounding of 1.23456 to four
		// places; finally restores the default for other tests.
		Locale.setDefault(Locale.FRENCH);
		try {
			assertEquals(date("9998-12-31 00:00"), RREUtil.getDefaultExpiryDate());
			assertEquals(Double.valueOf(1.2346), RREUtil.formatDoubleValue(1.23456));
		} finally {
			Locale.setDefault(lDefault);
		}
	}

	@Test
	public void convertNumberArrayKeepsAnyNumber() {
		List<Number> lNumbers = Arrays.asList(1, 2L, new BigDecimal("3.5"));
		assertArrayEquals(lNumbers.toArray(), RREUtil.convertNumberArray(new ArrayList<Number>(lNumbers)));
	}

	@Test
	public void lockObjectIsPerReferenceId() {
		// Equal type and id give the same monitor object, so callers that synchronize on it
		// exclude each other per id only.
		assertSame(RREUtil.getLockObject("rating", 1L), RREUtil.getLockObject("rating", 1L));
		assertNotSame(RREUtil.getLockObject("rating", 1L), RREUtil.getLockObject("rating", 2L));
	}

	@Test
	public void formatReadsDatePatternWithoutPrefix() throws Exception {
		assertEquals("05-Mar-2024", RREUtil.format(date("2024-03-05 14:07"), "dd-MMM-yyyy"));
	}

	/**
	 * Named by class in getObject: parse turns text into the value and throws ParseException on
	 * empty text, and getEmpty supplies the value for null text.
	 */
	public static class CodeParser implements IParser<String> {
		public String parse(String pText, Locale pLocale) throws ParseException {
			if (pText.isEmpty()) {
				throw new ParseException(pText, 0);
			}
			return pText.toUpperCase(pLocale);
		}

		public String getEmpty() {
			return "NONE";
		}
	}

	@Test
	public void getObjectParsesEachTypeCode() throws Exception {
		// Each row is a type code, the text and the expected value, and the code doubles as the
		// assertion message; char takes the first character, and a fully qualified class name is
		// accepted as a code.
		Object[][] lCases = {{"bool", "true", true}, {"byte", "12", (byte) 12}, {"char", "12", '1'},
				{"dbl", "12.5", 12.5d}, {"flt", "12.5", 12.5f}, {"int", "12", 12}, {"long", "12", 12L},
				{"shrt", "12", (short) 12}, {"str", "12", "12"}, {"bdec", "12.50", new BigDecimal("12.50")},
				{"bint", "12", BigInteger.valueOf(12)}, {"date", "05-Mar-2024", date("2024-03-05 00:00")},
				{"java.lang.Long", "12", 12L}};
		for (Object[] lCase : lCases) {
			assertEquals(lCase[0].toString(), lCase[2], RREUtil.getObject((String) lCase[1], null, (String) lCase[0]));
		}
		// Null text gives the type's empty value, 0 for int; blank text with the trailing true
		// also gives 0, while str keeps the blank.
		assertEquals(0, RREUtil.getObject(null, null, "int"));
		assertEquals(0, RREUtil.getObject(" ", null, "int", true));
		assertEquals(" ", RREUtil.getObject(" ", null, "str"));
		assertNull(RREUtil.getObject("12", null, "java.lang.Thread"));
		assertEquals("AB", RREUtil.getObject("ab", null, CodeParser.class.getName()));
		assertEquals("NONE", RREUtil.getObject(null, null, CodeParser.class.getName()));
		// Empty text fails both for an unknown code and through the parser's ParseException, and
		// each surfaces as RREBaseException.
		for (String lType : new String[] {"nosuchtype", CodeParser.class.getName()}) {
			try {
				RREUtil.getObject("", null, lType);
				fail(lType);
			} catch (RREBaseException e) {
			}
		}
		// With a null locale argument, getObject uses the current French locale, so 1 234,5 reads
		// as 1234.5.
		RequestUtil.setCurrentLocale(Locale.FRENCH);
		assertEquals(new BigDecimal("1.5"), RREUtil.getObject("1,5", null, "bdec"));
		assertEquals(1234.5d, RREUtil.getObject("1 234,5", null, "dbl"));
	}

	@Test
	public void numbersAreReadInTheGivenLocale() {
		// Results keep their kind: text with a fraction gives a Double, +5 gives a Long, and text
		// without digits gives null.
		assertEquals(1234.5d, RREUtil.getNumberByLocale("1,234.5", Locale.ENGLISH));
		assertEquals(1.5d, RREUtil.getNumberByLocale("1,5", Locale.FRENCH));
		assertEquals(-0.5d, RREUtil.getNumberByLocale("-.5", Locale.ENGLISH));
		assertEquals(5L, RREUtil.getNumberByLocale("+5", Locale.ENGLISH));
		assertNull(RREUtil.getNumberByLocale("-,", Locale.FRENCH));
		assertNull(RREUtil.getNumberByLocale("abc", Locale.ENGLISH));
		// getValueByLocale returns normalized text, not a number: grouping spaces go, the scale of
		// 1234.50 stays, and 1,5 is rejected in English.
		assertEquals("1234.50", RREUtil.getValueByLocale("1 234.50", Locale.ENGLISH));
		assertNull(RREUtil.getValueByLocale("1,5", Locale.ENGLISH));
		assertNull(RREUtil.getValueByLocale("-.", Locale.ENGLISH));
		RequestUtil.setCurrentLocale(Locale.FRENCH);
		assertEquals("-0,5", RREUtil.getValueByLocale("-,5", Locale.FRENCH));
	}

	@Test
	public void numberTextIsFormattedForTheLocale() throws Exception {
		// padZero pads or rounds the fraction to the digit count, 12.5 to 12.50 and 1.005 up to
		// 1.01; with the flag true, 1234.00 comes out grouped as 1,234 without its zero fraction;
		// non-numeric text is returned as is.
		assertEquals("12.50", RREUtil.padZero("12.5", 2, Locale.ENGLISH, false));
		assertEquals("1.01", RREUtil.padZero("1.005", 2, null, false));
		assertEquals("1,234", RREUtil.padZero("1234.00", 2, Locale.ENGLISH, true));
		assertEquals("abc", RREUtil.padZero("abc", 2, Locale.ENGLISH, false));
		assertEquals("007", RREUtil.padZero(7, 3));
		assertEquals("1,234.50", RREUtil.formatTextByLocale("1234.50", Locale.ENGLISH, true));
		assertEquals("0", RREUtil.formatTextByLocale("0.00", Locale.ENGLISH, false));
		// A scale rounds to that many places; a null scale strips trailing zeros from text (5.000
		// gives 5) and adds a leading zero to .5.
		assertEquals("3.14", RREUtil.getValueTextByLocale(new BigDecimal("3.14159"), Locale.ENGLISH, 2));
		assertEquals("5", RREUtil.getValueTextByLocale("5.000", Locale.ENGLISH, null));
		assertEquals("0.5", RREUtil.getValueTextByLocale(".5", Locale.ENGLISH, null));
		assertEquals("abc", RREUtil.getValueTextByLocale("abc", Locale.ENGLISH, 2));
		assertEquals("12,5", RREUtil.getValueByLocale("12,5", Locale.FRENCH));
		// The locale argument, not the current locale, decides the form: padZero gives 12,50 both
		// before and after the current locale turns French.
		assertEquals("12,50", RREUtil.padZero("12,5", 2, Locale.FRENCH, false));
		RequestUtil.setCurrentLocale(Locale.FRENCH);
		assertEquals("12,50", RREUtil.padZero("12,5", 2, Locale.FRENCH, false));
		assertEquals("12,50", RREUtil.formatTextByLocale("12,50", Locale.FRENCH, false));
		// A BigDecimal keeps its own scale when the scale is null, so 3.10 shows as 3,10.
		assertEquals("3,10", RREUtil.getValueTextByLocale(new BigDecimal("3.10"), Locale.FRENCH, null));
		assertEquals("5,000", RREUtil.getValueTextByLocale("5.000", Locale.FRENCH));
	}

	@Test
	public void datesAreParsedByTheListedPatterns() throws Exception {
		Date lDay = date("2024-03-05 00:00");
		// Each text names 5 March 2024 in a different layout, and all must give the same day.
		for (String lText : new String[] {"05-Mar-2024", "20240305", "3/5/2024", "3-5-2024", "3 5, 2024"}) {
			assertEquals(lText, lDay, RREUtil.getDate(lText));
		}
		// 13 cannot be a month, and the expected result reads this text day first, as 13 May.
		assertEquals(date("2024-05-13 00:00"), RREUtil.getDate("13-5-2024"));
		// The text carries its own offset, so the expected instant is fixed whatever the default
		// zone.
		assertEquals(1709630430000L, RREUtil.getDate("2024-03-05T10:20:30.000+0100").getTime());
		// For text in no accepted layout, getObject returns null while getDate throws
		// RREBaseException.
		assertNull(RREUtil.getObject("2024-03-05", null, "date"));
		assertNull(RREUtil.getDate(null));
		try {
			RREUtil.getDate("garbage");
			fail();
		} catch (RREBaseException e) {
		}
		// Under a French current locale the French month name is read, and the English one is
		// still accepted.
		RequestUtil.setCurrentLocale(Locale.FRENCH);
		assertEquals(lDay, RREUtil.getDate("05-mars-2024"));
		assertEquals(lDay, RREUtil.getDate("05-Mar-2024"));
	}

	@Test
	public void formatAppliesNumberAndDatePatterns() throws Exception {
		Date lDate = date("2024-03-05 14:07");
		assertEquals("1,234.50", RREUtil.format(1234.5, "#,##0.00"));
		assertEquals("07", RREUtil.format(7, "odr"));
		// Prefixes match regardless of case; number: with non-numeric text gives null, and date:
		// applies to a Date, to epoch milliseconds and to date text.
		assertEquals("12.3", RREUtil.format("12.345", "NUMBER:0.0"));
		assertNull(RREUtil.format("abc", "number:0"));
		assertEquals("14:07", RREUtil.format(lDate, "date:HH:mm"));
		assertEquals("20240305", RREUtil.format(lDate.getTime(), "date:yyyyMMdd"));
		assertEquals("2024/03/05", RREUtil.format("05-Mar-2024", "date:yyyy/MM/dd"));
		// text gives toString(), as does a null pattern, while a null value gives null.
		assertEquals(lDate.toString(), RREUtil.format(lDate, "text"));
		assertEquals("12", RREUtil.format(12, null));
		assertNull(RREUtil.format(null, "0"));
		RequestUtil.setCurrentLocale(Locale.FRENCH);
		// Under French the decimal is a comma, and an empty date: pattern falls back to day,
		// French month abbreviation and year.
		assertEquals("1234,50", RREUtil.format(1234.5, "0.00"));
		assertEquals("05-mars-2024", RREUtil.format(lDate, "date:"));
	}

	@Test
	public void processIfNumberRendersNumbersWithoutGrouping() {
		// Numbers are written without grouping and with trailing zeros stripped, yet 1200 keeps
		// its zeros.
		assertEquals("12.34", RREUtil.processIfNumber("12.340"));
		// A scale pads the fraction, 12.34 to 12.3400, but a zero fraction such as 5.00 is dropped
		// entirely.
		assertEquals("12.3400", RREUtil.processIfNumber("12.34", 4));
		assertEquals("1200", RREUtil.processIfNumber(new BigDecimal("1200")));
		assertEquals("5", RREUtil.processIfNumber("5.00", 2));
		assertEquals("1234567", RREUtil.processIfNumber(1234567));
		assertEquals("2.5", RREUtil.processIfNumber(2.5d));
		assertEquals("2.50", RREUtil.processIfNumber(2.5d, 2));
		assertEquals("abc", RREUtil.processIfNumber("abc"));
		RequestUtil.setCurrentLocale(Locale.FRENCH);
		// Text is read with a dot but written in the current locale, so 2.5 becomes 2,5.
		assertEquals("2,5", RREUtil.processIfNumber("2.5"));
	}

	/**
	 * Mixes access styles: count has a getter and setter, plain has neither, flag has only an
	 * is-getter, and name has methods without get or set, whose reader adds a name: prefix that
	 * shows which path a read took.
	 */
	public static class Holder {
		private int count;
		private long plain;
		private boolean flag;
		private String name;

		public int getCount() {
			return count;
		}

		public void setCount(int pCount) {
			count = pCount;
		}

		public boolean isFlag() {
			return flag;
		}

		public String name() {
			return "name:" + name;
		}

		public void name(String pName) {
			name = pName;
		}
	}

	@Test
	public void propertiesAndFieldsAreReadAndWrittenWithConversion() throws Exception {
		// tryConvert parses text into a primitive's wrapper, but gives null for an Integer asked
		// as Long and for a type it cannot build.
		assertEquals(Integer.valueOf(12), RREUtil.tryConvert("12", int.class));
		assertNull(RREUtil.tryConvert(5, Long.class));
		assertNull(RREUtil.tryConvert("x", Thread.class));
		Holder lHolder = new Holder();
		// The text 42 is converted to int; plain has no setter, yet the text 9 reaches its long
		// field converted.
		RREUtil.setPropertyOrFieldValue(lHolder, "count", "42");
		assertEquals(42, lHolder.count);
		RREUtil.setPropertyOrFieldValue(lHolder, "count", 7);
		assertEquals(7, RREUtil.getPropertyOrFieldValue(lHolder, "count"));
		RREUtil.setPropertyOrFieldValue(lHolder, "plain", "9");
		RREUtil.setPropertyOrFieldValue(lHolder, "flag", true);
		RREUtil.setPropertyOrFieldValue(lHolder, "name", "n");
		// An unknown name is ignored on write and reads back as null, with no exception.
		RREUtil.setPropertyOrFieldValue(lHolder, "missing", "x");
		assertEquals(9L, RREUtil.getPropertyOrFieldValue(lHolder, "plain"));
		assertEquals(true, RREUtil.getPropertyOrFieldValue(lHolder, "flag"));
		assertEquals("name:n", RREUtil.getPropertyOrFieldValue(lHolder, "name"));
		assertNull(RREUtil.getPropertyOrFieldValue(lHolder, "missing"));
	}

	@Test
	public void stringsAreCamelCasedAndConcatenated() {
		// Underscores split words, later words are capitalized, and empty pieces from doubled or
		// trailing underscores vanish; convertCamelCase also lowers the whole first word.
		assertEquals("updatingAssigneeLogin", RREUtil.toCamelCase("updating_Assignee_login"));
		assertEquals("aB", RREUtil.toCamelCase("a__b_"));
		assertEquals("updatingAssignee", RREUtil.convertCamelCase("UPDATING__assignee_"));
		// Null and blank parts are skipped, a null delimiter means a dot, and nothing left gives
		// null.
		assertEquals("a|b", RREUtil.concatStrings(RREUtil.DELIMITER_PIPE, "a", null, " ", "b"));
		assertEquals("a.b", RREUtil.concatStrings(null, "a", "b"));
		assertNull(RREUtil.concatStrings(RREUtil.DELIMITER_HYPHEN, " "));
	}

	@Test
	public void isNullFamilyTreatsBlankAndEmptyAsNull() {
		// isNull is true if any argument is null, blank or an empty collection or map; an empty
		// array does not count.
		assertTrue(RREUtil.isNull((Object[]) null));
		assertTrue(RREUtil.isNull("a", " "));
		assertTrue(RREUtil.isNull("a", new ArrayList<String>()));
		assertTrue(RREUtil.isNull(new HashMap<String, String>()));
		assertFalse(RREUtil.isNull("a", 1, new int[0]));
		assertFalse(RREUtil.isNotNull("a", null));
		// isAllNull looks inside nested lists, so a list holding only a blank counts as null, and
		// a null list counts as all null.
		assertTrue(RREUtil.isAllNull(Arrays.asList(null, Collections.singletonList(" "))));
		assertFalse(RREUtil.isAllNull(Arrays.asList(null, "x")));
		assertTrue(RREUtil.isAllNull(null));
		assertEquals("*", RREUtil.allIfNull(" "));
		assertEquals("a", RREUtil.allIfNull("a"));
		assertEquals("*", RREUtil.allIfNull((Enum<?>) null));
		assertEquals("RRE_INTERNAL", RREUtil.allIfNull(MessageFlowDirection.RRE_INTERNAL));
		assertEquals("", RREUtil.getEmptyStringIfNull(null));
	}

	@Test
	public void halfRoundUpRoundsAndDropsTrailingZeros() {
		// Halves round away from zero, 2.345 to 2.35 and -2.5 to -3, and trailing zeros go;
		// 100.004 must equal BigDecimal 100, which has scale 0.
		assertEquals(new BigDecimal("2.35"), RREUtil.halfRoundUp(new BigDecimal("2.345"), 2));
		assertEquals(new BigDecimal("-3"), RREUtil.halfRoundUp(new BigDecimal("-2.5"), 0));
		assertEquals(new BigDecimal("3"), RREUtil.halfRoundUp(new BigDecimal("3.00"), 2));
		assertEquals(new BigDecimal("100"), RREUtil.halfRoundUp(new BigDecimal("100.004"), 2));
	}

	@Test
	public void odrScaleMovesByLevelsWithinItsEnds() {
		// 24 lies two levels from 31, and moving 31 by +2 gives 37 and by -2 gives 24; 0 or null
		// leaves it, and a null ODR gives null.
		assertEquals(Integer.valueOf(2), RREUtil.getAdjustmentNumber(31, 24));
		assertEquals(Integer.valueOf(37), RREUtil.upgradeOrDowngradeODR(31, 2));
		assertEquals(Integer.valueOf(24), RREUtil.upgradeOrDowngradeODR(31, -2));
		assertEquals(Integer.valueOf(31), RREUtil.upgradeOrDowngradeODR(31, 0));
		assertEquals(Integer.valueOf(31), RREUtil.upgradeOrDowngradeODR(31, null));
		assertNull(RREUtil.upgradeOrDowngradeODR(null, 1));
		// Lower values rank better: downgrading raises the value, upgrading lowers it, and 10 is
		// BEST and 90 WORST in the list.
		assertEquals(Integer.valueOf(90), RREUtil.downgradeODR(85, 5));
		assertEquals(Integer.valueOf(10), RREUtil.upgradeODR(21, 3));
		List<Integer> lOdrs = Arrays.asList(31, 10, 90, 44);
		assertEquals(Integer.valueOf(10), RREUtil.getBestOrWorst(lOdrs, RREUtil.BEST));
		assertEquals(Integer.valueOf(90), RREUtil.getBestOrWorst(lOdrs, RREUtil.WORST));
		assertNull(RREUtil.getBestOrWorst(lOdrs, "MIDDLE"));
		assertNull(RREUtil.getBestOrWorst(null, RREUtil.BEST));
	}

	@Test
	public void identifiersHaveTheirShapes() {
		// The session id is app and network id upper-cased, then at least 14 digits; the direction
		// decides whether RRE or the app code leads the correlation id, whose middle number may be
		// negative.
		assertTrue(RREUtil.generateRRESessionId("app", "nid").matches("APPNID\\d{14,}"));
		assertTrue(RREUtil.generateCorrelationId("APP", MessageFlowDirection.RRE_TO_NATIVE).matches("RREAPPX-?\\d+X\\d{13}"));
		assertTrue(RREUtil.generateCorrelationId("APP", MessageFlowDirection.NATIVE_TO_RRE).matches("APPRREX-?\\d+X\\d{13}"));
		assertTrue(RREUtil.generateRandomNumberCode().matches("\\d{2,4}"));
		assertNotEquals(RREUtil.generateRandomNumber(), RREUtil.generateRandomNumber());
		assertNotEquals(RREUtil.getSecuredRandom(), RREUtil.getSecuredRandom());
	}

	@Test
	public void validationAndSplittingFollowTheirRules() {
		assertTrue(RREUtil.isValidNumber("1.5"));
		assertFalse(RREUtil.isValidNumber("abc"));
		assertFalse(RREUtil.validateNegative(new BigDecimal("-1")));
		assertTrue(RREUtil.validateNegative(0));
		assertFalse(RREUtil.validateDecimal(new BigDecimal("2.0")));
		assertFalse(RREUtil.validateDecimal(2.5d));
		assertTrue(RREUtil.validateCode("a_1"));
		assertFalse(RREUtil.validateCode("1a"));
		assertTrue(RREUtil.validateExcelFile("application/vnd.ms-excel"));
		assertFalse(RREUtil.validateExcelFile("text/csv"));
		// splitEqually cuts fixed-size pieces with a shorter last one, and splitString drops the
		// empty pieces left by trailing pipes.
		assertEquals(Arrays.asList("ab", "cd", "e"), RREUtil.splitEqually("abcde", 2));
		assertNull(RREUtil.splitEqually(" "));
		assertArrayEquals(new String[] {"a", "b"}, RREUtil.splitString("a|b||"));
	}
}
