package com.norledex.rre.rrecommon.vo;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DataBag modelled as HashMap, potential needs for legacy dao interface, avoid usage
 *
 */
public class ValueMap extends HashMap<String, String> {
    
    /** The logger. */
    private static Logger gRRELogger = LoggerFactory.getLogger(ValueMap.class);
    
    private static final long serialVersionUID = 1L;
    private DataBag dataBag;
    
    public ValueMap(DataBag pDataBag) {
        dataBag = pDataBag;
    }
        
    /**
     * Only get is overridden, so size, containsKey and iteration reflect this map's own empty
     * contents, not the bag.
     */
    @Override
    public String get(Object pKey) {
        DataItem lDataItem = null;
        String lText = null;
        
        // A non-String key throws ClassCastException. The item's text is returned, not its typed
        // value, and null is returned when the item is absent.
        String lFieldName = (String)pKey;
        //Retrieve the field from the DataBag
        lDataItem = dataBag.getDataItem(lFieldName);
        if(lDataItem!=null) {
            //Return the value as a string
            lText = lDataItem.getText();
        }
        return lText;
    }
}
