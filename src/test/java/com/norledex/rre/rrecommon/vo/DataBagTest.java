package com.norledex.rre.rrecommon.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.norledex.rre.rrecommon.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class DataBagTest {

    @After
    public void resetLocale() {
        RequestUtil.setCurrentLocale(null);
    }

    private static DataBag rows(String pField, Object... pValues) {
        DataBag lBag = new DataBag();
        for (int i = 0; i < pValues.length; i++) {
            lBag.setValue("rows[" + i + "]." + pField, pValues[i]);
        }
        return lBag;
    }

    private static List<Object> column(DataBag pBag, String pField) {
        List<Object> lValues = new ArrayList<Object>();
        for (DataBag lRow : pBag.getDataBagList("rows")) {
            lValues.add(lRow.getObjectValue(pField));
        }
        return lValues;
    }

    @Test
    public void indexOnLastSegmentSelectsThatBag() {
        DataBag lBag = rows("x", 1, 2);

        assertEquals(2, lBag.getDataBag("rows[1]").getIntValue("x"));
        List<DataBag> lList = lBag.getDataBagList("rows[1]");
        assertEquals(1, lList.size());
        assertSame(lBag.getDataBagList("rows").get(1), lList.get(0));
        assertNull(lBag.getDataBag("rows[2]"));
    }

    @Test
    public void reorderRenumbersTheFieldGiven() {
        DataBag lBag = rows("rank", 20, 10);

        lBag.reorderSortNumber("rows", "rank", null, 1);

        assertEquals(Arrays.asList(1, 2), column(lBag, "rank"));
        assertEquals(Arrays.asList(null, null), column(lBag, "secondarySortOrder"));
    }
}
