package com.norledex.rre.rrecommon.vo;

import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.common.util.EnumUtil;
import com.norledex.rre.common.util.IEnum;
import com.norledex.rre.common.vo.BaseSerializableVO;
import com.norledex.rre.rrecommon.cloning.ObjectCloner;
import com.norledex.rre.rrecommon.util.RREUtil;
import com.norledex.rre.rrecommon.util.RequestUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *	DataBag provides a general structure for the data from the online application 
 *	(especially for the data from application page).  DataBag has the capability
 *	to represent the list of properties with key-value pair.
 * 	<p> It is preferable to use application view object as much as possible, however,
 * 	this data structure is very helpful for the application page, where the information
 * 	really complex</p>
 */
@JsonIgnoreProperties({"dataBag", "value"})
public class DataBag extends BaseSerializableVO implements Cloneable {

    /**
	 * Serial Version ID
	 */
    private static final transient long serialVersionUID = 1L;
    private static final transient String OPEN_BRACKET = "[";
    private static final transient String CLOSE_BRACKET = "]";
    private static transient Logger gLogger = LoggerFactory.getLogger(DataBag.class);

    private String dataBagName = null;
    private List<String> keys = new ArrayList<String>();
    private Map<String, DataItem> properties = new HashMap<String, DataItem>();
    private Map<String, List<DataBag>> dataBags = new HashMap<String, List<DataBag>>();
    
    private String[] propNames;
    @JsonIgnore
    private transient DataBagMap dataBag = new DataBagMap(this);
    @JsonIgnore
    private transient ValueMap value = new ValueMap(this);
    
    private transient Class<? extends DataItem> defaultDataItemClass = DataItem.class;

    /**
     * Default constructor
     */
    public DataBag() {

    }
    
    /**
     * Constructor.
     * @param pDataBagName Name of this databag, this can be used as a reference.
     */
    public DataBag(String pDataBagName) {
        this.dataBagName = pDataBagName;
    }

    /**
     * 
     * @param pDataBagName Name of this databag, this can be used as a reference.
     * @param pPropertyNames Name of each properties within this DataBag.
     */
    public DataBag(String pDataBagName, String... pPropertyNames) {
        this(pDataBagName);
        this.propNames = pPropertyNames;
    }

    // Values map to propNames by position. Nulls are skipped but still use up a position, and
    // positions beyond propNames become "Column" plus the index. With names {"a","b"}, (1, null,
    // 3) adds a=1 and Column2=3.
    public void addDataItem(Object... pValues) {
        int i = 0, l = propNames == null ? 0 : propNames.length;
        for (Object lValue : pValues) {
            if (lValue != null) {
                String lColName = null;
                if (i < l) {
                    lColName = propNames[i];
                } else {
                    lColName = "Column" + i;
                }
                DataItem lItem = new DataItem(lColName, lValue);
                this.addDataItem(lItem);
            }
            i++;
        }
    }
    
    // Items are keyed by name, so a repeated name replaces the earlier item; null is ignored.
    public void addDataItem(DataItem pDataItem) {
        if (pDataItem != null) {
            getProperties().put(pDataItem.getName(), pDataItem);
        }
    }

    @JsonIgnore
    public Class<? extends DataItem> getDefaultDataItemClass() {
        return defaultDataItemClass;
    }

    public void setDefaultDataItemClass(Class<? extends DataItem> oDefaultDataItemClass) {
        this.defaultDataItemClass = oDefaultDataItemClass;
    }

    /**
     * @return Name of this DataBag.
     */
    public String getDataBagName() {
        return dataBagName;
    }

    /**
     * @param dataBagName Name of this DataBag
     */
    public void setDataBagName(String dataBagName) {
        this.dataBagName = dataBagName;
    }

    /**
     * @return Key name of this DatBag.
     */
    public List<String> getKeys() {
        return keys;
    }

    /**
     * @param keys Key name of this DatBag.
     */
    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    /**
     * @return properties of this DatBag.
     */
    public Map<String, DataItem> getProperties() {
        return properties;
    }

    /**
     * @param properties properties of this DatBag.
     */
    public void setProperties(Map<String, DataItem> properties) {
        this.properties = properties;
    }

    /**
     * @return List of child data bags of this DataBag.
     */
    public Map<String, List<DataBag>> getDataBags() {
        return dataBags;
    }

    /**
     * @param dataBags List of child data bags of this DataBag.
     */
    public void setDataBags(Map<String, List<DataBag>> dataBags) {
        this.dataBags = dataBags;
    }

    /**
     * Adds dataBag List to the existing list of databags in this Databag.
     * 
     * @param pKey   key for the list
     * @param pDataBagList List of child data bags of this DataBag.
     */
    public void addDataBagList(String pKey, List<DataBag> pDataBagList) {
    	
    	// Replaces any list already stored under the key.
    	this.dataBags.put(pKey, pDataBagList);
    }
    
    /**
     * Adds a single dataBag to the existing list of databags in this Databag
     * 
     * @param pKey   key for the list
     * @param pDataBag Child data bag of this DataBag.
     */
    public void addDataBag(String pKey, DataBag pDataBag) {
    	
    	List<DataBag> lDataBagList = null;
    	
    	// The first bag under a key creates its list; later bags append in call order.
    	if (!this.dataBags.containsKey(pKey)) {
    		lDataBagList = new ArrayList<DataBag>();
    		this.dataBags.put(pKey, lDataBagList);
    	}
    	else {
    		lDataBagList = this.dataBags.get(pKey);
    	}
    	
    	lDataBagList.add(pDataBag);
    }
    
    /**
     * Removes a dataBag List from the existing list of databags in this Databag.
     * 
     * @param pKey   key for the list to remove
     */
    public void removeDataBagList(String pKey) {
    	
    	// A key mapped to a null list is left in place.
    	if (this.dataBags.get(pKey) != null) {
    		this.dataBags.remove(pKey);
    	}
    }
    
    /**
     * @return Resolution object of current data bag using this method will enable you to navigate down the DataBag
     *         using chained methods/keys making this avaliale will mean you can retrieve values easily based on
     *         Assumptions constants. It also get you to resolve DataBag deep inside the current DataBag.
     */
    @JsonIgnore
    public DataBagMap getDataBag() {
        return dataBag;
    }

    /**
     * @return ValueMap object for easier casting access
     */
    @JsonIgnore
    public ValueMap getValue() {
        return this.value;
    }

    /**
     * @param pIdentifier Key name of the DataBag required.
     * @return List of DataBag with the name as per parameter
     */
    @JsonIgnore
    public List<DataBag> getDataBagList(String pIdentifier) {
        return getDataBagList(pIdentifier, false);
    }

    /**
     * @param pIdentifier Keys name of the DataBag required.
     * @param pCreateIfNull create bag if not found
     * @return List of DataBag with the name as per parameter
     */
    @JsonIgnore
    private List<DataBag> getDataBagList(String pIdentifier, boolean pCreateIfNull) {
        try {
            // Paths are dot-separated segments, each optionally "name[index]", e.g.
            // "app.rows[2].items".
            if (pIdentifier == null) {
                RREBaseException lRREBaseException = new RREBaseException("",
                        new IllegalArgumentException("Invalid Key."), null, null, new Object[]{pIdentifier});
                throw lRREBaseException;
            }
            List<DataBag> lDataBagList = null;
            String lCurrentIdentifier;
            String lNextIdentifier;
            if (pIdentifier.contains(".")) {
                int lStartIndex = pIdentifier.indexOf(".");
                int lEndIndex = pIdentifier.length();
                // Splits at the first dot only; the chosen child bag resolves the rest
                // recursively.
                lCurrentIdentifier = pIdentifier.substring(0, lStartIndex);
                lNextIdentifier = pIdentifier.substring(lStartIndex + 1, lEndIndex);
            } else {
                lCurrentIdentifier = pIdentifier;
                lNextIdentifier = null;
            }
            int lIndex = 0;
            int lExplicitIndex = -1;
            if (lCurrentIdentifier.contains(DataBag.OPEN_BRACKET) && lCurrentIdentifier.contains(DataBag.CLOSE_BRACKET)) {
                // An explicitly requested index is treated differently from a default request.
                int lStartIndex = lCurrentIdentifier.indexOf(DataBag.OPEN_BRACKET) + 1;
                int lEndIndex = lCurrentIdentifier.indexOf(DataBag.CLOSE_BRACKET);
                // A non-numeric index throws NumberFormatException, rewrapped below as
                // RREBaseException carrying the identifier.
                lIndex = Integer.parseInt(lCurrentIdentifier.substring(lStartIndex, lEndIndex));
                lExplicitIndex = lIndex;
                lCurrentIdentifier = lCurrentIdentifier.substring(0, lCurrentIdentifier.indexOf(DataBag.OPEN_BRACKET));
            }
            if (this.dataBags.get(lCurrentIdentifier) != null) { // DataBag found in map.
                // With a further segment, a slot that is out of range or null makes the lookup
                // return null, or, with creation on, appends a new DataBag and resets the index to
                // 0, so "rows[3].x" on a two-element list continues into rows[0].
                if ((this.dataBags.get(lCurrentIdentifier).size() < lIndex + 1 ||  // Add DataBag bc requested index is out of bounds.
                	this.dataBags.get(lCurrentIdentifier).get(lIndex) == null) && lNextIdentifier != null) {  // if the index item is null, only add a new DataBag if there is a NextIdentifier.
                    if (!pCreateIfNull) {
                        return null;
                    }
                    this.dataBags.get(lCurrentIdentifier).add(new DataBag());
                    lIndex = 0;
                }
                if (lNextIdentifier == null && lExplicitIndex >= 0) {  // terminator and explicit index request.
                    if ((this.dataBags.get(lCurrentIdentifier).size() < lExplicitIndex + 1 ||  // Add DataBag bc requested index is out of bounds.
                    	this.dataBags.get(lCurrentIdentifier).get(lExplicitIndex) == null)) {
                        if (!pCreateIfNull) {
                            return null;
                        }
                        this.dataBags.get(lCurrentIdentifier).add(new DataBag());
                        lIndex = 0;
                        lExplicitIndex = 0;
                    }
                }
            } else { // DataBag Missing Create New one.
                // With creation off, a missing key returns null and leaves the map unchanged.
                if (!pCreateIfNull) {
                    return null;
                }
                this.dataBags.put(lCurrentIdentifier, new ArrayList<DataBag>());
                if (lNextIdentifier != null) {
                    this.dataBags.get(lCurrentIdentifier).add(new DataBag());
                    lIndex = 0;
                }
            }
            if (lNextIdentifier == null) {
            	
            	// An explicit index yields a new one-element list, so changes to it leave the
            	// stored children alone. Without an index the stored list itself is returned, and
            	// changes to it, such as sorting, alter this bag.
            	if (lExplicitIndex >= 0) {
                    lDataBagList = new ArrayList<DataBag>();
                    lDataBagList.add(this.dataBags.get(lCurrentIdentifier).get(lExplicitIndex));  // Just get the DataBag specified in the terminating request.
            	}
            	else {
                    lDataBagList = this.dataBags.get(lCurrentIdentifier);
            	}
            } else {
                lDataBagList = this.dataBags.get(lCurrentIdentifier).get(lIndex).getDataBagList(lNextIdentifier, pCreateIfNull);
            }
            return lDataBagList;
        } catch (NumberFormatException e) {
            RREBaseException lRREBaseException = new RREBaseException("", e, null, null, new Object[]{pIdentifier});
            throw lRREBaseException;
        }
    }

    /**
     * @param pIdentifier Key name of the DataBag required.
     * @return DataBag with the name as per parameter
     */
    @JsonIgnore
    public DataBag getDataBag(String pIdentifier) {
        // Only the first bag of the resolved list is returned; later siblings need getDataBagList
        // or an index.
        List<DataBag> lList = getDataBagList(pIdentifier, false);
        DataBag lRet = null;
        if (RREUtil.isNotNull(lList)) {
            lRet = lList.get(0);
        }
        return lRet;

    }

    /**
     * Gets the Object value from the property list for UI, Returned as Object which will need to be cast to it's
     * Expected/Known type
     * 
     * @param pIdentifier Expected resource key/identifier in the dataBag list
     * @return Object
     */
    @JsonIgnore
    @Deprecated
    private Object getValue(String pIdentifier) {
        return getObjectValue(pIdentifier);
    }

    public Object getObjectValue(String pIdentifier) {
        Object lObject = null;
        DataItem lDataItem = null;

        lDataItem = getDataItem(pIdentifier);
        if (lDataItem != null) {
            lObject = RREUtil.getValue(lDataItem);
        }
        return lObject;
    }

    @JsonIgnore
    public String getVersionableDataItemValue() {
        Date lReferenceDate = null;

        // Uses the current request's reference date with its time part removed.
        lReferenceDate = RREUtil.getDateWithoutTime(RequestUtil.getReferenceDate());

        return getVersionableDataItemValue(lReferenceDate);
    }

    @JsonIgnore
    public String getVersionableDataItemValue(Date pReferenceDate) {
        VersionableDataItem lVersionableDataItem = null;
        String lValue = null;

        // HashMap order is unspecified, so when several versionable items cover the date, which
        // one is returned is not fixed. Covering items with a null value are passed over.
        for (Map.Entry<String, DataItem> entry : getProperties().entrySet()) {
            if (entry.getValue() == null || !(entry.getValue() instanceof VersionableDataItem)) {
                continue;
            }
            lVersionableDataItem = (VersionableDataItem) entry.getValue();
            if (lVersionableDataItem.isDateWithin(pReferenceDate)) {
                if (lVersionableDataItem.getValue() != null) {
                    lValue = lVersionableDataItem.getValue().toString();
                    break;
                }

            }
        }
        return lValue;
    }

    public DataItem setValue(String pIdentifier, Class<?> pType, Object pValue) {

        DataItem lDataItem = null;

        // this call will create new DataItems as required.
        lDataItem = getDataItem(pIdentifier, true);
        String lText = "";
        if (pValue != null) {
            // Enums are stored as plain values. An IEnum becomes its int value when pType is
            // Integer, otherwise its getObject(). Other enums become their name. Text is
            // toString() of the converted value, or "" for null.
            if (pValue.getClass().isEnum()) {
                Enum<?> lEnum = (Enum<?>) pValue;
                if (lEnum instanceof IEnum) {
                    if (pType == Integer.class) {
                        pValue = ((IEnum) lEnum).getIntValue();
                    } else {
                        pValue = ((IEnum) lEnum).getObject();
                    }
                } else {
                    pValue = lEnum.name();
                }
            }
            lText = pValue.toString();
        }
        // Without pType, the runtime class of the converted value gives the type as a full class
        // name such as "java.lang.Integer". With both null, the previous type stays.
        if (pType == null && pValue != null) {
            pType = pValue.getClass();
        }
        if (pType != null) {
            lDataItem.setType(pType.getName());
        }
        lDataItem.setText(lText);
        lDataItem.setValue(pValue);
        return lDataItem;
    }

    public DataItem setValue(String pIdentifier, Object pValue) {

        DataItem lDataItem = null;

        // this call will create new DataItems as required.
        lDataItem = getDataItem(pIdentifier, true);
        String lText = "";
        String lType = "str";
        if (pValue != null) {
            // Unlike the three-argument form, an IEnum always becomes its int value. A null value
            // gives type "str" and text "".
            if (pValue.getClass().isEnum()) {
                Enum<?> lEnum = (Enum<?>) pValue;
                if (lEnum instanceof IEnum) {
                    pValue = ((IEnum) lEnum).getIntValue();
                } else {
                    pValue = lEnum.name();
                }
            }
            lText = pValue.toString();
            lType = RREUtil.getTypeFromClass(pValue.getClass());
        }
        lDataItem.setType(lType);
        lDataItem.setText(lText);
        lDataItem.setValue(pValue);
        return lDataItem;
    }

    @JsonIgnore
    public String getValueText(String pIdentifier) {
        String lText = null;
        DataItem lDataItem = null;

        lDataItem = getDataItem(pIdentifier);
        if (lDataItem != null) {
            lText = lDataItem.getText();
        } else {
            gLogger.info("The DataBag.getValueText does not return any value for the given identifier '{}'", pIdentifier);
            lText = null;
        }

        return lText;
    }

    @JsonIgnore
    public String getValueText(String pIdentifier, String pFieldName) {
        // A null field name falls back to the item's text.
        if (pFieldName == null) {
            return getValueText(pIdentifier);
        }
        DataItem lDataItem = null;
        String lText = null;
        // this call will NOT create new DataItems if null.
        lDataItem = getDataItem(pIdentifier);
        if (lDataItem == null) {
            return null;
        }
        // Reads a Java field of the DataItem object by reflection, matched by exact name. No match
        // or an access failure yields null.
        List<Field> lFields = new ArrayList<Field>();
        RREUtil.getAllFields(lFields, lDataItem.getClass());
        for (Field lField : lFields) {
            if (pFieldName.equals(lField.getName())) {
                Object lObject;
                try {
                    lField.setAccessible(true);
                    lObject = lField.get(lDataItem);
                    if (RREUtil.isNotNull(lObject)) {
                        lText = lObject.toString();
                    }
                } catch (IllegalArgumentException e) { // NOSONAR Should we store empty string?
                } catch (IllegalAccessException e) { // NOSONAR Should we store empty string?
                }

            }
        }
        return lText;
    }

    /**
     * Gets the String value from the property list for UI. Returned as String.
     * 
     * @param pIdentifier Expected resource key/identifier in the dataBag list
     * @return String
     */
    @JsonIgnore
    public String getStringValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null) {
            if (lObject instanceof String) {
                return (String) lObject;
            }
            return lObject.toString();
        }

        return null;
    }

    // Primitive getters throw RREBaseException when the value is missing or not a Number, while
    // boxed getters return null. Strings are never parsed. Numbers are narrowed, e.g. 3.9 reads as
    // 3 and the long 4294967301 as 5.
    @JsonIgnore
    public int getIntValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null && lObject instanceof Number) {
            return ((Number) lObject).intValue();
        }

        throw new RREBaseException("", new Exception(), "", new Object[]{pIdentifier});
    }

    @JsonIgnore
    public Integer getIntegerValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null && lObject instanceof Number) {
            return ((Number) lObject).intValue();
        }

        return null;
    }

    @JsonIgnore
    public Float getFloatValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null && lObject instanceof Number) {
            return ((Number) lObject).floatValue();
        }
        return null;
    }

    @JsonIgnore
    public long getPrimitiveLongValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null && lObject instanceof Number) {
            return ((Number) lObject).longValue();
        }
        throw new RREBaseException("", new Exception(), "", new Object[]{pIdentifier});
    }

    @JsonIgnore
    public Long getLongValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null && lObject instanceof Number) {
            return ((Number) lObject).longValue();
        }
        return null;
    }

    @JsonIgnore
    public double getPrimitiveDoubleValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null && lObject instanceof Number) {
            return ((Number) lObject).doubleValue();
        }
        throw new RREBaseException("", new Exception(), "", new Object[]{pIdentifier});
    }

    @JsonIgnore
    public Double getDoubleValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null && lObject instanceof Number) {
            return ((Number) lObject).doubleValue();
        }
        return null;
    }

    /**
     * @param pIdentifier Expected resource key/identifier in the dataBag list
     * @return the Boolean value, or null if the value is neither a Boolean nor a "true"/"false" string
     */
    @JsonIgnore
    public Boolean getBooleanValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null && lObject instanceof Boolean) {
            return ((Boolean) lObject).booleanValue();
        }

        // Accepts only Boolean values and the words true/false, ignoring case and surrounding
        // spaces; "yes" or "1" give null.
        if (lObject != null && lObject instanceof String) {
            final String lStr = ((String) lObject).trim();
            if ("true".equalsIgnoreCase(lStr) || "false".equalsIgnoreCase(lStr)) {
                return Boolean.parseBoolean(lStr);
            }
        }

        return null;
    }

    @JsonIgnore
    public Date getDateValue(String pIdentifier) {
        Object lObject = getObjectValue(pIdentifier);
        if (lObject != null && lObject instanceof Date) {
            return (Date) lObject;
        }
        return null;
    }

    /**
     * @param pIdentifier Expected resource key/identifier in the dataBag list
     * @param pEnumType enum type to resolve the value to
     * @return the enum constant, or null if the value is neither an Integer nor a String
     */
    @JsonIgnore
    public <E extends Enum<E>> E getEnumValue(String pIdentifier, Class<E> pEnumType) {
        Object lObject = getObjectValue(pIdentifier);
        // Only Integer and String are resolved, so a Long or Short value yields null.
        if (lObject != null && (lObject instanceof Integer || lObject instanceof String)) {
            return EnumUtil.getEnum(pEnumType, lObject);
        }
        return null;
    }

    @JsonIgnore
    public DataItem getDataItem(String pIdentifier) {
        return getDataItem(pIdentifier, false);
    }

    /**
     * @param pIdentifier Key name of the DataItem required.
     * @param pCreateIfNull create item if not found
     * @return DataItem with the name as per parameter
     */
    @JsonIgnore
    private DataItem getDataItem(String pIdentifier, boolean pCreateIfNull) {
        try {
            if (pIdentifier == null || pIdentifier.endsWith(DataBag.CLOSE_BRACKET)) {
                RREBaseException lRREBaseException = new RREBaseException("",
                        new IllegalArgumentException("Invalid Key."), null, null);
                throw lRREBaseException;
            }
            String lCurrentIdentifier;
            String lNextIdentifier;
            DataItem lDataItem = null;
            // A flat property matching the whole name wins before any path parsing, so names
            // containing "." or "[" still resolve as plain keys.
            if (getProperties().get(pIdentifier) != null) {
                return getProperties().get(pIdentifier);
            }
            if (pIdentifier.contains(".")) {
                int lStartIndex = pIdentifier.indexOf(".");
                int lEndIndex = pIdentifier.length();
                lCurrentIdentifier = pIdentifier.substring(0, lStartIndex);
                lNextIdentifier = pIdentifier.substring(lStartIndex + 1, lEndIndex);
            } else {
                lCurrentIdentifier = pIdentifier;
                lNextIdentifier = null;
            }
            int lIndex = 0;
            if (lCurrentIdentifier.contains(DataBag.OPEN_BRACKET) && lCurrentIdentifier.contains(DataBag.CLOSE_BRACKET)) {
                int lStartIndex = lCurrentIdentifier.indexOf(DataBag.OPEN_BRACKET) + 1;
                int lEndIndex = lCurrentIdentifier.indexOf(DataBag.CLOSE_BRACKET);
                lIndex = Integer.parseInt(lCurrentIdentifier.substring(lStartIndex, lEndIndex));
                lCurrentIdentifier = lCurrentIdentifier.substring(0, lCurrentIdentifier.indexOf(DataBag.OPEN_BRACKET));
            }
            if (lNextIdentifier != null) {
                if (this.dataBags.get(lCurrentIdentifier) != null) {
                    if (this.dataBags.get(lCurrentIdentifier).size() < lIndex + 1 || this.dataBags.get(lCurrentIdentifier).get(lIndex) == null) {
                        if (!pCreateIfNull) {
                            return null;
                        }
                        this.dataBags.get(lCurrentIdentifier).add(new DataBag());
                        lIndex = this.dataBags.get(lCurrentIdentifier).size() - 1;
                    }
                } else {
                    if (!pCreateIfNull) {
                        return null;
                    }
                    this.dataBags.put(lCurrentIdentifier, new ArrayList<DataBag>());
                    // the new list needs an entry, otherwise the lookup below fails with an IndexOutOfBoundsException.
                    this.dataBags.get(lCurrentIdentifier).add(new DataBag());
                    lIndex = 0;
                }
                return this.dataBags.get(lCurrentIdentifier).get(lIndex).getDataItem(lNextIdentifier, pCreateIfNull);
            }
            lDataItem = null;
            String lFieldName = pIdentifier;
            // Lookups only: an absent name is retried with a locale suffix, "Fr" for Locale.FRENCH
            // and "En" for any other or no locale. Locale.equals is exact, so "title" reads
            // "titleFr" under Locale.FRENCH but "titleEn" under Locale.CANADA_FRENCH.
            if (!pCreateIfNull) {
                // fall back to the locale specific property name
                Locale lLocale = RequestUtil.getCurrentLocale();
                // A key that is present with a null value gets no suffix, and null is returned.
                if (!getProperties().containsKey(lFieldName)) {
                    if (lLocale != null) {
                        if (Locale.ENGLISH.equals(lLocale)) {
                            lFieldName = lFieldName + "En";
                        } else if (Locale.FRENCH.equals(lLocale)) {
                            lFieldName = lFieldName + "Fr";
                        } else {
                            lFieldName = lFieldName + "En";
                        }
                    } else {
                        lFieldName = lFieldName + "En";
                    }
                }
            }
            lDataItem = getProperties().get(lFieldName);
            // Created items are stored under the unsuffixed name with String as type; setValue
            // then overwrites type, text and value.
            if (lDataItem == null && pCreateIfNull) {
                lDataItem = new DataItem();
                lDataItem.setName(pIdentifier);
                lDataItem.setType(String.class.getName());
                this.getProperties().put(pIdentifier, lDataItem);
            }

            return lDataItem == null ? null : lDataItem;
        } catch (NumberFormatException e) {
            RREBaseException lRREBaseException = new RREBaseException("", e, null, new Object[0]);
            throw lRREBaseException;
        }
    }


    /**
     * sorts the data bag list - 
     * 
     */
    public void sortDataBagList(String pIdentifier, String... pSortItemNames) {
        // Sorts the stored list, reordering this bag's own children; an identifier with an
        // explicit index sorts only a one-element copy.
        List<DataBag> list = getDataBagList(pIdentifier);
        if (RREUtil.isNull(list)) {
            return;
        }
        DataBagComparator lComparator = new DataBagComparator(pSortItemNames);
        Collections.sort(list, lComparator);
    }
    // Compares by each named item in turn, and the first nonzero result decides. Null sorts before
    // any value, and strings compare ignoring case. Other values are cast to Comparable, so mixing
    // types such as Integer and Long under one name throws ClassCastException.
    private static final class DataBagComparator implements Comparator<DataBag> {
        String[] sortItemNames;
        public DataBagComparator(String... pSortItemNames) {
            sortItemNames = pSortItemNames;
        }
    
        @Override
        public int compare(DataBag pFirst, DataBag pSecond) {
            if (pFirst == pSecond)
                return 0;
            // With no names every pair is equal, and the stable sort keeps the current order.
            if (sortItemNames == null || sortItemNames.length == 0) {
                return 0;
            }
            int lRet = 0;
            for (String lSortItem : sortItemNames) {
                Object lFirstValue = null;
                Object lSecondValue = null;
                try {
                    lFirstValue = pFirst.getObjectValue(lSortItem);
                    lSecondValue = pSecond.getObjectValue(lSortItem);
                } catch (RREBaseException e) {
                    gLogger.info("Error Getting Object value from Databag [" + lSortItem + "]", e);
                }
                if (lFirstValue == null && lSecondValue == null) {
                    lRet = 0;
                } else if (lFirstValue != null && lSecondValue != null) {
                    if ((lFirstValue instanceof String) && (lSecondValue instanceof String)) {
                        // compare as ignore case
                        lRet = lFirstValue.toString().compareToIgnoreCase(lSecondValue.toString());
                    } else {
                        lRet = ((Comparable<Object>) lFirstValue).compareTo(lSecondValue);
                    }
                } else if (lFirstValue != null) {
                    lRet = 1;
                } else if (lSecondValue != null) {
                    lRet = -1;
                }
                if (lRet != 0)
                    break;
            }
            return lRet;
        }
    }


    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        
        // A deep copy: its items, child bags and views are its own, so changing it leaves this bag
        // alone.
        return new ObjectCloner().deepClone(this);
    }

    private void readObject(ObjectInputStream pInputStream) throws IOException, ClassNotFoundException {
        pInputStream.defaultReadObject();
        dataBag = new DataBagMap(this);
        value = new ValueMap(this);
    }

    /**
     * merge associated databags....
     * 
     * @param pTargetDataBag tartget DataBag to add associated DataBags
     * @return modified tartget DataBag with associated DataBags
     */
    public DataBag mergeAssociatedDataBagsTo(DataBag pTargetDataBag) {
        
        if (RREUtil.isNull(pTargetDataBag))
            return pTargetDataBag;
        
        if (RREUtil.isNotNull(getDataBags()) ) {
            for (Map.Entry<String, List<DataBag>> lMapEntry : getDataBags().entrySet()) {
                // Child bags are shared, not copied, and are appended after any the target already
                // holds under the same key.
                for (DataBag lDataBag : lMapEntry.getValue()) {
                    pTargetDataBag.addDataBag(lMapEntry.getKey(), lDataBag);
                }
            }
        }
        
        return pTargetDataBag;
        
    }

    // Plain renumbering of "sortOrder" to 1..n with no check field.
    public void reorderSortNumber(String pListName) {
       reorderSortNumber(pListName, null, null, 1); 
    }
    public void reorderSortNumber(String pListName, String pCheckField, int pMoveBy) {
        reorderSortNumber(pListName, null, pCheckField, pMoveBy); 
     }
    // Renumbers pOrderByField, or "sortOrder" when it is null.
    public void reorderSortNumber(String pListName, String pOrderByField, String pCheckField, int pMoveBy) {
        if (RREUtil.isNull(pOrderByField)) {
            pOrderByField = "sortOrder";
        }
        // Sorting first makes the new numbers follow the current order. The stored list is sorted
        // in place, so the children stay reordered.
        sortDataBagList(pListName, pOrderByField); 
        List<DataBag> lDataBagList = getDataBagList(pListName);
        int lOrder = 1;
        if (RREUtil.isNotNull(lDataBagList) ) {
            for (DataBag lDataBag : lDataBagList) {
                Integer lSortOrder = lDataBag.getIntegerValue(pOrderByField);
                // Only differing values are rewritten, stored with type Integer.
                if (RREUtil.isNull(lSortOrder) || lSortOrder != lOrder) {
                    lDataBag.setValue(pOrderByField, Integer.class, lOrder);
                }
                boolean isCheck = false;
                if (RREUtil.isNotNull(pCheckField)) {
                    try {
                        // A missing or non-boolean check value comes back null and fails to unbox;
                        // the catch turns that into false.
                        isCheck = lDataBag.getBooleanValue(pCheckField);
                    } catch (Exception e) {
                        isCheck = false;
                    }
                }
                // A row whose check field is true advances the counter by pMoveBy instead of 1,
                // leaving a gap. Three rows with the second checked and pMoveBy 2 get 1, 2, 4.
                if (isCheck) {
                    lOrder += pMoveBy;
                }
                else
                    lOrder++;
            }
        }
    }

}
