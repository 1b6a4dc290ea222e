/*
 * Exercises DataBag's dotted-path API by writing values through paths such as "rows[0].x", then
 * reading them back through typed getters, list and bag lookups, and the getValue()/getDataBag()
 * map views. The rows and column helpers build one child per value under "rows" and read one field
 * back from each child in list order, so most assertions compare plain lists. Some tests set the
 * request locale through RequestUtil, and the @After method clears it. Cloning, serialization,
 * sorting, renumbering, merging, versioned items, enums and GenericDataBag are covered too.
 */
package com.norledex.rre.rrecommon.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.rrecommon.enums.ActionCode;
import com.norledex.rre.rrecommon.util.RequestUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.springframework.util.SerializationUtils;

public class DataBagTest {

    /**
     * Runs after every test so a locale set by one test cannot change how a later test reads
     * locale-suffixed names.
     */
    @After
    public void resetLocale() {
        RequestUtil.setCurrentLocale(null);
    }

    /**
     * Parses minute-precision text in the JVM's default time zone; "2020-12-31 23:30" is half an
     * hour before the next midnight, which the versioning test relies on.
     */
    private static Date date(String pText) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(pText);
    }

    /**
     * Writes pValues[i] under "rows[i].<field>", so rows("x", 1, 2) gives two children whose x
     * values are 1 and 2, created in index order.
     */
    private static DataBag rows(String pField, Object... pValues) {
        DataBag lBag = new DataBag();
        for (int i = 0; i < pValues.length; i++) {
            lBag.setValue("rows[" + i + "]." + pField, pValues[i]);
        }
        return lBag;
    }

    /**
     * Reads pField from each child of "rows" in list order and keeps nulls, so a missing field
     * shows up as a null entry rather than a shorter list.
     */
    private static List<Object> column(DataBag pBag, String pField) {
        List<Object> lValues = new ArrayList<Object>();
        for (DataBag lRow : pBag.getDataBagList("rows")) {
            lValues.add(lRow.getObjectValue(pField));
        }
        return lValues;
    }

    @Test
    public void pathsCreateChildBagsThatGettersRead() {
        DataBag lQuote = new DataBag("quote");
        // Each intermediate segment ("policy", "risks[0]", "risks[1]") is created on write, which
        // is why the later reads find a list of two risks.
        lQuote.setValue("policy.name", "Home");
        lQuote.setValue("policy.risks[0].premium", 100);
        lQuote.setValue("policy.risks[1].premium", 250.75);

        assertEquals("Home", lQuote.getStringValue("policy.name"));
        assertEquals(2, lQuote.getDataBagList("policy.risks").size());
        // The stored value is 250.75, and the int getter returns 250, so it drops the fraction.
        assertEquals(250, lQuote.getIntValue("policy.risks[1].premium"));
        assertEquals(Double.valueOf(250.75), lQuote.getDoubleValue("policy.risks[1].premium"));
        assertEquals("Home", lQuote.getDataBag("policy").getStringValue("name"));
    }

    @Test
    public void lookupsOfMissingPathsGiveNullAndCreateNothing() {
        DataBag lBag = rows("x", 1);

        // Reading an index past the single row gives null, and the size check below shows that
        // none of these reads added a row.
        assertNull(lBag.getObjectValue("rows[3].x"));
        assertNull(lBag.getDataBagList("rows[3].items"));
        assertNull(lBag.getDataBag("none.rows"));
        assertEquals(1, lBag.getDataBagList("rows").size());
        assertNull(lBag.getIntegerValue("rows[0].none"));
        // The boxed getter returns null for a missing field, while the primitive getter has no
        // null to return and throws RREBaseException instead.
        assertThrows(RREBaseException.class, () -> lBag.getIntValue("rows[0].none"));
    }

    @Test
    public void indexOnLastSegmentSelectsThatBag() {
        DataBag lBag = rows("x", 1, 2);

        assertEquals(2, lBag.getDataBag("rows[1]").getIntValue("x"));
        // An index on the last segment gives a one-element list that holds the very same child
        // instance as the full list.
        List<DataBag> lList = lBag.getDataBagList("rows[1]");
        assertEquals(1, lList.size());
        assertSame(lBag.getDataBagList("rows").get(1), lList.get(0));
        assertNull(lBag.getDataBag("rows[2]"));
    }

    @Test
    public void anIndexPastTheRowsWritesIntoANewRow() {
        DataBag lBag = rows("x", 1);
        // Only one row exists, so index 3 does not leave gaps: the value goes into a new row
        // appended after row 0, and the column reads [1, 4].
        lBag.setValue("rows[3].x", 4);

        assertEquals(Arrays.asList((Object) 1, 4), column(lBag, "x"));
    }

    @Test
    public void aClonedOrDeserializedBagStandsAlone() throws Exception {
        DataBag lBag = rows("x", 1);
        DataBag lClone = (DataBag) lBag.clone();
        // Edits to the clone's existing row and new field leave the original untouched, so the
        // clone does not share child bags.
        lClone.setValue("rows[0].x", 2);
        lClone.setValue("name", "copy");

        assertEquals(Arrays.asList((Object) 1), column(lBag, "x"));
        assertNull(lBag.getObjectValue("name"));
        // The getValue() view returns text, so the integer 2 comes back as "2".
        assertEquals("2", lClone.getValue().get("rows[0].x"));

        DataBag lCopy = (DataBag) SerializationUtils.deserialize(SerializationUtils.serialize(lBag));
        assertEquals("1", lCopy.getValue().get("rows[0].x"));
        // After a serialization round trip, the child reached through the list and through the map
        // view is still one instance.
        assertSame(lCopy.getDataBagList("rows").get(0), lCopy.getDataBag().get("rows[0]"));
    }

    @Test
    public void badIdentifiersAreRefused() {
        DataBag lBag = rows("x", 1);

        // A null identifier, a non-numeric index and getDataItem on a path that names a bag are
        // all refused with RREBaseException.
        assertThrows(RREBaseException.class, () -> lBag.getDataBagList(null));
        assertThrows(RREBaseException.class, () -> lBag.getDataBagList("rows[x]"));
        assertThrows(RREBaseException.class, () -> lBag.getDataItem("rows[0]"));
    }

    @Test
    public void viewsReadItemTextAndBagsByPath() {
        DataBag lBag = rows("x", 1, 2);

        assertEquals("2", lBag.getValue().get("rows[1].x"));
        assertNull(lBag.getValue().get("rows[1].none"));
        assertSame(lBag.getDataBagList("rows").get(1), lBag.getDataBag().get("rows[1]"));
        // A null key on the bag view yields null rather than an exception.
        assertNull(lBag.getDataBag().get(null));
    }

    @Test
    public void missingNameIsReadWithTheLocaleSuffix() {
        DataBag lBag = new DataBag();
        lBag.setValue("label.titleEn", "Home");
        lBag.setValue("label.titleFr", "Habitation");

        // No "title" field exists, so the read falls back to the suffixed name: with no locale set
        // it finds the En value, with FRENCH the Fr value, and with CANADA_FRENCH it finds En
        // again, not Fr.
        assertEquals("Home", lBag.getStringValue("label.title"));
        RequestUtil.setCurrentLocale(Locale.FRENCH);
        assertEquals("Habitation", lBag.getStringValue("label.title"));
        RequestUtil.setCurrentLocale(Locale.CANADA_FRENCH);
        assertEquals("Home", lBag.getStringValue("label.title"));
    }

    @Test
    public void sortOrdersRowsByEachNameInTurn() {
        // Row ranks are 3, 2, 1, 0 for beta, Alpha, alpha and null; after sorting, ranks read 0,
        // 1, 2, 3, so the null name comes first, and the two spellings of alpha end up ordered by
        // rank, which is not plain String order.
        DataBag lBag = rows("name", "beta", "Alpha", "alpha", null);
        for (int i = 0; i < 4; i++) {
            lBag.setValue("rows[" + i + "].rank", 3 - i);
        }

        lBag.sortDataBagList("rows", "name", "rank");

        assertEquals(Arrays.asList(0, 1, 2, 3), column(lBag, "rank"));
    }

    @Test
    public void reorderRenumbersSortOrderWithGapsAfterCheckedRows() {
        // The rows have sortOrder 30, 10, 20 and only the middle one (10) is checked; afterwards
        // the list is ordered by sortOrder, the checked row is first with 1, then a gap of 2 gives
        // 3 and 4.
        DataBag lBag = rows("sortOrder", 30, 10, 20);
        lBag.setValue("rows[1].moved", true);

        lBag.reorderSortNumber("rows", "moved", 2);

        assertEquals(Arrays.asList(1, 3, 4), column(lBag, "sortOrder"));
        assertEquals(Boolean.TRUE, lBag.getDataBagList("rows").get(0).getBooleanValue("moved"));
    }

    @Test
    public void reorderRenumbersTheFieldGiven() {
        DataBag lBag = rows("rank", 20, 10);

        // With no checked field and a step of 1, the named field is renumbered to 1 and 2, and no
        // secondarySortOrder value is written on any row.
        lBag.reorderSortNumber("rows", "rank", null, 1);

        assertEquals(Arrays.asList(1, 2), column(lBag, "rank"));
        assertEquals(Arrays.asList(null, null), column(lBag, "secondarySortOrder"));
    }

    @Test
    public void mergeAppendsTheSameChildrenToTheTarget() {
        DataBag lSource = rows("x", 1);
        DataBag lTarget = rows("x", 0);

        // The merge returns the target, and the source's child is appended as the same instance
        // after the target's own row; a null target gives null.
        assertSame(lTarget, lSource.mergeAssociatedDataBagsTo(lTarget));

        assertEquals(Arrays.asList(0, 1), column(lTarget, "x"));
        assertSame(lSource.getDataBag("rows"), lTarget.getDataBagList("rows").get(1));
        assertNull(lSource.mergeAssociatedDataBagsTo(null));
    }

    @Test
    public void versionableValueIsTheOneCoveringTheDay() throws ParseException {
        DataBag lBag = new DataBag();
        lBag.addDataItem(new DataItem("plain", "x"));
        lBag.addDataItem(new VersionableDataItem("r2020", "old", date("2020-01-01 00:00"), date("2020-12-31 00:00")));
        lBag.addDataItem(new VersionableDataItem("r2021", "new", date("2021-01-01 00:00"), date("2021-12-31 00:00")));

        // The first range ends at 2020-12-31 00:00, yet 23:30 that day still returns "old", so the
        // end date covers its whole day; the plain DataItem is not picked, and a date outside both
        // ranges gives null.
        assertEquals("old", lBag.getVersionableDataItemValue(date("2020-12-31 23:30")));
        assertNull(lBag.getVersionableDataItemValue(date("2022-01-01 00:00")));
    }

    @Test
    public void enumValuesAreStoredPlainAndResolvedBack() {
        DataBag lBag = new DataBag();
        lBag.setValue("action", ActionCode.SAVE);
        lBag.setValue("day", DayOfWeek.MONDAY);

        // SAVE is stored as the Integer 2 rather than as the constant, and getEnumValue maps it
        // back; DayOfWeek round-trips as well.
        assertEquals(Integer.valueOf(2), lBag.getObjectValue("action"));
        assertEquals(ActionCode.SAVE, lBag.getEnumValue("action", ActionCode.class));
        assertEquals(DayOfWeek.MONDAY, lBag.getEnumValue("day", DayOfWeek.class));
    }

    @Test
    public void genericDataBagReadsOnlyItsOwnKeys() {
        GenericDataBag lBag = new GenericDataBag("quote");
        // The item is named "amount" but is read under the key "premium" it was added with.
        lBag.addProperties("premium", new DataItem("amount", 100));
        lBag.setValue("titleEn", "Home");

        assertEquals(100, lBag.getIntValue("premium"));
        assertEquals("Home", lBag.getStringValue("titleEn"));
        // Unlike DataBag, the generic bag does not fall back to a locale-suffixed name, so "title"
        // reads null.
        assertNull(lBag.getStringValue("title"));
    }

    @Test
    public void genericDataBagKeepsAddedItems() throws ParseException {
        GenericDataBag lBag = new GenericDataBag("quote");
        lBag.addDataItem(new VersionableDataItem("rate", "low", date("2020-01-01 00:00"), date("2020-12-31 00:00")));

        // An item added with addDataItem is readable both by its name and through the date lookup.
        assertEquals("low", lBag.getStringValue("rate"));
        assertEquals("low", lBag.getVersionableDataItemValue(date("2020-06-01 00:00")));
    }
}
