package com.norledex.rre.rrecommon.resourcebundle;

import com.norledex.rre.rrecommon.util.RREUtil;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;

public class ResourceBundle extends ReloadableResourceBundleMessageSource implements Serializable {

    /**
     * Per-thread flag. It starts false, so missing codes give "[code]" placeholders unless a
     * thread opts out.
     */
    private static ThreadLocal<Boolean> gTlReturnNullWhenNotFound = new ThreadLocal<Boolean>(){
	protected Boolean initialValue() {
	    return false;
	}
    };
    
    private Map<Locale, Map<String, ResourceItem>> gResources = new HashMap<Locale, Map<String, ResourceItem>>(); 
    
    /**
     * Shared instance; DelegatingResourceBundle uses it as the last fallback.
     */
    private static final ResourceBundle DEFAULT_RESOURCE_BUNDLE = new ResourceBundle();
    
    public static final ResourceBundle getDefaultResourceBundle() {
	return DEFAULT_RESOURCE_BUNDLE;
    }
    
    public static final ResourceBundle getNewResourceBundle() {
	return new ResourceBundle();
    }
    	
    public static final ResourceBundle getNewResourceBundle(boolean pSetDefaultBundleAsParent) {
	ResourceBundle lResourceBundle = new ResourceBundle();
	// With a parent set, getText returns null for missing codes, so Spring's parent lookup can run
	// instead of returning a placeholder.
	if (pSetDefaultBundleAsParent==true) lResourceBundle.setParentMessageSource(getDefaultResourceBundle());
	return lResourceBundle;
    }
    
    /*
     * If a method is called on a different thread (i.e. not the default one) then use ThreadLocal to avoid
     * any synchronization issues.  For example:
     * 
     * 		1[Async Begin]
     * 		2  final ResourceBundle lRb = ResourceBundle.getNewResourceBundle();
     * 		3  ExecutorService lExecutor = Executors.newSingleThreadExecutor();
     * 		4  lExecutor.submit(new Callable<ICreditReport>(){
     * 			@Override
     * 			public ICreditReport call() { 						
     * 				ResourceBundle.setReturnNullWhenNotFound(true);
     * 				...
     * 		   	}	
     * 		5  [Async End]
     * 		6  ResourceBundle.setReturnNullWhenNotFound(true);
     * 		
     * In the case above, the call inside line 4 will not affect line 6 even though they are using the same class
     * and the same class method.
     * 
     */
    public static void setReturnNullWhenNotFound(boolean flag){
	gTlReturnNullWhenNotFound.set(flag);
    }
    
    private ResourceBundle() { 
	 
    }
    
    /**
     * Only the English map is checked, so a code present only in French reports false.
     */
    public boolean getResourceExists(String pCode) {
    	boolean lExists = false;
    	
    	Locale lLocale = Locale.ENGLISH;	
    	Map<String,ResourceItem> lResource = getResourceMap(lLocale);
    	String lDescription=null;
    	if (lResource != null){
    		lDescription = getResourceText(lResource, pCode);
    	}
		  
    	if (RREUtil.isNotNull(lDescription)) lExists=true;
    	
    	return lExists;
    }
    
    @Override
    public MessageFormat resolveCode(String pCode, Locale pLocale) {
    	String lMessage = getText(pCode,pLocale);
		if (lMessage==null) return null;
		// Example: "it's" becomes "it''s", which MessageFormat prints as "it's".
		lMessage = lMessage.replace("'", "''"); //Any ' need to be escaped (' is used for the "start placeholder" in formatting)
		return createMessageFormat(lMessage, pLocale);
	}
	
    @Override
	public String resolveCodeWithoutArguments(final String pCode, final Locale pLocale) {
		return getText(pCode,pLocale);
	}
	
	/**
	 * Get the resource map for the given locale. 
	 * If Map is not found for the given Locale then an empty map is created
	 * and mapped to the given locale.
	 * 
	 * @param pLocale locale of the resources
	 * @return the resource map of the locale
	 */
	public synchronized Map<String,ResourceItem> getResourceMap(Locale pLocale){
		
		// Looking up a locale creates and keeps an empty map for it, so even reads add entries;
		// synchronized because threads share a bundle.
		Map<String,ResourceItem> lResourceMap = gResources.get(pLocale);
		if (lResourceMap==null){
			lResourceMap = new HashMap<String,ResourceItem>();
			gResources.put(pLocale, lResourceMap);
		}
		return lResourceMap;
	}

	public String getText(String pCode, Locale pLocale) {
		String lDescription = null;
		Locale lLocale = RREUtil.getLocale(pLocale);	//-Get the default locale if it is not set
    	Map<String,ResourceItem> lResource = getResourceMap(lLocale);
	    if (lResource != null){
		  lDescription = getResourceText(lResource, pCode);
		  // Missing in a non-English locale: fall back to English text with a leading "*", e.g.
		  // "*Amount".
		  if (lDescription==null && !Locale.ENGLISH.equals(lLocale)){
			  //-Get the English version and append a * before it
			  lDescription = getResourceText(getResourceMap(Locale.ENGLISH), pCode);
			  lDescription = (lDescription==null?null:"*"+lDescription);
		  }
	    }
	    
	    // Placeholders apply only with no parent and when this thread has not asked for null.
	    // Example: a French code missing in both languages gives "*[CODE]"; a missing English code
	    // gives "[CODE]".
	    if (this.getParentMessageSource() == null 
	    		&& (lDescription==null) 
	    		&& !gTlReturnNullWhenNotFound.get()
	    		) {
	    	//-Don't return null
	    	if (lDescription==null && !Locale.ENGLISH.equals(lLocale)) {
	    		lDescription = getResourceText(getResourceMap(Locale.ENGLISH), pCode);
	    		lDescription = (lDescription==null?"["+pCode+"]":lDescription);
	    		lDescription = "*"+lDescription;
	    	}
	    	return (lDescription==null?"["+pCode+"]":lDescription);
		}
	    
		return lDescription;
	}
	
	private static String getResourceText(Map<String,ResourceItem> lResource, String code){
	    String lRet = null;
		if (lResource == null) return lRet;
		ResourceItem lObj = lResource.get(code);
		if (lObj == null) return null;
		lRet = lObj.getValue();
		return lRet;
	}
	
	@Override
	public void clearCache() {
	    clear();
	}
	
	/**
	 * Only the English and French maps are emptied; maps for other locales keep their entries.
	 */
	public void clear(){
	    Map<String, ResourceItem> lEnglishResourceMap = getResourceMap(Locale.ENGLISH);
	    Map<String, ResourceItem> lFrenchResourceMap = getResourceMap(Locale.FRENCH);
	    lEnglishResourceMap.clear();
	    lFrenchResourceMap.clear();
	}
	
	public void addToResourceMap(Map<String, ResourceItem> pResourceMap, String pKey, String pValue, Date pEffectiveDate, Date pExpiryDate){
		// Entries without an effective date are ignored.
		if (pEffectiveDate==null || pEffectiveDate == null) return;
	    ResourceItem lResource = pResourceMap.get( pKey);
	    if(lResource == null) {
	    	lResource = new ResourceItem();
	    	pResourceMap.put( pKey, lResource);
	    }
	    try{
	    	// addItem throws when the key already holds a plain value; it is rethrown with the key
	    	// named.
	    	lResource.addItem(new VersionableResourceItem(pValue, pEffectiveDate, pExpiryDate));
	    }
	    catch (IllegalStateException e){
		throw new IllegalStateException("The resouce bundle already contains a string value for the given key [" + pKey + "]");
	    }
	}
	
	/**
     * Add a resource to the map of the given locale.
     * Nothing is added if the locale, key or value is null.
     * 
     * @param pKey
     *            key into resource map
     * @param pValue
     *            value to be added into the resource bundle
     */
    public void addResource(Locale pLocale, String pKey, String pValue) {
		if ( null == pLocale || null == pKey || null == pValue ) return;
	    Map<String,ResourceItem> lResourceMap = getResourceMap(pLocale);
		ResourceItem lResource = lResourceMap.get( pKey);
		if(lResource == null) {
		    lResource = new ResourceItem();
		    lResourceMap.put( pKey, lResource);
		}
		// Throws IllegalStateException if this key already holds dated items from
		// addToResourceMap.
		lResource.setValue(pValue);
	}

    /**
     * Add a english and french resource to the input map. Constraints on pKey and pValue, see {@link #addResource(Locale, String, String)}
     */
	public void addResource(String pKey, String pEnglishValue, String pFrenchValue) {
	    // Each language is checked separately, so a null French value still lets the English one
	    // be added.
	    addResource(Locale.ENGLISH, pKey, pEnglishValue);
	    addResource(Locale.FRENCH, pKey, pFrenchValue);
	}

}
