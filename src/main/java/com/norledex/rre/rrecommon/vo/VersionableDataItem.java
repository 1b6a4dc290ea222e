/*
 * Adds an effective and an expiry date to a DataItem so its value can be checked against a
 * reference date. The shorter constructors all pass through the six-argument one, which lets
 * DataItem derive the value and type first and then stores the dates. printString, toString and
 * toJsonString extend the parent output with the two dates. isDateWithin passes them, together
 * with the reference date, to RREUtil.
 */
package com.norledex.rre.rrecommon.vo;

import com.norledex.rre.rrecommon.core.IVersionableItem;
import com.norledex.rre.rrecommon.json.CustomJsonSerializable;
import com.norledex.rre.rrecommon.util.JSONUtil;
import com.norledex.rre.rrecommon.util.RREUtil;

import java.util.Date;

/**
 * An IVersionableItem extends a DataItem with effectiveDate and expiryDate,
 * which may be null.
 * If date is not specified, the item value
 * is valid for any date.
 */
public class VersionableDataItem extends DataItem implements IVersionableItem, CustomJsonSerializable {
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to "VDI" and is read or changed only through its own accessors; toJsonString leaves
     * it out.
     */
    private String classType="VDI";
    private Date effectiveDate;
    private Date expiryDate;
    
    public VersionableDataItem() {
        
    }

    public VersionableDataItem(String pName, Object pValue, Date pEffectiveDate, Date pExpiryDate) {
        this(pName,null, pValue,null, pEffectiveDate, pExpiryDate);
    }

    public VersionableDataItem(String pName, Class<?> pType, Object pValue, Date pEffectiveDate, Date pExpiryDate) {
        this(pName,pType, pValue,null, pEffectiveDate, pExpiryDate);
    }

    public VersionableDataItem(String pName, Object pValue, String pText, Date pEffectiveDate, Date pExpiryDate) {
        this(pName,null, pValue, pText, pEffectiveDate, pExpiryDate);
    }

    /**
     * Enum values and missing types are normalised by the DataItem constructor before the dates
     * are set, and null dates are stored as given.
     */
    public VersionableDataItem(String pName, Class<?> pType, Object pValue, String pText, Date pEffectiveDate, Date pExpiryDate) {
        super(pName, pType, pValue, pText);
        setEffectiveDate(pEffectiveDate);
        setExpiryDate(pExpiryDate);
    }

    @Override
    public String toString() {
        return "<VersionableDataItem: " + printString() + ">";
    }

    @Override
    public String printString() {
        return super.printString() + ", EffectiveDate=" + getEffectiveDate() + ", ExpiryDate=" + getExpiryDate(); 
    }
    
    @Override
    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date oEffectiveDate) {
        this.effectiveDate = oEffectiveDate;
    }

    @Override
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date oExpiryDate) {
        this.expiryDate = oExpiryDate;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String pClassType) {
        this.classType = pClassType;
    }
        
    @Override
    public String toJsonString() {
        StringBuffer lJson = new StringBuffer();
        
        // The two dates follow the four DataItem fields, so VersionableDataItemModel gets them as
        // its fifth and sixth arguments. The array brackets are cut off as in DataItem.
        Object lArray[] = {getValue(),getName(),getType(),getText(),getEffectiveDate(),getExpiryDate() };
        String lValueJson = JSONUtil.getJsonString(lArray);
        lJson.append(" new VersionableDataItemModel( ").append(lValueJson.substring(1, lValueJson.length()-1)).append(")");
        return lJson.toString();
    }

    @Override
    public boolean isDateWithin(Date pRefDate) {
        // The final false argument is passed unchanged to RREUtil, which decides how the null-date
        // and boundary cases are treated.
        return RREUtil.isDateWithin(pRefDate, effectiveDate, expiryDate, false);
    }

}
