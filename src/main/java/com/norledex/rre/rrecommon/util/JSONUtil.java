/*
 * Converts between JSON text and Java objects with Jackson. The static block configures two shared
 * mappers once: gMapper uses a fixed date pattern, omits null fields, ignores unknown properties
 * and allows empty beans, and gCustomMapper does the same but also wraps the serializers of
 * CustomJsonSerializable beans. serializeObject instead builds a fresh mapper on each call from a
 * CustomSerializationConfig, wiring in optional collection and map serializers, mix-in filter ids
 * and an anonymous property filter that restricts fields, trims DataBag output and fills ${token}
 * templates. Objects being written are first unwrapped through
 * ProxyBeanUtils.getUltimateTargetObject. Most failures become JSONUtilException with code RO1006,
 * but serializeObject and returnJsonString print the trace and return null.
 */
package com.norledex.rre.rrecommon.util;

import com.norledex.rre.common.vo.BaseRequestVO;
import com.norledex.rre.common.vo.BaseResponseVO;
import com.norledex.rre.rrecommon.exception.JSONUtilException;
import com.norledex.rre.rrecommon.json.CustomJsonSerializable;
import com.norledex.rre.rrecommon.json.CustomJsonSerializer;
import com.norledex.rre.rrecommon.vo.DataBag;
import com.norledex.rre.rrecommon.vo.DataItem;
import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;
import com.fasterxml.jackson.databind.ser.PropertyFilter;
import com.fasterxml.jackson.databind.ser.PropertyWriter;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * A Utility class which is used for the JSON related transformation on request
 * and response objects.
 *
 *
 */

public class JSONUtil {
	/** The logger. */
	private static Logger gRRELogger = LoggerFactory.getLogger(JSONUtil.class);

	/** The JSON mapper member variable. */
	private static ObjectMapper gMapper = new ObjectMapper();
	/** The custom JSON mapper member variable. */
	private static ObjectMapper gCustomMapper = new ObjectMapper();


	/**
	 * Lists the only DataBag property names the filter keeps when
	 * OutputOnlyDataBagPropertiesAndChildBags is set; it is filled once in the static block.
	 */
	private final static List<String> gAllowedPropsDataBag = new ArrayList<String>();

	static {
		gAllowedPropsDataBag.add("properties");
		gAllowedPropsDataBag.add("dataBags");
		// Dates are read and written with millisecond precision and a numeric zone offset such as
		// +0000.
		gMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
		gMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		// Unknown JSON fields are skipped instead of failing the parse, and beans without
		// properties are written as {} instead of throwing.
		gMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		gMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);

		SimpleModule	oModule = new SimpleModule();
		// Only this mapper gets the modifier, so output from getJsonString and getCustomJsonString
		// can differ only for CustomJsonSerializable types.
		oModule.setSerializerModifier(new MyClassSerializerModifier());
		gCustomMapper.registerModule(oModule);
		gCustomMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
		gCustomMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		gCustomMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		gCustomMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
	}

	/**
	 * This Method returns ObjectMapper instance.
	 *
	 * @return ObjectMapper - Object.
	 */
	public static ObjectMapper getObjectMapper() {
		// Hands out the shared instance, so any configuration a caller changes also affects every
		// method here that uses gMapper.
		return gMapper;
	}

	/**
	 * This Method returns Object of Type<T> .
	 *
	 * @param pRequestClassType the request class type
	 * @param pJsonString the json string
	 * @return BaseRequestVO - Object.
	 */
		public static BaseRequestVO getRequestVO(String pJsonString, Class<? extends BaseRequestVO> pRequestClassType) {
			// Parsing goes through getObject, so it uses the settings of gMapper and reports
			// failures the same way.
			return getObject(pJsonString, pRequestClassType);
		}

	/**
	 * This Method returns Object of Type<T> .
	 *
	 * @param pResponseClassType the response class type
	 * @param pJsonString the json string
	 * @return BaseResponseVO - Object.
	 */
	public static BaseResponseVO getResponseVO(String pJsonString,Class<? extends BaseResponseVO> pResponseClassType) {		
		return (BaseResponseVO) getObject(pJsonString, pResponseClassType);
	}


	/**
	 * This Method returns Object of Type<T> .
	 *
	 * @param <T> the generic type
	 * @param pClass which type of Object model class should provide.
	 * @param pJsonString the json string
	 * @return reflected Object of type<T>.
	 */
	public static <T> T getObject(String pJsonString, Class<T> pClass) {
		try {
			// Malformed JSON, type mismatches and other I/O failures all surface as
			// JSONUtilException RO1006 carrying the input string.
			return gMapper.readValue(pJsonString, pClass);
		} catch (JsonParseException e) {
			throw new JSONUtilException("RO1006", e, "", pJsonString);
		} catch (JsonMappingException e) {
			throw new JSONUtilException("RO1006", e, "", pJsonString);
		} catch (IOException e) {
			throw new JSONUtilException("RO1006", e, "", pJsonString);
		}
	}

	/**
	 * This Method returns JSON string for Object passed to it.
	 *
	 * @param pObject the object
	 * @return JSON String for a Object.
	 */
	public static String getJsonString(Object pObject) {
		try {
			// Proxies are unwrapped first, so the target bean is written rather than its proxy
			// wrapper.
			return gMapper.writeValueAsString(ProxyBeanUtils.getUltimateTargetObject(pObject));
		} catch (JsonProcessingException e) {
			throw new JSONUtilException("RO1006", e, "", pObject);
		}
		
	}

	/**
	 * This Method returns JSON string for Object passed to it.
	 *
	 * @param pObject the object
	 * @return JSON String for a Object.
	 */
	public static String getCustomJsonString(Object pObject) {
		try {
			// Same path as getJsonString except that gCustomMapper is used.
			return gCustomMapper.writeValueAsString(ProxyBeanUtils.getUltimateTargetObject(pObject));
		} catch (JsonProcessingException e) {
			throw new JSONUtilException("RO1006", e, "", pObject);
		}
		
	}

	/**
	 * This Method gets specific property field value from JSON string.
	 *
	 * @param pJson the json
	 * @param pProperty the property
	 * @return String- field value.
	 */
	public static String getPropertyValue(String pJson, String pProperty) {
		try {
			// Returns null early when RREUtil.isNull rejects either argument, before any parsing.
			if (RREUtil.isNull(pJson) || RREUtil.isNull(pProperty)) {
				return null;
			}

			String lValue = null;
			JsonNode lJsonNode = gMapper.readTree(pJson);

			// Only top-level fields are looked up, and a missing field gives null. Jackson's
			// asText gives the string "null" for a JSON null and an empty string for object or
			// array values.
			if (lJsonNode.get(pProperty) != null) {
				lValue = lJsonNode.get(pProperty).asText();

				// Strips one surrounding pair of double quotes, so a field whose text is "abc"
				// including the quote characters yields abc. A lone quote character is kept
				// because the length must exceed 1.
				if (lValue.length() > 1 && lValue.charAt(0) == '"'
						&& lValue.charAt(lValue.length() - 1) == '"') {
					lValue = lValue.substring(1, lValue.length() - 1);
				}
			} else {
				lValue = null;
			}

			return lValue;

		} catch (JsonProcessingException e) {
			throw new JSONUtilException("RO1006", e, "", pJson);
		} catch (IOException e) {
			throw new JSONUtilException("RO1006", e, "", pJson);
		}
	}

	/**
	 * This Method Returns JSON Node.Gets JSON Tree Object.
	 *
	 * @param pJsonString the json string
	 * @return JSON Node.
	 */
	public static JsonNode getJsonNode(String pJsonString) {
		try {
			// A null argument gives null, but any other string, empty included, goes to readTree.
			if (pJsonString == null) {
				return null;
			}
			return gMapper.readTree(pJsonString);
		} catch (JsonProcessingException e) {
			throw new JSONUtilException("RO1006", e, "", pJsonString);
		} catch (IOException e) {
			throw new JSONUtilException("RO1006", e, "", pJsonString);
		}
		
	}

	/**
	 * This Method Returns a JSON string holding the given status and, when
	 * present, the response data.
	 *
	 * @param pStatus the status
	 * @param pResponseData the response data
	 * @return the native json reponse
	 */
	public static String getNativeJsonReponse(String pStatus, Object pResponseData) {

		String lRet = null;
		try {
			// This mapper is fresh and left at Jackson defaults, so, unlike gMapper, it writes
			// null fields inside pResponseData and writes dates as numeric timestamps.
			Map<String, Object> responseJson = new HashMap<String, Object>();
			ObjectMapper lObjectMapper = new ObjectMapper();

			responseJson.put("status", pStatus);
			// Without data the output holds only the status, e.g. status OK gives {"status":"OK"}.
			if (pResponseData != null)
				responseJson.put("responseData", pResponseData);

			lRet = lObjectMapper.writeValueAsString(responseJson);
		} catch (JsonProcessingException e) {
			throw new JSONUtilException("RO1006", e, "", pStatus, pResponseData);
		}
		
		return lRet;
	}

	/**
	 * Builds the per-call filter for serializeObject. The instance initializer copies the include
	 * names and the config into the anonymous filter, and serializeAsField then decides, property
	 * by property, whether and how each one is written.
	 */
	private static PropertyFilter getFilter(final CustomSerializationConfig pConfig, final String... pIncludeFields) {
		PropertyFilter theFilter = new SimpleBeanPropertyFilter() {
			List<String>	propNames = new ArrayList<String>();
			CustomSerializationConfig	innerConfig = null;
			{
				// A null or empty array leaves propNames empty, which the checks below treat as
				// permission to write every field.
				if (pIncludeFields != null && pIncludeFields.length > 0) {
					for (String pProp : pIncludeFields) {
						propNames.add(pProp);
					}
				}
				innerConfig = pConfig;
			}
			protected boolean include(BeanPropertyWriter writer) {
				return true;
			}
			
			protected boolean include(PropertyWriter writer) {
				return true;
			}
			public void serializeAsField(Object pojo, JsonGenerator jgen, SerializerProvider provider, PropertyWriter writer) throws Exception {
				if (include(writer)) {
					// For a DataItem the name of the item is tested, not the property name, so
					// every field of an item is either written or dropped. For example, an include
					// list ["price"] keeps all fields of the item named price.
					if (pojo instanceof DataItem) {
						DataItem di = (DataItem)pojo;
						if (propNames == null || propNames.size() == 0 || propNames.contains(di.getName())) {
							writer.serializeAsField(pojo, jgen, provider);
						}
					} else if (pojo instanceof DataBag && (innerConfig.OutputOnlyDataBagPropertiesAndChildBags && !gAllowedPropsDataBag.contains(writer.getName()))) {
						return;
					} else {
						// Properties written while the generator's current value is a DataBag,
						// DataItem or Map pass through without substitution or name filtering.
						if (jgen.getCurrentValue() instanceof DataBag || jgen.getCurrentValue() instanceof DataItem || jgen.getCurrentValue() instanceof Map) {
							writer.serializeAsField(pojo, jgen, provider);
						} else {
							String lCurrent = writer.getName();
							// Example: if ValueSubstitutionMap maps label to "${code}-x" including
							// the quotes, and the current object's code is 7, the output is
							// "label":"7-x". The result is written raw, so the template must
							// itself be valid JSON. A token with no value is replaced by its own
							// name, and a ${ with no later } makes substring throw.
							if (innerConfig.ValueSubstitutionMap.containsKey(lCurrent)) {
								// replace each ${token} with the matching property value of the current object
								String lSubstituted = innerConfig.ValueSubstitutionMap.get(lCurrent);
								while (lSubstituted.contains("${")) {
									int lStart = lSubstituted.indexOf("${");
									int lEnd = lSubstituted.indexOf("}", lStart + 2);
									String lToken = lSubstituted.substring(lStart + 2, lEnd);
									Object lVal = RREUtil.getPropertyOrFieldValue(jgen.getCurrentValue(), lToken);
									if (lVal != null) {
										lVal = lVal.toString();
									} else {
										lVal = lToken;
									}
									lSubstituted = lSubstituted.replaceAll("\\$\\{" + lToken + "\\}", Matcher.quoteReplacement((String)lVal));
								}
								jgen.writeFieldName(lCurrent);
								jgen.writeRawValue(lSubstituted);
							} else if (propNames == null || propNames.size() == 0 || propNames.contains(lCurrent)) {
								writer.serializeAsField(pojo, jgen, provider);
							}
						}
					}
				} else if (!jgen.canOmitFields()) {
					writer.serializeAsOmittedField(pojo, jgen, provider);
				}
			}
		};
		return theFilter;
	}

	public static String serializeObject(Object pInput, final String... pIncludeFields) {
		// Uses default options, since a null config is replaced with a new
		// CustomSerializationConfig.
		return serializeObject(pInput, null, pIncludeFields);
	}

	public static String serializeObject(Object pInput, CustomSerializationConfig pConfig, final String... pIncludeFields) {
		// Defaulting here lets the filter and both custom serializers read config fields without
		// null checks.
		if (pConfig == null) {
			pConfig = new CustomSerializationConfig();
		}
		// A new mapper is built on every call because its modules, inclusion rule and filters all
		// depend on pConfig.
		ObjectMapper mapper = new ObjectMapper();
		SimpleModule oModule = new SimpleModule();
		oModule.setSerializerModifier(new MyClassSerializerModifier());
		// Both branches register the same serializer: it handles lists written as maps keyed by
		// KeyForOutputListAsMap and arrays of prefixed strings when ListKeyPrefix is set.
		if (pConfig.OutputListAsMap && RREUtil.isNotNull(pConfig.KeyForOutputListAsMap)) {
			oModule.addSerializer(Collection.class, new CustomListSerializer(pConfig));
		} else if (RREUtil.isNotNull(pConfig.ListKeyPrefix)) {
			oModule.addSerializer(Collection.class, new CustomListSerializer(pConfig));
		}
		if (RREUtil.isNotNull(pConfig.MapKeyPrefix)) {
			oModule.addSerializer(Map.class, new CustomMapSerializer(pConfig));
		}
		mapper.registerModule(oModule);
		mapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
		// Inclusion is decided per call, whereas the shared mappers always omit nulls.
		if (pConfig.OutputIncludingNull) {
			mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS);
		} else {
			mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		}

		ObjectWriter writer = null;
		SimpleFilterProvider filters = null;

		// The mix-ins attach @JsonFilter ids. Every bean gets the general id, while DataBag and
		// Map get the databag id, so each is routed through a filter from the provider below.
		mapper.addMixIn(Object.class, PropertyFilterMixIn.class);
		mapper.addMixIn(DataBag.class, DataBagPropertyFilterMixIn.class);
		mapper.addMixIn(Map.class, DataBagPropertyFilterMixIn.class);			
		filters = new SimpleFilterProvider();
		// The databag filter is always the custom one. The general filter is custom only when
		// include names are given; otherwise serializeAllExcept with an empty array writes every
		// property, and DataItem and substitution rules do not apply to ordinary beans.
		filters.addFilter("filter databag properties by name", getFilter(pConfig, pIncludeFields));
		if (pIncludeFields != null && pIncludeFields.length > 0) {
			filters.addFilter("filter properties by name", getFilter(pConfig, pIncludeFields));
		} else {
			filters.addFilter("filter properties by name",
					SimpleBeanPropertyFilter.serializeAllExcept(new String[0]));
		}
		writer = mapper.writer(filters);

		try {
			// Failures print a stack trace and return null instead of throwing, unlike
			// getJsonString.
			return writer.writeValueAsString(ProxyBeanUtils.getUltimateTargetObject(pInput));
		} catch (JsonProcessingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes any Collection either as a JSON object with one key per element or as an array,
	 * following the shared config.
	 */
	static class CustomListSerializer extends JsonSerializer<Collection> {
		private CustomSerializationConfig config;
		public CustomListSerializer(CustomSerializationConfig pConfig) {
			config = pConfig;
		}
		public void serialize(Collection pojo, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
			boolean lSerializeAsMap = false;
			// Object output needs both settings, so ListKeyPrefix alone keeps array output.
			if (config.OutputListAsMap && RREUtil.isNotNull(config.KeyForOutputListAsMap)) {
				lSerializeAsMap = true;
			}
			if (lSerializeAsMap) {
				jgen.writeStartObject();
			} else {
				jgen.writeStartArray();
			}
			int lUnknownKeyCnt = 0;
			Iterator itr = pojo.iterator();
			while (itr.hasNext()) {
				Object lObj = itr.next();
				
				lObj = ProxyBeanUtils.getUltimateTargetObject(lObj);
				
				Object lKeyVal = null;
				if (lObj instanceof DataBag) {
					// DataBag elements: <<DB-NAME>> uses the bag's name, and <<DB-KEYS>> joins the
					// bag's key values with |, e.g. id 5 and type A give 5|A in getKeys order. Any
					// other name is read as a bag value. Other elements are read through
					// RREUtil.getPropertyOrFieldValue.
					if ("<<DB-NAME>>".equals(config.KeyForOutputListAsMap)) {
						lKeyVal = ((DataBag)lObj).getDataBagName();
					} else if ("<<DB-KEYS>>".equals(config.KeyForOutputListAsMap)) {
						List<String> lKeyValues = new ArrayList<String>();
						for (String lKey: ((DataBag)lObj).getKeys()) {
							lKeyValues.add(((DataBag)lObj).getStringValue(lKey));
						}
						lKeyVal = StringUtils.collectionToDelimitedString(lKeyValues, "|");
					} else {
						lKeyVal = ((DataBag)lObj).getStringValue(config.KeyForOutputListAsMap);
					}
				} else if (RREUtil.isNotNull(config.KeyForOutputListAsMap)) {
					lKeyVal = RREUtil.getPropertyOrFieldValue(lObj, config.KeyForOutputListAsMap);
				}
				// Elements without a key become unknownKey0, unknownKey1 and so on, in iteration
				// order. Equal keys are written as repeated field names.
				String lKey = RREUtil.isNull(lKeyVal) ? ("unknownKey" + lUnknownKeyCnt++) : lKeyVal.toString();
				// The prefix affects only object output, because array output discards lKey.
				if (RREUtil.isNotNull(config.MapKeyPrefix)) lKey = config.MapKeyPrefix + lKey;
				if (lSerializeAsMap) {
					provider.defaultSerializeField(lKey, lObj, jgen);
				} else {
					if (RREUtil.isNotNull(config.ListKeyPrefix)) {
						// With ListKeyPrefix A_ the element 100L becomes the string "A_100", so
						// nested structure in an element is lost.
						lKey = "";
						lKey = config.ListKeyPrefix + lKey;
						lKey = lKey + lObj;
						provider.defaultSerializeValue(lKey, jgen);
					} else {
						provider.defaultSerializeValue(lObj, jgen);
					}
				}
			}
			if (lSerializeAsMap) {
				jgen.writeEndObject();
			} else {
				jgen.writeEndArray();
			}
		}
	}
	/**
	 * Writes every Map as an object and puts MapKeyPrefix before each key, e.g. Q_ turns key 1
	 * into Q_1. Non-string keys use toString, so a null key throws NullPointerException. Values
	 * are unwrapped from proxies before they are written.
	 */
	static class CustomMapSerializer extends JsonSerializer<Map> {
		private CustomSerializationConfig config;
		public CustomMapSerializer(CustomSerializationConfig pConfig) {
			config = pConfig;
		}
		public void serialize(Map pojo, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
			jgen.writeStartObject();
			int lUnknownKeyCnt = 0;
			for (Map.Entry<?,?> lEntry : (Set<Map.Entry<?,?>>)pojo.entrySet()) {
				Object lKeyVal = lEntry.getKey();
				String lKey = (lKeyVal instanceof String) ? (String)lKeyVal : lKeyVal.toString();
				if (RREUtil.isNotNull(config.MapKeyPrefix)) lKey = config.MapKeyPrefix + lKey;
				provider.defaultSerializeField(lKey, ProxyBeanUtils.getUltimateTargetObject(lEntry.getValue()), jgen);
			}
			jgen.writeEndObject();
		}
	}

	/**
	 * The id must match the name passed to addFilter in serializeObject exactly, or no filter is
	 * found.
	 */
	@JsonFilter("filter properties by name")
	static class PropertyFilterMixIn {
	}
	@JsonFilter("filter databag properties by name")
	static class DataBagPropertyFilterMixIn {
	}

	/**
	 * Options for serializeObject as public mutable fields. The defaults mean no DataBag trimming,
	 * no object output for lists, no substitution, no prefixes and no null fields. One instance is
	 * shared by the filter and both serializers during a call.
	 */
	public static class CustomSerializationConfig {
		public boolean OutputOnlyDataBagPropertiesAndChildBags = false;
		public boolean OutputListAsMap = false;
		public String KeyForOutputListAsMap = null;
		public Map<String, String> ValueSubstitutionMap = new HashMap<String, String>();
		public String MapKeyPrefix = null;
		public boolean OutputIncludingNull = false;
		public String ListKeyPrefix = null;
	}

	/**
	 * Wraps the default bean serializer of every CustomJsonSerializable class in
	 * CustomJsonSerializer and leaves all others unchanged.
	 */
	static class MyClassSerializerModifier extends BeanSerializerModifier {
		@Override
		public JsonSerializer<?> modifySerializer(SerializationConfig config, BeanDescription beanDesc, JsonSerializer<?> serializer) {
			if (CustomJsonSerializable.class.isAssignableFrom(beanDesc.getBeanClass())) {
				return new CustomJsonSerializer((JsonSerializer<Object>)serializer);
			}
			return serializer;
		}
	}

	public static DataBag getDataBag(String jsonStr) {
		// Parses with gMapper through getObject, so failures surface as RO1006.
		return getObject(jsonStr, DataBag.class);
	}

	public static <T> T getModelObject(JsonNode pJsonNode, Class<T> pClazz) {
		try {
		// A null node gives null; otherwise the tree is bound using the settings of gMapper.
		if (pJsonNode == null)
			return null;

		return getObjectMapper().treeToValue(pJsonNode, pClazz);
		} catch (JsonProcessingException e) {
			throw new JSONUtilException("RO1006", e, "", pJsonNode);
		}		
	}

	/**
	 * A third mapper left at Jackson defaults, so it writes nulls and timestamps and does not wrap
	 * CustomJsonSerializable beans.
	 */
	private static ObjectMapper	lCustomeMapper = new ObjectMapper();

	public static String returnJsonString(Object lObject) { 
		String value = null;
		try {
			// On failure the trace is printed and null is returned.
			value = lCustomeMapper.writeValueAsString(ProxyBeanUtils.getUltimateTargetObject(lObject));
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return value;

	}

	/**
	 * main method for testing.
	 *
	 * @param args             - not used
	 * @throws Exception             the exception
	 */
	public static void main(String[] args) throws Exception {

		List<Long>	x = new ArrayList<Long>();
		x.add(100L);x.add(200L);x.add(300L);
		List<Long>	y = new ArrayList<Long>();
		y.add(100L);y.add(200L);y.add(300L);
		Map m = new HashMap();
		m.put("1", x);m.put("2", y);
		Map m2 = new HashMap();
		m2.put("1", "one");m2.put("2", "two");
		CustomSerializationConfig lConfig = new CustomSerializationConfig();
		lConfig.MapKeyPrefix = "Q_";
		lConfig.ListKeyPrefix = "A_";
		CustomSerializationConfig lConfig2 = new CustomSerializationConfig();
		lConfig2.MapKeyPrefix = "Q_";
		// Expected results: getJsonString writes m as {"1":[100,200,300],"2":[100,200,300]}.
		// lConfig2 prefixes only the map keys, giving Q_1 and Q_2 with number arrays. lConfig
		// turns each element into a string, e.g. ["A_100","A_200","A_300"] and ["A_one","A_two"]
		// in HashMap order.
		System.out.println(getJsonString(m));
		System.out.println(serializeObject(m, lConfig2));
		System.out.println(serializeObject(x, lConfig));
		System.out.println(serializeObject(m2.keySet(), lConfig));
		System.out.println(serializeObject(m2.values(), lConfig));
	}

} // end of class JSONUtil
