package com.norledex.rre.rrecommon.resourcebundle;

import com.norledex.rre.rrecommon.util.RREUtil;
import com.norledex.rre.rrecommon.util.RequestUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data item stored inside the resource bundle.
 */
public class ResourceItem implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * An item holds either one plain value or a list of dated versions, never both.
     */
    private boolean isContainer; //indicate if the object contains an item list.

    private String value ; //keep the value of the object when it isn't a container
    private List<VersionableResourceItem> items = null; //keep the items if it's a list (container)

    public ResourceItem() {
    }

    public ResourceItem(String pValue) {
	if(items!=null && items.size()>0) {
	    throw new IllegalStateException();
	}
    setValue(pValue);
	isContainer = false;
    }

    public String getValue() {

	Date lReferenceDate = null;
    
	// Only dated lists need a reference date, compared without its time part.
	if (isContainer) {
	    lReferenceDate = RREUtil.getDateWithoutTime(RequestUtil.getReferenceDate());
	}
    
	return getValue(lReferenceDate);
    }

    public String getValue(Date pReferenceDate) {
	String lValue = value;

	if (!isContainer) return lValue;
	
	// The first version whose range holds the date wins; if none does, null is returned, because
	// value is unset for containers.
	for(VersionableResourceItem lItem : items){
		if (lItem!=null){
			if (lItem.isDateWithin(pReferenceDate)){
				lValue = lItem.getValue();
				break;
			}
		}
	}
	
	return lValue; 
    }

    public void setValue(String oValue) {

	// A plain value cannot replace dated versions.
	if(items!=null) {
	    throw new IllegalStateException();
	}

	value = oValue;
	
	isContainer = false;
    }

    public void addItem(VersionableResourceItem pItem) {
	// Dated versions cannot be added once a plain value is set.
	if(value !=null) {
	    throw new IllegalStateException();
	}
	
	if (items == null) {
	    items = new ArrayList<VersionableResourceItem>();
	    isContainer = true;
	}

		items.add(pItem);
	

    }

   
}
