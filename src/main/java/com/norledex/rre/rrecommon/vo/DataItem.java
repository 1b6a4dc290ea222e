/*
 * Holds one named property as a typed value paired with its text form, and converts between the
 * two. The constructor normalises the value and stores a type name derived from the value's class.
 * setObjectValue parses the text into a value according to that type name, and setObjectText
 * formats the value back into text, each with a caller-supplied pattern. The same state is also
 * rendered for scripts, either as escaped values or as a constructor call built by toJsonString.
 */
package com.norledex.rre.rrecommon.vo;

import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.common.util.IEnum;
import com.norledex.rre.common.vo.BaseSerializableVO;
import com.norledex.rre.rrecommon.json.CustomJsonSerializable;
import com.norledex.rre.rrecommon.json.DataItemDeserializer;
import com.norledex.rre.rrecommon.util.JSONUtil;
import com.norledex.rre.rrecommon.util.RREUtil;
import com.norledex.rre.rrecommon.util.RequestUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.util.ClassUtils;
import org.springframework.web.util.JavaScriptUtils;

/**
 * The DataItem represents a single generic property
 * i.e. key -> value pair where the value is strongly typed.
 */
@JsonDeserialize(using = DataItemDeserializer.class)
public class DataItem extends BaseSerializableVO implements CustomJsonSerializable {
    private static final long serialVersionUID = 1L;
    private Object value;
    private String name;
    /**
     * Type name produced by RREUtil from a class, or the raw string given to the public setType;
     * setObjectValue compares it with "str", "date" and the Date class name.
     */
    private String type;
    private String text;
    
    public static final String CREATEDDTTM = "createdDttm";
    public static final String UPDATEDDTTM = "updatedDttm";

    public DataItem() {
        
    }
    
    public DataItem(String pName, Object pValue) {
        this(pName,null, pValue,null);
    }

    public DataItem(String pName, Class<?> pType, Object pValue) {
        this(pName,pType, pValue,null);
    }

    public DataItem(String pName, Object pValue, String pText) {
        this(pName,null, pValue, pText);
    }

    public DataItem(String pName, Class<?> pType, Object pValue, String pText) {
        // An enum is turned into a plain value before the type is worked out: an IEnum gives its
        // int value when Integer is requested and its object otherwise, and any other enum gives
        // its constant name. The text becomes that value's string form, and the requested type is
        // dropped so the type follows the converted value.
        if(pValue!=null && pValue.getClass().isEnum()) {
            Enum lEnum = (Enum)pValue;
            if(lEnum instanceof IEnum) {
                if (pType == Integer.class) {
                    pValue = ((IEnum)lEnum).getIntValue();
               } else {
                   pValue = ((IEnum)lEnum).getObject(); 
               }
            } else {
               pValue = lEnum.name();
            }
            pText=pValue.toString();
            pType=null;
        }
        // With no type, a null value is typed as String and any other value by its own class, e.g.
        // an Integer for 42.
        if (pType == null) {
            if (pValue == null) {
                pType = String.class;
            } else {
                pType = pValue.getClass();
            }
        }
        name = pName;
        setType(pType);
        value = pValue;
        text = pText;
    }
    
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    /**
     * The lookup only checks that the name resolves, through RREUtil first and then the class
     * loader, and throws RREBaseException otherwise. The last assignment overwrites the normalised
     * name, so the field keeps the string exactly as given.
     */
    public void setType(String pType) {
        Class<?> lClazz = RREUtil.getClassFromType(pType);
        if(lClazz==null) {
            try {
                lClazz = ClassUtils.forName(pType,getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new RREBaseException("", e, "");
            } catch (LinkageError e) {
                throw new RREBaseException("", e, "");
            }
        }
        if(lClazz!=null) {
            setType(lClazz);
        }
        this.type = pType;
    }
    
    private void setType(Class<?> pType) {
        // Classes RREUtil has no name for fall back to the String type name.
        String lType = RREUtil.getTypeFromClass(pType);
        if(lType==null) {
            lType = RREUtil.getTypeFromClass(String.class);
        }
        this.type = lType;
    }
    
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "<DataItem: " + printString() + ">";
    }

    public String printString() {
        return "Name=" + name + ", Type=" + type + ", Value=" + value
                + ", Text=" + text;
    }
    
    /**
     * Parses the text into the typed value; the audit timestamp fields are left untouched.
     */
    public void setObjectValue(String pPattern) {
        String lText = getText();
        // Commas are stripped for every type but "str", so "1,234" reaches the parser as "1234".
        // Date text loses its commas too, so a date pattern must not expect them.
        if(lText!=null && !"str".equals(this.type)) {
            lText = lText.replace(",", "");
        }
        // This runs before the audit-field check, so text that RREUtil.isNull accepts clears the
        // value of those fields as well.
        if (RREUtil.isNull(lText)) {
            setValue(null);
            return;
        }
        if(!DataItem.UPDATEDDTTM.equalsIgnoreCase(name) &&
                !DataItem.CREATEDDTTM.equalsIgnoreCase(name)) {
            // Non-date types go through RREUtil.getObject. Date types are parsed with the pattern,
            // or with the default format below when none is given.
            if(!"date".equals(this.type) && !Date.class.getName().equals(this.type)) {
                setValue(RREUtil.getObject(lText, pPattern,this.type));
            } else {
                // Parsing uses the current request locale, so month abbreviations must match that
                // locale. A parse failure becomes an RREBaseException.
                pPattern = pPattern == null ? "dd-MMM-yyyy" : pPattern;
                DateFormat lDateFormatter = new SimpleDateFormat(pPattern,RequestUtil.getCurrentLocale());
                try {
                    setValue(lDateFormatter.parse(lText));
                } catch (ParseException e) {
                    throw new RREBaseException("", e, "");
                }
            }
        }
    }
    
    /**
     * Formats the typed value into the text using the given pattern, if any.
     */
    public void setObjectText(String pPattern){
        if (value == null) {
            setText(null);
            return;
        }
        // A pattern switches numbers to DecimalFormat, e.g. 1234.5 with "#,##0.00" gives
        // "1,234.50"; setObjectValue removes those commas again before parsing.
        if (value instanceof Number) {
            if(pPattern==null) {
                setText(getValue().toString());
                return;
            }
            DecimalFormat lDecimalFormatter = new DecimalFormat (pPattern);
            setText( lDecimalFormatter.format(getValue()));
        } else if (value instanceof Date) {
            // This default matches the one setObjectValue parses with.
            if(pPattern==null) {
                pPattern = "dd-MMM-yyyy";
            }
            DateFormat lDateFormatter = new SimpleDateFormat(pPattern,RequestUtil.getCurrentLocale());
            setText( lDateFormatter.format(value));
        } else {
            setText(getValue().toString());
        }
    }
    
    @JsonIgnore
    public Object getJsEscapedValue() {
        // Dates become an ISO-style timestamp with milliseconds and zone offset, in the JVM
        // default locale and time zone. Strings get JavaScript escaping, and other values are
        // returned unchanged.
        if (value instanceof Date) {
            String lPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"; 
            DateFormat lDateFormatter = new SimpleDateFormat(lPattern);
            return lDateFormatter.format(value);
        } else if (value instanceof String) {
            return JavaScriptUtils.javaScriptEscape((String) value);
        }
        return value;
    }

    @JsonIgnore
    public String getJsEscapedText() {
        return JavaScriptUtils.javaScriptEscape(text);
    }
    
    @Override
    public String toJsonString() {
        StringBuffer lJson = new StringBuffer();
        
        // The array order fixes the argument positions of the generated call. The first and last
        // characters of JSONUtil's array output are cut off, so only the comma-separated elements
        // go inside the parentheses.
        Object lArray[] = {getValue(),getName(),getType(),getText() };
        String lValueJson = JSONUtil.getJsonString(lArray);
        lJson.append(" new DataItemModel( ").append(lValueJson.substring(1, lValueJson.length()-1)).append(")");
        return lJson.toString();
    }
}
