/*
 * Keeps a record as named DataItem properties plus child records, each child being either a single
 * GenericDataBag or a list of them, so bags can nest into a tree. Every collection is a HashMap
 * keyed by the caller's string, with add, get and remove methods. Getters and setters hand out and
 * take the map field itself, so changes made through a returned map change this bag.
 */
package com.norledex.rre.rrecommon.vo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericDataBag extends DataBag {

    private static final long serialVersionUID = 1L;
    private String dataBagName = null;
    /**
     * Each map starts empty. A setter given null makes the matching add and lookup methods throw
     * NullPointerException.
     */
    private Map<String, DataItem> properties = new HashMap<String, DataItem>();
    private Map<String, GenericDataBag> associatedDataBags = new HashMap<String, GenericDataBag>();
    private Map<String, List<GenericDataBag>> associatedDataBagsList = new HashMap<String, List<GenericDataBag>>();
    
    public GenericDataBag() {
        
    }
    
    public GenericDataBag(String pDataBagName) {
        super();
        this.dataBagName = pDataBagName;
    }

    @Override
    public String getDataBagName() {
        return dataBagName;
    }

    @Override
    public void setDataBagName(String dataBagName) {
        this.dataBagName = dataBagName;
    }

    @Override
    public Map<String, DataItem> getProperties() {
        return properties;
    }

    @Override
    public void setProperties(Map<String, DataItem> properties) {
        this.properties = properties;
    }

    /**
     * Adding under an existing key replaces the earlier item.
     */
    public void addProperties(String pKey, DataItem pDataItem) {
        properties.put(pKey, pDataItem);
    }
    
    @Override
    public DataItem getDataItem(String pKey) {
        DataItem lDataItem = null;
        // A missing key returns null. Each hit also writes the key and its value to standard
        // output.
        if(properties.containsKey(pKey)){
            lDataItem = properties.get(pKey);
            System.out.println(" key - " + pKey + "/ value - " + lDataItem.getValue());
        }
        
        return lDataItem;
    }

    /**
     * @return the associated data bags
     */
    public Map<String, GenericDataBag> getAssociatedDataBags() {
        return associatedDataBags;
    }

    /**
     * @param associatedDataBags the associated data bags to set
     */
    public void setAssociatedDataBags(
            Map<String, GenericDataBag> associatedDataBags) {
        this.associatedDataBags = associatedDataBags;
    }
    
    public void addAssociatedDataBag(String pKey, GenericDataBag pAssociatedDataBag) {
        associatedDataBags.put(pKey, pAssociatedDataBag);
    }
    
    /**
     * Returns null both for an absent key and for a key stored with null.
     */
    public GenericDataBag getAssociatedDataBag(String pKey) {
        GenericDataBag lGenericDataBag = null;
        if(associatedDataBags.containsKey(pKey)) {
            lGenericDataBag = associatedDataBags.get(pKey);
        }
        
        return lGenericDataBag;
        
    }
    
    /**
     * Only a key mapped to a non-null bag is removed, so a key stored with null stays in the map.
     */
    public void removeAssociatedDataBag(String pKey) {
        if(associatedDataBags.get(pKey)!=null) {
            associatedDataBags.remove(pKey);
        }
    }

    /**
     * @return the associated data bag lists
     */
    public Map<String, List<GenericDataBag>> getoAssociatedDataBagsList() {
        return associatedDataBagsList;
    }

    /**
     * @param oAssociatedDataBagsList the associated data bag lists to set
     */
    public void setoAssociatedDataBagsList(
            Map<String, List<GenericDataBag>> oAssociatedDataBagsList) {
        this.associatedDataBagsList = oAssociatedDataBagsList;
    }    

    public void addAssociatedDataBagList(String pKey, List<GenericDataBag> pAssociatedDataBagList) {
        associatedDataBagsList.put(pKey, pAssociatedDataBagList);
    }
    
    /**
     * As with single bags, an absent key and a key stored with null both give null.
     */
    public List<GenericDataBag> getAssociatedDataBagList(String pKey) {
        List<GenericDataBag> lGenericDataBagList = null;
        if(associatedDataBagsList.containsKey(pKey)) {
            lGenericDataBagList = associatedDataBagsList.get(pKey);
        }
        
        return lGenericDataBagList;
        
    }
    
    public void removeAssociatedDataBagList(String pKey) {
        // A key holding null is left in place, matching removeAssociatedDataBag.
        if(associatedDataBagsList.get(pKey)!=null) {
            associatedDataBagsList.remove(pKey);
        }
    }
}
