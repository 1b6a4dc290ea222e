/*
 * Checks JSONUtil in both directions. The cases cover DataBag round trips with typed values,
 * versioned items and child bags, the DataItem reader's fallbacks, value objects read from JSON,
 * top-level property lookup, the default mapper's output and the RO1006 code for malformed input.
 * They also cover serializeObject with a CustomSerializationConfig that selects fields,
 * substitutes values, keeps nulls, writes lists as maps and prefixes keys and list elements.
 * RatingRequestVO and RatingResponseVO are plain beans for these cases.
 */
package com.norledex.rre.rrecommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norledex.rre.common.vo.BaseRequestVO;
import com.norledex.rre.common.vo.BaseResponseVO;
import com.norledex.rre.rrecommon.exception.FollowStandardJsonConversionException;
import com.norledex.rre.rrecommon.exception.JSONUtilException;
import com.norledex.rre.rrecommon.util.JSONUtil.CustomSerializationConfig;
import com.norledex.rre.rrecommon.vo.DataBag;
import com.norledex.rre.rrecommon.vo.DataItem;
import com.norledex.rre.rrecommon.vo.VersionableDataItem;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class JSONUtilTest {

	public static class RatingRequestVO extends BaseRequestVO {
		private String id;
		private String label;
		private BigDecimal amount;
		private Date due;
		private List<RatingRequestVO> rows;
		public String getId() { return id; }
		public void setId(String pId) { id = pId; }
		public String getLabel() { return label; }
		public void setLabel(String pLabel) { label = pLabel; }
		public BigDecimal getAmount() { return amount; }
		public void setAmount(BigDecimal pAmount) { amount = pAmount; }
		public Date getDue() { return due; }
		public void setDue(Date pDue) { due = pDue; }
		public List<RatingRequestVO> getRows() { return rows; }
		public void setRows(List<RatingRequestVO> pRows) { rows = pRows; }
	}

	public static class RatingResponseVO extends BaseResponseVO {
		private String status;
		public String getStatus() { return status; }
		public void setStatus(String pStatus) { status = pStatus; }
	}

	/** A caller's item that leaves its output to the standard bean serialization. */
	public static class StandardItem extends DataItem {
		/**
		 * Throwing FollowStandardJsonConversionException from toJsonString makes
		 * getCustomJsonString fall back to the ordinary bean output of value, name and type.
		 */
		public StandardItem() { super("x", 3); }
		@Override
		public String toJsonString() { throw new FollowStandardJsonConversionException(); }
	}

	@Before
	public void useEnglish() {
		RequestUtil.setCurrentLocale(Locale.ENGLISH);
	}

	/**
	 * Every single quote becomes a double quote, so an expected string cannot hold a literal
	 * single quote; a backslash before one yields an escaped double quote.
	 */
	private static String json(String pText) {
		return pText.replace('\'', '"');
	}

	private static RatingRequestVO request(String pId, String pLabel) {
		RatingRequestVO lVO = new RatingRequestVO();
		lVO.setId(pId);
		lVO.setLabel(pLabel);
		return lVO;
	}

	@Test
	public void dataBagComesBackFromJsonWithTypedValuesAndChildBags() {
		// reviewDate carries 123 milliseconds, so the equality check shows dates keep millisecond
		// precision through JSON.
		Date lEffective = new Date(1600000000000L);
		Date lExpiry = new Date(1800000000000L);
		DataBag lBag = new DataBag("assessment");
		lBag.setValue("odr", 7);
		lBag.setValue("exposure", new BigDecimal("1250000.50"));
		lBag.setValue("reviewDate", new Date(1700000000123L));
		lBag.setValue("name", "Northwind");
		lBag.addDataItem(new VersionableDataItem("limit", 5, lEffective, lExpiry));
		DataBag lChild = new DataBag("row");
		lChild.setValue("seq", 2);
		lBag.addDataBag("rows", lChild);

		DataBag lCopy = JSONUtil.getDataBag(JSONUtil.getJsonString(lBag));

		assertEquals("assessment", lCopy.getDataBagName());
		assertEquals(7, lCopy.getIntValue("odr"));
		// compareTo ignores scale, so 1250000.50 and 1250000.5 count as equal, where
		// BigDecimal.equals would not.
		assertEquals(0, new BigDecimal("1250000.50").compareTo((BigDecimal) lCopy.getObjectValue("exposure")));
		assertEquals(new Date(1700000000123L), lCopy.getDateValue("reviewDate"));
		assertEquals("Northwind", lCopy.getStringValue("name"));
		VersionableDataItem lLimit = (VersionableDataItem) lCopy.getDataItem("limit");
		assertEquals(5, lLimit.getValue());
		assertEquals(lEffective, lLimit.getEffectiveDate());
		assertEquals(lExpiry, lLimit.getExpiryDate());
		assertEquals(2, lCopy.getDataBagList("rows").get(0).getIntValue("seq"));
	}

	@Test
	public void dataItemDeserializerFallsBackToPlainItemAndStringType() {
		// For a, classType NONE gives a plain DataItem and type dbl turns the text 2.5 into a
		// Double; for b, an empty type becomes str; for c, a null value stays null despite the int
		// type.
		DataBag lBag = JSONUtil.getDataBag(json("{'properties':{"
				+ "'a':{'name':'a','value':'2.5','type':'dbl','classType':'NONE'},"
				+ "'b':{'name':'b','value':'x','type':''},"
				+ "'c':{'name':'c','value':null,'type':'int'}}}"));
		assertSame(DataItem.class, lBag.getDataItem("a").getClass());
		assertEquals(2.5d, lBag.getObjectValue("a"));
		assertEquals("str", lBag.getDataItem("b").getType());
		assertEquals("x", lBag.getObjectValue("b"));
		assertNull(lBag.getObjectValue("c"));
	}

	@Test
	public void customJsonStringWritesDataItemModelOrStandardJson() {
		// A DataItem is written as a DataItemModel constructor call with the value, the quoted
		// name and type, and a last argument that is null here.
		assertEquals(" new DataItemModel( 7,\"odr\",\"int\",null)", JSONUtil.getCustomJsonString(new DataItem("odr", 7)));
		assertEquals(json("{'value':3,'name':'x','type':'int'}"), JSONUtil.getCustomJsonString(new StandardItem()));
	}

	@Test
	public void valueObjectsAreReadFromJson() {
		// Unknown fields such as unknown are ignored, and the ISO date with its offset, one second
		// after the epoch, reads back as Date(1000).
		RatingRequestVO lRequest = JSONUtil.getObject(json("{'id':'7','due':'1970-01-01T00:00:01.000+0000','unknown':1}"), RatingRequestVO.class);
		assertEquals("7", lRequest.getId());
		assertEquals(new Date(1000L), lRequest.getDue());
		assertEquals("OK", ((RatingResponseVO) JSONUtil.getResponseVO(json("{'status':'OK'}"), RatingResponseVO.class)).getStatus());
		assertEquals("9", JSONUtil.getModelObject(JSONUtil.getJsonNode(json("{'id':'9'}")), RatingRequestVO.class).getId());
		assertNull(JSONUtil.getModelObject(JSONUtil.getJsonNode(null), RatingRequestVO.class));
	}

	@Test
	public void propertyValueReadsTopLevelFieldsOnly() {
		// After json, quoted holds the text "abc" with its own quotes, and the lookup returns it
		// without them; numbers come back as text, and inner is not found because only top-level
		// fields are searched.
		String lJson = json("{'status':'OK','count':3,'quoted':'\\'abc\\'','nested':{'inner':1}}");
		assertEquals("OK", JSONUtil.getPropertyValue(lJson, "status"));
		assertEquals("3", JSONUtil.getPropertyValue(lJson, "count"));
		assertEquals("abc", JSONUtil.getPropertyValue(lJson, "quoted"));
		assertNull(JSONUtil.getPropertyValue(lJson, "inner"));
		assertNull(JSONUtil.getPropertyValue(null, "status"));
	}

	@Test
	public void defaultMapperOutputsKeepNullsAndDatesAsNumbers() {
		RatingRequestVO lRequest = request("7", null);
		lRequest.setDue(new Date(1000L));
		// getNativeJsonReponse adds responseData only when an object is given; returnJsonString
		// keeps null fields and writes a Date as epoch milliseconds, not in the ISO form getObject
		// reads.
		assertEquals(json("{'status':'OK'}"), JSONUtil.getNativeJsonReponse("OK", null));
		assertEquals("7", JSONUtil.getJsonNode(JSONUtil.getNativeJsonReponse("OK", lRequest)).get("responseData").get("id").asText());
		assertEquals(json("{'id':'7','label':null,'amount':null,'due':1000,'rows':null}"), JSONUtil.returnJsonString(lRequest));
	}

	@Test
	public void malformedJsonThrowsRO1006() {
		// Each call is wrapped as a Runnable, so one loop checks that all three throw
		// JSONUtilException with RO1006; fail catches a call that returns normally.
		for (Runnable lCall : Arrays.<Runnable>asList(() -> JSONUtil.getObject("{bad", RatingRequestVO.class),
				() -> JSONUtil.getJsonNode("{bad"), () -> JSONUtil.getPropertyValue("{bad", "a"))) {
			try {
				lCall.run();
				fail("JSONUtilException expected");
			} catch (JSONUtilException e) {
				assertEquals("RO1006", e.getErrorCode());
			}
		}
	}

	@Test
	public void serializeObjectKeepsOnlyIncludedFieldsAndSubstitutesValues() {
		RatingRequestVO lRequest = request("7", "Main");
		lRequest.setAmount(new BigDecimal("10.50"));
		// Only the listed fields are written, null ones are dropped by default, and the BigDecimal
		// keeps its scale as 10.50.
		assertEquals(json("{'id':'7','amount':10.50}"), JSONUtil.serializeObject(lRequest, "id", "amount"));
		CustomSerializationConfig lConfig = new CustomSerializationConfig();
		// The substitution is raw JSON whose escaped quotes make it a string; each ${name} is
		// replaced by that field's value and ${missing}, which has no field, by the bare name.
		// label is written even though only id is listed.
		lConfig.ValueSubstitutionMap.put("label", "\"${id}-${label}-${missing}\"");
		assertEquals(json("{'id':'7','label':'7-Main-missing'}"), JSONUtil.serializeObject(lRequest, lConfig, "id"));
	}

	@Test
	public void serializeObjectCanIncludeNulls() {
		CustomSerializationConfig lConfig = new CustomSerializationConfig();
		// OutputIncludingNull writes every field in declaration order, null ones included.
		lConfig.OutputIncludingNull = true;
		assertEquals(json("{'id':'7','label':null,'amount':null,'due':null,'rows':null}"), JSONUtil.serializeObject(request("7", null), lConfig));
	}

	@Test
	public void dataBagOutputCanKeepOnlyPropertiesAndChildBags() {
		DataBag lBag = new DataBag("assessment");
		lBag.setValue("odr", 7);
		lBag.addDataBag("rows", new DataBag("row"));
		CustomSerializationConfig lConfig = new CustomSerializationConfig();
		// Only properties and dataBags are written; each item becomes a DataItemModel call whose
		// last argument is the value's text, and the empty child bag gives empty maps.
		lConfig.OutputOnlyDataBagPropertiesAndChildBags = true;
		assertEquals(json("{'properties':{'odr': new DataItemModel( 7,'odr','int','7')},'dataBags':{'rows':[{'properties':{},'dataBags':{}}]}}"),
				JSONUtil.serializeObject(lBag, lConfig));
	}

	@Test
	public void listOutputAsMapIsKeyedByBagNameBagKeysOrProperty() {
		DataBag lFirst = new DataBag("first");
		lFirst.setValue("code", "A");
		lFirst.setValue("seq", 1);
		// getKeys names the properties whose values key the bag.
		lFirst.getKeys().addAll(Arrays.asList("code", "seq"));
		DataBag lSecond = new DataBag("second");
		lSecond.setValue("code", "B");
		CustomSerializationConfig lConfig = new CustomSerializationConfig();
		lConfig.OutputOnlyDataBagPropertiesAndChildBags = true;
		lConfig.OutputListAsMap = true;
		// <<DB-NAME>> keys each bag by its name. <<DB-KEYS>> joins the key properties' values with
		// a bar (A|1), and a bag without keys gets unknownKey0. A plain property name such as code
		// keys each bag by that property's value.
		lConfig.KeyForOutputListAsMap = "<<DB-NAME>>";
		assertTrue(JSONUtil.serializeObject(Arrays.asList(lFirst, lSecond), lConfig).matches("\\{\"first\":.*,\"second\":.*"));
		lConfig.KeyForOutputListAsMap = "<<DB-KEYS>>";
		assertTrue(JSONUtil.serializeObject(Arrays.asList(lFirst, lSecond), lConfig).matches("\\{\"A\\|1\":.*,\"unknownKey0\":.*"));
		lConfig.KeyForOutputListAsMap = "code";
		assertTrue(JSONUtil.serializeObject(Arrays.asList(lFirst, lSecond), lConfig).matches("\\{\"A\":.*,\"B\":.*"));

		RatingRequestVO lRequest = request("1", null);
		lRequest.setRows(Arrays.asList(request("8", "M"), request(null, "N")));
		// A bean list is keyed by the id field with MapKeyPrefix in front, including the
		// unknownKey0 given to the row with no id; null fields are dropped from the outer bean and
		// from the rows.
		lConfig.KeyForOutputListAsMap = "id";
		lConfig.MapKeyPrefix = "K_";
		assertEquals(json("{'id':'1','rows':{'K_8':{'id':'8','label':'M'},'K_unknownKey0':{'label':'N'}}}"), JSONUtil.serializeObject(lRequest, lConfig));
	}

	@Test
	public void mapKeysAndListElementsArePrefixed() {
		Map<String, Object> lMap = new LinkedHashMap<String, Object>();
		lMap.put("1", Arrays.asList(100L, 200L));
		lMap.put("2", "two");
		CustomSerializationConfig lConfig = new CustomSerializationConfig();
		lConfig.MapKeyPrefix = "Q_";
		lConfig.ListKeyPrefix = "A_";
		// MapKeyPrefix goes before each map key and ListKeyPrefix before each list element, which
		// turns the numbers 100 and 200 into the strings A_100 and A_200; the plain value two is
		// left as it is.
		assertEquals(json("{'Q_1':['A_100','A_200'],'Q_2':'two'}"), JSONUtil.serializeObject(lMap, lConfig));
	}
}
