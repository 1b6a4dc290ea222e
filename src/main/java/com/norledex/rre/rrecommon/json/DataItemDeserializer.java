/*
 * Rebuilds a DataItem, or a registered subclass, from a JSON object tree. A classType field picks
 * the subclass from a static registry. Each writable bean property is then filled from the
 * same-named JSON field, converted by RREUtil to the property's type. The value field is set last
 * and is converted to the class named by the type field.
 */
package com.norledex.rre.rrecommon.json;

import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.rrecommon.util.RREUtil;
import com.norledex.rre.rrecommon.vo.DataItem;
import com.norledex.rre.rrecommon.vo.VersionableDataItem;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

public class DataItemDeserializer extends JsonDeserializer<DataItem> {
	private static Logger gRRELogger = LoggerFactory.getLogger(DataItemDeserializer.class);

    /**
     * Shared by all instances, this maps a JSON classType string to the DataItem subclass to
     * create. It starts with the single entry VDI.
     */
    private static Map<String, Class<? extends DataItem>> gDataItemClassTypes = new HashMap<String, Class<? extends DataItem>>();
	
	/** Default **/
	static {
		gDataItemClassTypes.put("VDI", VersionableDataItem.class);
	}

	/**
	 * Registers pClassType or replaces its subclass, which affects all later deserialize calls.
	 */
	public static void addDataItemClassType(String pClassType, Class<? extends DataItem> pClazz) {
		gDataItemClassTypes.put(pClassType, pClazz);
	}


    /**
	 * In DataItem, value is an Object. But our client-server communication is
	 * JSON. So when we parsing DataItem from JSON
	 * back, since don't know what type of value attribute should be, so here we
	 * use "type" attribute to decide what type of the object to be initialized.
	 */
	@Override
    public DataItem deserialize(JsonParser pJsonParser, DeserializationContext pContext) throws IOException, JsonProcessingException {
		JsonNode lJsonNode = pJsonParser.getCodec().readTree(pJsonParser);
		DataItem lDataItem = null;
		if (lJsonNode != null) {
			// Create right type of DataItem
			String lDataItemClassType = null;
			// A missing or JSON-null classType, or one that is not registered, leaves lDataItem
			// null, so the plain DataItem below is used.
			if (lJsonNode.get("classType") != null
					&& !(lJsonNode.get("classType") instanceof NullNode)) {
				lDataItemClassType = lJsonNode.get("classType").asText();
            }
            if (lDataItemClassType != null) {
				Class<? extends DataItem> lDataItemClass = gDataItemClassTypes.get(lDataItemClassType);
				if (lDataItemClass != null) {
					try {
						// Needs an accessible no-argument constructor; failures are rethrown as
						// RREBaseException with an empty code and empty info.
						lDataItem = lDataItemClass.newInstance();
					} catch (InstantiationException e) {
						throw new RREBaseException("", e, "");
					} catch (IllegalAccessException e) {
						throw new RREBaseException("", e, "");
					}
				}
			}
			if (lDataItem == null) {
				lDataItem = new DataItem();
			}
			String lValue = null;
			String lClassName = null;
			PropertyDescriptor[] pdArray = BeanUtils.getPropertyDescriptors(lDataItem.getClass());
			for (PropertyDescriptor pd : pdArray) {
				String lPropName = pd.getName();
				// Only properties with both a getter and a setter are filled; JSON fields with no
				// matching property are ignored.
				if (pd.getReadMethod() == null || pd.getWriteMethod() == null) {
					continue;
				}
				String lPropValueFromJson = null;
				if (lJsonNode.get(lPropName) != null && !(lJsonNode.get(lPropName) instanceof NullNode)) {
					lPropValueFromJson = lJsonNode.get(lPropName).asText();
					// An empty type falls back to str, and the result names the class used to
					// convert value at the end. type is still written to the bean below like any
					// other property.
					if ("type".equals(lPropName)) {
						if (RREUtil.isNull(lPropValueFromJson)) {
							lPropValueFromJson = "str";
						}
						lClassName = lPropValueFromJson; // setup classname
					}
					// value is held back because its conversion depends on type, which this loop
					// may reach later.
					if ("value".equals(lPropName)) {
						lValue = lPropValueFromJson;// setup value
					} else {
						try {
                            // check if property's name ends with "Date", then convert it into Date
                            if (lPropName != null && lPropName.endsWith("Date")) {// check the property is a date type or not
                                // Names ending in Date are parsed as java.util.Date with the
                                // pattern chosen in getObject.
                                Object lPropValue = (Date)getObject(Date.class.getName(), lPropValueFromJson, false);
                                pd.getWriteMethod().invoke(lDataItem, lPropValue);
                            } else {
                                boolean lIsPrimitive = pd.getPropertyType().isPrimitive();
                                Object lResult = getObject(pd.getPropertyType().getName(), lPropValueFromJson, lIsPrimitive);
                                // A null result is not passed to a primitive setter, since
                                // reflection rejects null there; the bean keeps its default value
                                // instead.
                                if ((lIsPrimitive && lResult != null) || !lIsPrimitive){
                                    pd.getWriteMethod().invoke(lDataItem, lResult);
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            throw new RREBaseException("", e, "");
                        } catch (IllegalAccessException e) {
                            throw new RREBaseException("", e, "");
                        } catch (InvocationTargetException e) {
                            throw new RREBaseException("", e, "");
                        }
					}
                }
            }
			// Without a usable value field the value is cleared; otherwise it is converted using
			// type's class, which stays null if type was absent.
			if(RREUtil.isNull(lValue)) {
				lDataItem.setValue(null);
			} else {
				lDataItem.setValue(getObject(lClassName, lValue, false));
			}
		
		}
		return lDataItem;
	}

	/**
	 * Adds the date pattern only for Date targets, given by full class name or mapped by
	 * RREUtil.getClassFromType. Every other class converts with a null pattern.
	 */
	private Object getObject(String lClassName, String lValue, boolean pIsPrimitive) {
		String lPattern = null;
		if (Date.class.getName().equals(lClassName) || Date.class.getName().equals(RREUtil.getClassFromType(lClassName))) {
			lPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
		}
		return RREUtil.getObject(lValue, lPattern, lClassName, pIsPrimitive);
	}
}
