/*
 * Checks how DataItem converts between its value and its text: setObjectText formats the value
 * into text with an optional pattern, and setObjectValue parses the text back into a value of the
 * item's type. A null pattern uses a default format that follows the request locale, so the @After
 * method clears the locale.
 */
package com.norledex.rre.rrecommon.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.rrecommon.util.RequestUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class DataItemTest {

    @After
    public void resetLocale() {
        RequestUtil.setCurrentLocale(null);
    }

    private static Date day(String pText) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(pText);
    }

    @Test
    public void numberTextRoundTripsThroughPattern() {
        DataItem lItem = new DataItem("premium", 1234.5);

        // "#,##0.00" adds grouping and two decimals, so 1234.5 becomes "1,234.50"; the value is
        // cleared before parsing so the assertion sees the parsed result.
        lItem.setObjectText("#,##0.00");
        assertEquals("1,234.50", lItem.getText());
        lItem.setValue(null);
        lItem.setObjectValue("#,##0.00");
        assertEquals(Double.valueOf(1234.5), lItem.getValue());
    }

    @Test
    public void dateWithoutPatternUsesDefaultFormatInRequestLocale() throws ParseException {
        DataItem lItem = new DataItem("start", day("2021-03-05"));
        RequestUtil.setCurrentLocale(Locale.FRENCH);

        // With no pattern and a French locale, the date is written as day, abbreviated French
        // month and year, and it parses back to the same day.
        lItem.setObjectText(null);
        assertEquals("05-mars-2021", lItem.getText());
        lItem.setValue(null);
        lItem.setObjectValue(null);
        assertEquals(day("2021-03-05"), lItem.getValue());
    }

    @Test
    public void dateIsParsedWithThePatternGiven() throws ParseException {
        // The item starts with only text and no value, and the text is parsed with the pattern
        // given.
        DataItem lItem = new DataItem("start", Date.class, null, "05/03/2021");

        lItem.setObjectValue("dd/MM/yyyy");
        assertEquals(day("2021-03-05"), lItem.getValue());
        lItem.setObjectText("yyyy-MM-dd");
        assertEquals("2021-03-05", lItem.getText());
    }

    @Test
    public void textRulesBeforeParsing() {
        DataItem lName = new DataItem("name", String.class, null, "Smith, J");
        lName.setObjectValue(null);
        // A String-typed item takes its text unchanged, comma included.
        assertEquals("Smith, J", lName.getValue());

        DataItem lBlank = new DataItem("count", Integer.class, 3, " ");
        lBlank.setObjectValue(null);
        // Blank text gives a null value, and formatting a null value gives null text.
        assertNull(lBlank.getValue());
        lBlank.setObjectText(null);
        assertNull(lBlank.getText());

        DataItem lAudit = new DataItem(DataItem.UPDATEDDTTM, Date.class, "kept", "05-Mar-2021");
        lAudit.setObjectValue(null);
        // An item named UPDATEDDTTM keeps its existing value instead of parsing its text.
        assertEquals("kept", lAudit.getValue());
    }

    @Test
    public void unparseableDefaultDateThrowsAndKeepsValue() throws ParseException {
        DataItem lItem = new DataItem("start", Date.class, day("2021-03-05"), "2021/03/05");

        // Slash-separated text does not match the default date format, so parsing throws
        // RREBaseException and the previous value stays.
        assertThrows(RREBaseException.class, () -> lItem.setObjectValue(null));
        assertEquals(day("2021-03-05"), lItem.getValue());
    }
}
