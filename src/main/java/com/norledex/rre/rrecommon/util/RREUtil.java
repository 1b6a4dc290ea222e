package com.norledex.rre.rrecommon.util;

import com.norledex.rre.common.enums.MessageFlowDirection;
import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.common.util.IEnum;
import com.norledex.rre.common.util.NativeCommonUtil;
import com.norledex.rre.rrecommon.core.IParser;
import com.norledex.rre.rrecommon.core.IPredicate;
import com.norledex.rre.rrecommon.vo.DataItem;

import commonj.work.WorkManager;

import java.io.CharArrayWriter;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;
import org.springframework.beans.factory.NoUniqueBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.LocaleResolver;

public class RREUtil extends NativeCommonUtil {
	
	private static final String DEFAULT_DISPLAY_DATE_FORMAT="dd-MMM-yyyy";
	public static final String WORST = "WORST";
	public static final String BEST = "BEST";				
	
	public static final Marker ENTRY_MARKER=MarkerFactory.getMarker("ENTRY");
	public static final Marker EXIT_MARKER=MarkerFactory.getMarker("EXIT");	
	
	
	private static Logger gLogger=LoggerFactory.getLogger(RREUtil.class);
		
	private static Random gRandomGeneration = new SecureRandom();

	private static ConcurrentHashMap<String, Object> gLockMap = new ConcurrentHashMap<String, Object>();
	
	private static Map<Class<?>, String> gClassNameToTypeMap = new HashMap<Class<?>, String>();
	private static Map<String, Class<?>> gTypeToClassNameMap = new HashMap<String, Class<?>>();
	private static Map<Class<?>, IParser<Class<?>>> gParser = new HashMap<Class<?>, IParser<Class<?>>>();
	
	private static List<String> gExcelContentTypes=new ArrayList<String>();
	
	public static final Delimiter DELIMITER_DOT = new Delimiter(".");
	
	public static final Delimiter DELIMITER_PIPE = new Delimiter("|");
	
	public static final Delimiter DELIMITER_HYPHEN = new Delimiter("-");

	static {
		// The lookup maps are declared above this block, so they already exist when
		// prepareDataTypes fills them. Moving their declarations below the block would leave them
		// null here.
		prepareDataTypes();
		
		gExcelContentTypes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		gExcelContentTypes.add("application/vnd.ms-excel");
	}
	
	/**
	 * Ascending order matters: moving one index is one level. Upgrades move toward the start of
	 * the array and downgrades toward the end.
	 */
	public static final int[] gODRValueList = {10, 21, 24, 27, 31, 34, 37, 41, 44, 47, 51, 54, 57, 61, 64, 67, 70, 75, 80, 85, 90};
		
	/**
	 * A distinct type keeps the delimiter from being taken as one of the String varargs keys.
	 */
	public static final class Delimiter {
		
		String delimiter = null; 
		
		public Delimiter(String pDelimiter){
			delimiter = pDelimiter;
		}
		
		public String getDelimiter() {
			return delimiter;
		}
		
	}
	
	
	private static void prepareDataTypes() {
		try{
			// "boolean" is registered without a parser and is then overwritten by the "bool" entry
			// below. Both names resolve to Boolean.class and to the same parser, but
			// getTypeFromClass(Boolean.class) returns "bool".
			addToForwardAndReverseTypeMap(Boolean.class, "boolean", null);
			addToForwardAndReverseTypeMap(Boolean.class, "bool", new IParser<Boolean>(){
				@Override
				public Boolean parse(String pText, Locale pLocale) throws ParseException {
					return Boolean.valueOf(pText);
				}

				@Override
				public Boolean getEmpty() {
					return null;
				}
			});
			addToForwardAndReverseTypeMap(Byte.class, "byte", new IParser<Byte>(){
				@Override
				public Byte parse(String pText, Locale pLocale) throws ParseException {
					if (RREUtil.isNull(pText) || "null".equals(pText)) {
						return null;
					}
					Number lNumber = RREUtil.getNumberByLocale(pText, pLocale);
					if (lNumber==null) {
						return null;
					} else {
						// Narrowing follows Java's rules and is not range-checked, so "300"
						// becomes 44 and "12.9" becomes 12.
						return lNumber.byteValue();
					}
				}

				@Override
				public Byte getEmpty() {
					return new Byte((byte)0);
				}
			});
			addToForwardAndReverseTypeMap(Character.class, "char", new IParser<Character>(){
				@Override
				public Character parse(String pText, Locale pLocale) throws ParseException {
					// Only the first character is kept, and an empty string gives '\0'.
					return pText.length()>0 ? pText.charAt(0) : '\0';
				}

				@Override
				public Character getEmpty() {
					return new Character('\0');
				}
			});
			addToForwardAndReverseTypeMap(Double.class, "dbl", new IParser<Double>(){
				@Override
				public Double parse(String pText, Locale pLocale) throws ParseException {
					if (RREUtil.isNull(pText) || "null".equals(pText)) {
						return null;
					}
					Number lNumber = RREUtil.getNumberByLocale(pText, pLocale);
					if (lNumber==null) {
						return null;
					} else {
						return lNumber.doubleValue();
					}
				}

				@Override
				public Double getEmpty() {
					return new Double(0d);
				}
			});
			addToForwardAndReverseTypeMap(Float.class, "flt", new IParser<Float>(){
				@Override
				public Float parse(String pText, Locale pLocale) throws ParseException {
					if (RREUtil.isNull(pText) || "null".equals(pText)) {
						return null;
					}
					Number lNumber = RREUtil.getNumberByLocale(pText, pLocale);
					if (lNumber==null) {
						return null;
					} else {
						return lNumber.floatValue();
					}
				}

				@Override
				public Float getEmpty() {
					return new Float(0f);
				}
			});
			addToForwardAndReverseTypeMap(Integer.class, "int", new IParser<Integer>(){
				@Override
				public Integer parse(String pText, Locale pLocale) throws ParseException {
					if (RREUtil.isNull(pText) || "null".equals(pText)) {
						return null;
					}
					Number lNumber = RREUtil.getNumberByLocale(pText, pLocale);
					if (lNumber==null) {
						return null;
					} else {
						// intValue truncates the fraction, so "12.9" gives 12. NumberFormat.parse
						// reads only the leading number, so "12abc" also gives 12.
						return lNumber.intValue();
					}
				}

				@Override
				public Integer getEmpty() {
					return new Integer(0);
				}
			});
			addToForwardAndReverseTypeMap(Long.class, "long", new IParser<Long>(){
				@Override
				public Long parse(String pText, Locale pLocale) throws ParseException {
					if (RREUtil.isNull(pText) || "null".equals(pText)) {
						return null;
					}
					Number lNumber = RREUtil.getNumberByLocale(pText, pLocale);
					if (lNumber==null) {
						return null;
					} else {
						return lNumber.longValue();
					}
				}

				@Override
				public Long getEmpty() {
					return new Long(0l);
				}
			});
			addToForwardAndReverseTypeMap(Short.class, "shrt", new IParser<Short>(){
				@Override
				public Short parse(String pText, Locale pLocale) throws ParseException {
					if (RREUtil.isNull(pText) || "null".equals(pText)) {
						return null;
					}
					Number lNumber = RREUtil.getNumberByLocale(pText, pLocale);
					if (lNumber==null) {
						return null;
					} else {
						return lNumber.shortValue();
					}
				}

				@Override
				public Short getEmpty() {
					return new Short((short)0);
				}
			});
			addToForwardAndReverseTypeMap(String.class, "str", new IParser<String>(){
				@Override
				public String parse(String pText, Locale pLocale) throws ParseException {
					return pText;
				}

				@Override
				public String getEmpty() {
					return null;
				}
			});
			addToForwardAndReverseTypeMap(Date.class, "date", new IParser<Date>(){
				@Override
				public Date parse(String pText, Locale pLocale) throws ParseException {
					if (RREUtil.isNull(pText)) {
						return null;
					}
					return tryParseDate(pText);
				}

				@Override
				public Date getEmpty() {
					return null;
				}
			});
			addToForwardAndReverseTypeMap(BigDecimal.class, "bdec", new IParser<BigDecimal>(){
				@Override
				public BigDecimal parse(String pText, Locale pLocale) throws ParseException {
					if (RREUtil.isNull(pText) || "null".equals(pText)) {
						return null;
					}
					// The text is normalized and reformatted without grouping first. Locales other
					// than English and French fail the numeric check there, so they yield null.
					String lNumber = RREUtil.getValueByLocale(pText, pLocale);
					if (lNumber==null) {
						return null;
					}
					// This matches only the bare French locale, because Locale.equals also
					// compares the country. "1,5" becomes "1.5" so that BigDecimal can read it.
					if (pLocale.equals(Locale.FRENCH))
						lNumber = lNumber.replace(',', '.');
					return new BigDecimal(lNumber);
				}

				@Override
				public BigDecimal getEmpty() {
					return new BigDecimal(0);
				}
			});
			addToForwardAndReverseTypeMap(BigInteger.class, "bint", new IParser<BigInteger>(){
				@Override
				public BigInteger parse(String pText, Locale pLocale) throws ParseException {
					if (RREUtil.isNull(pText) || "null".equals(pText)) {
						return null;
					}
					Number lNumber = RREUtil.getNumberByLocale(pText, pLocale);
					if (lNumber==null) {
						return null;
					} else {
						return new BigInteger(lNumber.toString());
					}
				}

				@Override
				public BigInteger getEmpty() {
					return new BigInteger("0");
				}
			});
		}catch(NumberFormatException e){
			throw new RREBaseException("", e, "Number format error", new Object[0]);
		}
		// Primitives and the java.sql date types are only added class-to-name. A lookup by name
		// therefore yields the wrapper or java.util.Date (for example, int.class maps to "int",
		// which maps to Integer.class), and that is how these classes reach a parser.
		addToTypeMap(boolean.class, "bool");
		addToTypeMap(byte.class, "byte");
		addToTypeMap(char.class, "char");
		addToTypeMap(double.class, "dbl");
		addToTypeMap(float.class, "flt");
		addToTypeMap(int.class, "int");
		addToTypeMap(long.class, "long");
		addToTypeMap(short.class, "shrt");
		addToTypeMap(java.sql.Date.class, "date");
		addToTypeMap(Time.class, "date");
		addToTypeMap(Timestamp.class, "date");
	}
	
	/**
	 * The type name maps to the class, and the class maps back to the type name. A later call for
	 * the same class overwrites the reverse entry, so registration order decides which name
	 * getTypeFromClass returns. A null parser registers the name without replacing any parser
	 * already held for the class.
	 */
	private static void addToForwardAndReverseTypeMap(Class<?> pClazz, String pType, IParser pParser) {
		gTypeToClassNameMap.put(pType, pClazz);
		if (pParser!=null) {
			gParser.put(pClazz, pParser);
		}
		addToTypeMap(pClazz, pType);
	}
	
	private static void addToTypeMap(Class<?> pClazz, String pType) {
		gClassNameToTypeMap.put(pClazz, pType);
	}

	public static String getTypeFromClass(Class<?> pClazz) {
		return gClassNameToTypeMap.get(pClazz);
	}	
	
	public static Class<?> getClassFromType(String pType) {
		return gTypeToClassNameMap.get(pType);
	}	
		

	/**
	 * Utility to convert string in underscore notation to camel case notation. e.g. updating_Assignee_login will become updatingAssigneeLogin
	 * @param pString string in underscore notation
	 * @return string in camel case notation
	 */
	public static String toCamelCase(String pString) {
		// split drops trailing empty parts, so "a_b_" gives "aB". Empty middle parts add nothing,
		// so "a__b" gives "aB".
		String[] parts = pString.split("_");
		String camelCaseString = "";
		int i = 0;
		for (String part : parts) {
			if (i == 0)
				camelCaseString = part.toLowerCase();
			else if (part != null && part.trim().length() > 0)
				camelCaseString = camelCaseString + format(part);
			else
				camelCaseString = camelCaseString + part;
			i++;
		}
		return camelCaseString;
	}
	
	/**
	 * Utility to format string and make the first letter as upper case
	 * @param pString string to be formatted
	 * @return formatted string with first letter as upper case
	 */
	private static String format(String pString) {
		// Leading spaces are moved after the capital and trailing spaces are dropped, so " ab "
		// gives "A b".
		String temp	=pString.trim();
		String spaces	="";
		if (temp.length()!=pString.length()) {
			int startCharIndex = pString.indexOf(temp.charAt(0));
			spaces=pString.substring(0,	startCharIndex);
		}
		return temp.substring(0,1).toUpperCase() + spaces + temp.substring(1).toLowerCase();
	}	

	/**
	 * Utility method to generate secured random number using SecureRandom.
	 * @return
	 */
	public static long getSecuredRandom(){
		SecureRandom secureRandom = new SecureRandom ();
		return secureRandom.nextLong();
	}
	
	/**
	 * Utility method to Check objects or values are null or not.
	 * @param pObj
	 * @return boolean
	 */
	public static boolean isNotNull(Object...pObj){
		// True only when every argument is present, so isNotNull(a, b) needs both.
		return !isNull(pObj);
	}
	
	/**
	 * Utility method to Check objects or values are null or not.
	 * @param pObj
	 * @return boolean
	 */
	@SuppressWarnings("rawtypes")
	public static boolean isNull(Object...pObj){
		// True when the array itself is null or when any argument is null, blank after trimming,
		// or an empty Collection or Map. Checking stops at the first such argument. Other objects,
		// including empty arrays, count as present.
		Boolean isNull=false;
		if(pObj!=null){
			for(Object lObj :  pObj){
				if(lObj==null)
					isNull=true;
				else if (lObj instanceof String)
					isNull = ((String) lObj).trim().equals("");
				else if(lObj instanceof Collection){
					isNull=((Collection)lObj).size()==0;
				}else if(lObj instanceof Map){
					isNull=((Map)lObj).size()==0;
				}else{
					isNull=false;
				}
				if(isNull)
					break;
			}
		}else{
			isNull = true;
		}
		
		return isNull;
	}
	
	/**
	 * Utility method to Check list of collection have null values or not. If any value is not null return false otherwise true
	 * if List is Null or list is empty then it will return true
	 * @param pObj
	 * @return boolean this will return false if any element is not null 
	 */
	@SuppressWarnings("rawtypes")
	public static boolean isAllNull(Collection pObj){
		// Nested collections are checked recursively. A null or empty collection counts as all
		// null, so [null, [" "]] is all null while [null, "x"] is not.
		boolean isNull=true;
		if(pObj!=null && !pObj.isEmpty()){
			Iterator iterator = pObj.iterator();
			while(iterator.hasNext()){
				Object lObj = iterator.next();
				if (lObj instanceof Collection) {
					if(!isAllNull((Collection)lObj))
						isNull = false;
					
				}else{
					if(isNotNull(lObj))
						isNull = false;
					
				}
				
				if(!isNull){
					break;
				}
			}
		}else{
			isNull = true;
		}
		
		return isNull;
	}
	
	/**
	 * Return split text in a list
	 * @param text
	 * @return
	 */
	public static List<String> splitEqually(String text) {
        return splitEqually(text, 2000);
	}
    
	
	/**
	 * Return split text in a list
	 * @param pText
	 * @param pSize
	 * @return
	 */
    public static List<String> splitEqually(String pText, int pSize) {
    	
    	List<String> lReturnSplitList=null;
    	
    	if(!isNull(pText)){
    	
    		lReturnSplitList = new ArrayList<String>();
	    	
	        // pSize must be positive. The last chunk may be shorter, e.g. 4500 characters in
	        // chunks of 2000 give 2000, 2000 and 500. Null or blank text gives null, not an empty
	        // list.
	        for (int start = 0; start < pText.length(); start += pSize) {
	            lReturnSplitList.add(pText.substring(start, Math.min(pText.length(), start + pSize)));
	        }
    	}
    	return lReturnSplitList;
    }	
	
	
	/**
	 * Get current Date
	 * @return
	 */
	public static Date getCurrentDate(){
		
		// When a jumping date is set it replaces the clock for every caller of this method,
		// including the date-only and formatted variants.
		Date lJumpingDate=CommonRequestUtil.getJumpingDate();
		if(lJumpingDate!=null){
			return lJumpingDate;
		}
		return new Date();
	}
	
	public static Date getDefaultExpiryDate(){
		
		// The month name is matched in English, and a failed parse returns the current time
		// instead.
		String inputString = "31-DEC-9998";
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);		
				
		try {
			Date inputDate = dateFormat.parse(inputString);					
			
			if(inputDate!=null){
				return inputDate;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}		
		return new Date();		
	}
	
	
	/**
	 * Convenience method to get current date without the time part
	 * @return a date with the time part set as zero and the date part as current date
	 */
	public static Date getCurrentDateWithoutTime(){
		return getDateWithoutTime(getCurrentDate());
	}
	
	/**
	 * Convert string in underscore notation to camel case notation. e.g. updating_Assignee_login will become updatingAssigneeLogin
	 * @param pIn string in underscore notation
	 * @return string in camel case notation
	 */
	public static String convertCamelCase(String pIn){
		// The whole string is lower-cased first, so existing capitals are lost:
		// "updating_Assignee_login" gives "updatingAssigneeLogin". Repeated or trailing
		// underscores are removed.
		pIn = pIn.toLowerCase();
		CharArrayWriter caw = new CharArrayWriter();
    	boolean wordSep = false;
    	for (int i = 0; i < pIn.length(); i++) {
			char c = pIn.charAt(i);
			if (c == '_') {
				wordSep = true;
				continue;
			}
			if (wordSep) {
				char [] ca = new char[1];
				ca[0] = c;
				c = new String(ca).toUpperCase().charAt(0);
				wordSep = false;
			}
			caw.append(c);
		}
		caw.close();
        return caw.toString();
	}
	
	public static Object getObject(String pInput, String pPattern, String pDataType) {
		return getObject(pInput,pPattern,pDataType,false);
	}
	
	public static Object getObject(String pInput, String pPattern, String pDataType, boolean pIsPrimitive) {
		// The data type is looked up first as a short registered name and then as a fully
		// qualified class name. An unknown name throws RREBaseException, and an unregistered class
		// that is not an IParser yields null.
		Class<?> lClazz = getParserClass(pDataType);
		IParser lParser = getParser(lClazz);
		if(lParser==null){
			try {
				// An unregistered class that implements IParser is instantiated on every call and
				// used as the parser. It needs an accessible no-argument constructor.
				if (IParser.class.isAssignableFrom(lClazz)) {
					lParser = IParser.class.cast(lClazz.newInstance());
				}
			} catch (InstantiationException e) {
				throw new RREBaseException("", e, "", new Object[0]);
			} catch (IllegalAccessException e) {
				throw new RREBaseException("", e, "", new Object[0]);
			}
		}
		if (lParser!=null) {
			// A null input always gives the parser's empty value. A blank input gives the empty
			// value only when pIsPrimitive is set, e.g. 0 for "int" but null for "str"; otherwise
			// blank text is passed to parse.
			if (pInput==null || (pIsPrimitive && RREUtil.isNull(pInput))) {
				return lParser.getEmpty();
			}
			try {
				return lParser.parse(pInput, RequestUtil.getCurrentLocale());
			} catch(ParseException e) {
				throw new RREBaseException("", e, "", new Object[0]);
			}
		} else {
			return null;
		}
	}
	
	private static <T> IParser<T> getParser(Class<T> pClazz) {
		return (IParser<T>) gParser.get(pClazz);
	}
	
	private static <T> IParser<T> getParser(String pDataType) {
		
		Class<?> lClazz = getParserClass(pDataType);
		
		return (IParser<T>) getParser(lClazz);
	}
	
	private static Class<?> getParserClass(String pDataType) {
		Class<?> lClazz = gTypeToClassNameMap.get(pDataType);
		
		if (lClazz==null) {
			try {
				lClazz=Class.forName(pDataType);
			} catch (ClassNotFoundException e) {
				throw new RREBaseException("", e, "", new Object[0]);
			}
		}
		return lClazz;
	}
	
	public static boolean isParseableClass(Class pClazz) {
		if (gClassNameToTypeMap.containsKey(pClazz))
			return true;
		return false;
	}
	
	/**
	 * Utility method to generate a random number which is sufficiently random to be used across sessions 
	 * @return
	 */
	public static String generateRandomNumber(){
		//currentTimeInMilliseconds followed by a random number
		SecureRandom lRandomGeneration = new SecureRandom();
		String randomNumber="";
		try {
			lRandomGeneration = SecureRandom.getInstance("SHA1PRNG");
			byte [] lKey = new byte[16];
			lRandomGeneration.nextBytes(lKey);
			randomNumber = ""+System.currentTimeMillis() + Math.abs(lRandomGeneration.nextInt());
		} catch (NoSuchAlgorithmException pException) {
			pException.printStackTrace();
			randomNumber=""+System.currentTimeMillis()+Math.abs(lRandomGeneration.nextInt());
		}
		return randomNumber;
	}
	
	/**
	 * Utility Method to generate a code from the minutes and seconds of the current time
	 * @return
	 */
	public static String generateRandomNumberCode(){
		SecureRandom lRandomGeneration = new SecureRandom();
		String randomNumber="";
		try {
			lRandomGeneration = SecureRandom.getInstance("SHA1PRNG");
			byte [] lKey = new byte[4];
			lRandomGeneration.nextBytes(lKey);
			randomNumber = ""+new Date().getMinutes()+new Date().getSeconds();
		} catch (NoSuchAlgorithmException pException) {
			pException.printStackTrace();
			randomNumber = ""+new Date().getMinutes()+new Date().getSeconds();
		}
		return randomNumber;
	}
	
	/**
	 * Method returns current date in the specified format
	 * @param pDateFormat
	 * @return
	 */	
	public static String getCurrentDate(String pDateFormat){		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pDateFormat);
		return simpleDateFormat.format(getCurrentDate());
	}
	
	/**
	 * Method to generate RRE Session ID in the form of nativeapp name + network id + random number
	 * @param pNativeAppName
	 * @param pNetworkId
	 * @return
	 */
	public static synchronized String generateRRESessionId(String pNativeAppName, String pNetworkId) {

		// The ID is the app name, then the network ID, then the time in milliseconds followed by a
		// random integer, all upper-cased. A null name or ID appears as "NULL".
		String lRreSessionId = pNativeAppName + pNetworkId + generateRandomNumber();
		return lRreSessionId.toUpperCase();	
		
	}	

	
	/**
	 * Utility method to return the actual value of a input string if it's not null or trimmed length > 0 else returns *
	 * @param pInputString
	 * @return actual String or returns * aka all
	 */
	public static String allIfNull(String pInputString){
		// "*" stands for all when the input is null or blank.
		if( pInputString != null && pInputString.trim().length() != 0 ){
			return pInputString;
		}else{
			return "*";
		}
	}
	
	/**
	 * Utility method to return the name if a enum or returns *(All) 
	 * @param pInputEnum
	 * @return enum name or returns * (All)
	 */
	public static String allIfNull(Enum<?> pInputEnum){
		if( pInputEnum == null )
			return "*"; 
		else
			return pInputEnum.name();
	}
	
	public static String getEmptyStringIfNull(String pValue){
		return pValue==null?"":pValue;
	}
	
	/**
	 * Gets the WorkManager/ CommonJ lookup
	 * @return the work manager for CommonJ activity
	 */
	public static WorkManager getWorkManager() {
		
		WorkManager lWorkManager=null;
		try{
			InitialContext lInitialContext=new InitialContext();
			lWorkManager=(WorkManager)lInitialContext.lookup("java:comp/env/wm/messageQueueWorkManager");			
		}catch(NamingException e){
			throw new RREBaseException("", e, "Error in getting the work Manager", new Object[0]);
		}
		
		return lWorkManager;
		
	}	
	

	/**
	 * Creates resource key for i18n container using keys and delimiter as '.'
	 * @param keys list of keys
	 */
	public static String getResourceKey(String ... keys) {
		return concatStrings(DELIMITER_DOT, keys);
	}

	/**
	 * Generates full text string using keys and delimiter
	 * @param pDelimiter delimiter to be used e.g. pipe '|'
	 * @param keys list of keys
	 */
	public static String concatStrings(Delimiter pDelimiter, String ...keys) {
		// Null or blank keys are skipped without leaving a gap, e.g. ("a", null, "b") gives "a.b".
		// All keys skipped gives null.
		if (pDelimiter == null)
			pDelimiter = DELIMITER_DOT;

		StringBuffer sb = new StringBuffer();
		for (String key : keys) {
			if (!isNotNull(key))
				continue;
			if (sb.length() > 0)
				sb.append(pDelimiter.getDelimiter());

			sb.append(key);
		}

		if (sb.length() > 0)
			return sb.toString();

		return null;
	}	
	
	public static Date getDateWithoutTime(Date pInDate) {
		if (pInDate==null) {
			return null;
		}
		Date lOutDate=pInDate;		
		
		// Midnight is computed in the JVM default time zone.
		Calendar lCalendar=Calendar.getInstance();
		lCalendar.setTime(pInDate);
		lCalendar.set(Calendar.HOUR_OF_DAY, 0);
		lCalendar.set(Calendar.MINUTE, 0);
		lCalendar.set(Calendar.SECOND, 0);
		lCalendar.set(Calendar.MILLISECOND, 0);
		lOutDate=lCalendar.getTime();
		return lOutDate;
	}
	
	public static Date getDateWithTime(Date pInDate) {
		if (pInDate==null) {
			return null;
		}

		Date lOutDate=pInDate;

		Calendar lCalendarIn = Calendar.getInstance();
		lCalendarIn.setTime(pInDate);
		
		// A date that is exactly midnight is treated as having no time and gets the current time
		// of day on the same calendar day. Any other date is returned unchanged.
		if (lCalendarIn.get(Calendar.HOUR_OF_DAY)<=0 &&
			lCalendarIn.get(Calendar.MINUTE)<=0 &&
			lCalendarIn.get(Calendar.SECOND)<=0 &&
			lCalendarIn.get(Calendar.MILLISECOND)<=0) {
			
			Calendar lCalendar = Calendar.getInstance();
			lCalendar.set(Calendar.YEAR, lCalendarIn.get(Calendar.YEAR));
			lCalendar.set(Calendar.MONTH, lCalendarIn.get(Calendar.MONTH));
			lCalendar.set(Calendar.DAY_OF_MONTH, lCalendarIn.get(Calendar.DAY_OF_MONTH));
			lOutDate=lCalendar.getTime();
		}
				
		return lOutDate;
	}

	public static Date getDate(String pInDate) {
		if (pInDate==null) {
			return null;
		}
		
		// Unlike the type parser, an unparseable string throws here, while null input gives null.
		Date lRet=tryParseDate(pInDate);
		
		if (lRet==null) {
			throw new RREBaseException("", null, "Unable to parse the date string {}", new Object[] {pInDate});
		}
		
		return lRet;
	}
	
	public static boolean isDateWithin(Date pReferenceDate, Date pEffectiveDate, Date pExpiryDate, boolean pIncludeTimePart) {
		boolean lRet=false;
		
		Date lEffDate = pEffectiveDate;
		Date lExpDate = pExpiryDate;
		Date lReferenceDate = pReferenceDate;
		
		if (!pIncludeTimePart) {
			lReferenceDate=getDateWithoutTime(lReferenceDate);
			lEffDate = getDateWithoutTime(lEffDate);
			lExpDate = getDateWithoutTime(lExpDate);
		}
		
		// Both ends are inclusive, and a null effective or expiry date leaves that end open.
		if ((lEffDate==null || lReferenceDate.compareTo(lEffDate)>=0) && (lExpDate==null || lReferenceDate.compareTo(lExpDate)<=0)) {
			lRet=true;
		}
		
		return lRet;
	}
	
	/**
	 * Converts the given input into an integer.
	 * @param pInput	- Object to be converted as an integer.
	 * @param pDefaultValue - Default value return in case pInput is not valid.
	 * @return			- an integer value.
	 */
	public static int getInt(Object pInput, int pDefaultValue) {
		try {
			if (pInput==null) {
				return pDefaultValue;
			}
			
			// IEnum is checked before Enum so that enums implementing IEnum give their own value
			// and not their ordinal.
			if (pInput instanceof IEnum) {
				return ((IEnum)pInput).getIntValue();
			}
			
			if (pInput instanceof Enum) {
				return ((Enum<?>)pInput).ordinal();
			}
			
			if (pInput instanceof Number) {
				return ((Number)pInput).intValue();
			}
			
			if (pInput instanceof String) {
				String lStr=(String)pInput;
				// Strings use the current locale's parser, so "12.9" gives 12. Text that isn't
				// numeric parses to null and falls through to the default.
				Integer lValue=getParser(Integer.class).parse(lStr, RequestUtil.getCurrentLocale());
				if (lValue!=null) {
					return lValue;
				}
			}
		} catch(ParseException e) {
			
		}
		
		return pDefaultValue;
	}
	

	
	/**
	 * Converts the given input into a long.
	 * @param pInput	- Object to be converted as a long value.
	 * @param pDefaultValue - Default value return in case pInput is not valid.
	 * @return			- a long value.
	 */
	public static long getLong(Object pInput, long pDefaultValue) {
		try {
			if (pInput==null) {
				return pDefaultValue;
			}
			
			if (pInput instanceof IEnum) {
				return ((IEnum)pInput).getIntValue();
			}
			
			if (pInput instanceof Enum) {
				return ((Enum<?>)pInput).ordinal();
			}
			
			if (pInput instanceof Number) {
				return ((Number)pInput).longValue();
			}
			
			if (pInput instanceof String) {
				String lStr=(String)pInput;
				Long lValue=getParser(Long.class).parse(lStr, RequestUtil.getCurrentLocale());
				if (lValue!=null) {
					return lValue;
				}
			}
		} catch(ParseException e) {
			
		}
		
		return pDefaultValue;
	}


	/**
	 * Converts the given input into a double.
	 * @param pInput	- Object to be converted as double value.
	 * @param pDefaultValue - Default value return in case pInput is not valid.
	 * @return			- a double value.
	 */
	public static double getDouble(Object pInput, double pDefaultValue) {
		try {
			if (pInput==null) {
				return pDefaultValue;
			}

			if (pInput instanceof Number) {
				return ((Number)pInput).doubleValue();
			}

			if (pInput instanceof String) {
				String lStr=(String)pInput;
				Double lValue=getParser(Double.class).parse(lStr, RequestUtil.getCurrentLocale());
				if (lValue!=null) {
					return lValue;
				}
			}
		} catch(ParseException e) {

		}
		
		return pDefaultValue;
	}
	

	/**
	 * Converts the given input into a boolean.
	 * @param pInput	- Object to be converted as boolean value.
	 * @param pDefaultValue - Default value return in case pInput is not valid.
	 * @return			- a boolean value.
	 */
	public static boolean getBoolean(Object pInput, boolean pDefaultValue) {
		if (pInput!=null) {
			if (pInput instanceof Boolean) {
				return (Boolean) pInput;
			}
			if (pInput instanceof String) {
				String lStr=(String)pInput;
				// Only "true" or "false" in any case is accepted; text such as "yes" gives the
				// default.
				if ("true".equalsIgnoreCase(lStr)) {
					return true;
				} else if("false".equalsIgnoreCase(lStr)) {
					return false;
				}
			}
		}

		return pDefaultValue;
	}
	
	/**
	 * Gets the field object of the specified field name.
	 * @param pObj	- Object for which field object to be returned. 
	 * @param pName	- Name of the field to be search in the given object. 
	 * @return		- Field object specified by pName.
	 */
	public static Field getField(Object pObj, String pName) {
		Field lField=ReflectionUtils.findField(pObj.getClass(), pName);
		if (lField!=null) {
			try {
				lField.setAccessible(true);
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		return lField;
	}
	
	/**
	 * Gets the method object of the specified method name.
	 * @param pObj		- Object for which method object to be returned. 
	 * @param pName		- Name of the method to be search in the given pObj object.
	 * @param pIsGetter	- true if get method need to be searched else searched for set method. 
	 * @return			- Method object specified by pName.
	 */
	public static Method getProperty(Object pObj, String pName, boolean pIsGetter) {
		// Setters are searched as "setName" and then "name", taking the first overload with one
		// parameter. Overload order comes from reflection and is not fixed. Getters are searched
		// as "getName", "isName" and then "name", each with no parameters. setAccessible lets
		// private members be used.
		String lCapMethod=StringUtils.capitalize(pName);
		String lMethodName=null;

		Method lMethod=null;
		
		if (!pIsGetter) {
			lMethodName="set"+lCapMethod;
			
			String[] lMethodNames = new String[] {lMethodName, pName}; 
			
			for (String lTempMethodName : lMethodNames) {
			
				// A null parameter list matches methods of any signature. Superclass methods are
				// included.
				Method [] lMethodList = findMethods(pObj.getClass(), lTempMethodName, null);
				
				if (lMethodList.length>0) {
					
					if (lMethodList.length>1)
						gLogger.warn("There are multiple setter methods available '{}' found in the object {}. Returning first setter with one parameter.", lTempMethodName, pObj.getClass());

					for (Method lTmpMethod : lMethodList) {
						
						if (lTmpMethod.getParameterTypes().length == 1) {
							lMethod = lTmpMethod;
							break;
						}
						
					}
					
				}
				
				if (lMethod != null)
					break; 
			}
		} else {
			lMethodName="get"+lCapMethod;
			
			lMethod=ReflectionUtils.findMethod(pObj.getClass(), lMethodName);
			if (lMethod==null) {
				lMethodName="is"+lCapMethod;
				lMethod=ReflectionUtils.findMethod(pObj.getClass(), lMethodName);
			}
			if (lMethod==null) {
				lMethodName=pName;
				lMethod=ReflectionUtils.findMethod(pObj.getClass(), lMethodName);
			}
		}
		
		if (lMethod!=null) {
			try {
				lMethod.setAccessible(true);
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		return lMethod;
	}
	
	private static Method[] findMethods(Class<?> clazz, String name, Class<?>... paramTypes) {
	    if(clazz == null || name == null)
	        return null;
	    
	    Method[] methods = ReflectionUtils.getAllDeclaredMethods(clazz);

	    List<Method> lMethodList = new ArrayList<Method>();
	    
	    for (Method method : methods) {
	        if (name.equals(method.getName())
	                && (paramTypes == null || Arrays.equals(paramTypes, method.getParameterTypes()))) {
	        	lMethodList.add(method);
	        }
	    }
	    return lMethodList.toArray(new Method[0]);
	}
	
	/**
	 * Gets the value of the specified property by calling its getter method ('getPropertyName', 'isPropertyName' or 'propertyName',
	 * where propertyName is capitalized for the prefixed forms). In case no such method is found, the value of the field is returned.
	 * @param pObj		- Object for which field value or getter method to be searched. 
	 * @param pName		- Name of the method or field to be search in the given pObj object.
	 */
	public static Object getPropertyOrFieldValue(Object pObj, String pName) {
		Object lRet=null;
		//search for getter method
		Method lMethod=getProperty(pObj, pName, true);
		// A field is read only when no getter exists. A null result can mean the value is null,
		// nothing was found, or the call failed, because failures are printed and not thrown.
		if (lMethod!=null) {
			try {
				lRet=lMethod.invoke(pObj);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			Field lField=getField(pObj, pName);
			if (lField!=null) {
				try {
					lRet=lField.get(pObj);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} else {
				gLogger.debug("No such field or get/is-method '{}' found in the object {}", pName, pObj.getClass());
			}
		}
		return lRet;
	}

	@SuppressWarnings("unchecked")
	public static <T> T tryConvert(Object pSourceObject, Class<T> pTargetClass) throws ParseException {
		T lRetValue=null;
		
		if (pSourceObject!=null) {
			// Primitive targets are routed through their type name to the wrapper's parser, e.g.
			// int.class maps to "int", then to Integer.class, then to the Integer parser. A
			// non-String value that is not an instance of the target (or of its wrapper, for a
			// primitive target) comes back as null, and so does a String for a class with no
			// registered type.
			if(ClassUtils.resolvePrimitiveIfNecessary(pTargetClass).isAssignableFrom(pSourceObject.getClass())) {
				lRetValue=(T)pSourceObject;
			} else if (pSourceObject instanceof String && isParseableClass(pTargetClass)) {
				IParser<?> lParser = getParser(getClassFromType(getTypeFromClass(pTargetClass)));
				
				try {
					lRetValue=(T) lParser.parse((String)pSourceObject, RequestUtil.getCurrentLocale());
				} catch (ParseException e) {
					e.printStackTrace();
					throw e;
				}
			}
		} 

		return lRetValue;
	}
	/**
	 * Sets the specified property by calling its setter method with one parameter ('setPropertyName' where propertyName is capitalized,
	 * or 'propertyName'). In case no such method is found, the field is set directly.
	 * The value is converted to the parameter or field type where possible.
	 * @param pObj	- Object for which field value to be set. 
	 * @param pName	- Name of the field to be set for the given pObj object.
	 */
	public static void setPropertyOrFieldValue(Object pObj, String pName, Object pValue) {
		Object lValue=null;
		//search for setter method
		Method lMethod=getProperty(pObj, pName, false);
		// A failure to convert or invoke is printed, and the object is left unchanged. The field
		// is set directly only when no one-parameter setter is found.
		if (lMethod!=null) {
			try {
				Class lParameterType=lMethod.getParameterTypes()[0];
				lValue=tryConvert(pValue, lParameterType);
				lMethod.invoke(pObj, lValue);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			Field lField=getField(pObj, pName);
			if (lField!=null) {
				try {
					Class lParameterType= lField.getType();
					lValue=tryConvert(pValue, lParameterType);
					lField.set(pObj, lValue);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			else {
				gLogger.debug("No such field or set-method '{}' found in the object {}", pName, pObj.getClass());
			}
		}
	}
	
	public static String formatResult(String lResult) {
		String lResultString = null;
		try {
			// Blank input and parse failures both return null.
			if (isNull(lResult)) {
				return lResultString;
			}
			Locale lLocale = RequestUtil.getCurrentLocale()==null ? Locale.ENGLISH : RequestUtil.getCurrentLocale();
			DecimalFormat lDecimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
			lDecimalFormat.setParseBigDecimal(true);
			Number lNumber = lDecimalFormat.parse(lResult);
			if (Locale.FRENCH.equals(lLocale) && lResult.contains(".")) {
				// formatting the value with 4 decimals for FRENCH Locale.
				NumberFormat lFormat = NumberFormat.getInstance(Locale.FRENCH);
				lFormat.setGroupingUsed(false);
				lFormat.setMaximumFractionDigits(4);
				lFormat.setMinimumFractionDigits(4);
				return lFormat.format(lNumber);
			} else {
				 lDecimalFormat = (DecimalFormat) DecimalFormat.getInstance(lLocale);
				 lDecimalFormat.setParseBigDecimal(true);
				 lDecimalFormat.setGroupingUsed(false);
				 lDecimalFormat.setMaximumFractionDigits(4);
				 lDecimalFormat.setMinimumFractionDigits(4);
				 lNumber = lDecimalFormat.parse(lResult);
				 lResultString = lDecimalFormat.format(lNumber);
			}
		}catch (ParseException e) {
			e.printStackTrace();
		}
		return lResultString;
	}
	
	
	public static <T> T resolveExpression(Map<String, Object> pVariableMap, String pExpression) {
		if (isNull(pVariableMap)) {
			return null;
		}
		
		if (!isExpression(pExpression)) {
			return null;
		}
		
		return null;
	}
	
	public static boolean isExpression(String pValue) {
		
		if (isNotNull(pValue)) {
			// Any "${" in the value marks it as an expression.
			if (pValue.contains("${")) {
				return true;
			}
		}
		
		return false;
	}	
	
	public static Object getLockObject(String pKey, Long pReferenceId) {
		String lKey = pKey + ":" + pReferenceId;
		if (!gLockMap.containsKey(lKey)) {
			synchronized (gLockMap) {
				if (!gLockMap.containsKey(lKey)) {
					gLockMap.put(lKey, new Object());
				}
			}
		}
		return gLockMap.get(lKey);
	}	
	
	public static Class loadClass(String pClassName) {
		Class lClazz=null;
		try {
			try {
				// The context class loader is tried only after Class.forName fails.
				lClazz=Class.forName(pClassName);	
			} catch(ClassNotFoundException e) {
				lClazz=Thread.currentThread().getContextClassLoader().loadClass(pClassName);
			}

		} catch (ClassNotFoundException e) {
			throw new RREBaseException("", e, "Class {} not found", new Object[] {pClassName});
		}

		return lClazz;
	}
	
	public static String getDateByLocale(Date date){
		
		if (isNull(date)) {
			return null;
		}
		
		// 2 is DateFormat.MEDIUM.
		int style=2;
		
		Locale locale=getLocale(RequestUtil.getCurrentLocale());
		DateFormat df = DateFormat.getDateInstance(style,  locale);
	
		return df.format(date);
	}
	
	/**
	 * Numeric strings become BigDecimal first. Numbers are then rendered in the current locale's
	 * symbols with grouping turned off, and anything else is returned as given.
	 */
	public static Object processIfNumber(Object pObject, int pScale){
		if (pObject instanceof String && isNotNull(pObject)) {
			try {
				pObject=new BigDecimal((String)pObject);
			} catch(NumberFormatException e) {
			}
		}
		if (pObject instanceof Number && isNotNull(pObject)){
			try {
				Number lNumber=(Number)pObject;
				NumberFormat nf = NumberFormat.getNumberInstance(RequestUtil.getCurrentLocale());
				DecimalFormat df = (DecimalFormat)nf;
				StringBuffer lPattern = new StringBuffer("#,##0");
				int lDecimalScale = -1;
				// With the default pScale of -1, only the significant fraction digits are shown
				// ('#'), so "12.340" gives "12.34". A positive pScale pads with '0', so pScale 4
				// gives "12.3400" and pScale 1 gives "12.3".
				if (pObject instanceof BigDecimal) {
					pObject = ((BigDecimal)pObject).stripTrailingZeros();
					lDecimalScale=((BigDecimal)pObject).stripTrailingZeros().scale();
					// A negative stripped scale means the value is whole with trailing zeros (1200
					// becomes 1.2E+3, scale -2). That drives the pattern to "#,##0", which renders
					// "1200".
					if (lDecimalScale<0) {
						pScale = lDecimalScale;
					}
					String lChar="0";
					if (pScale<0) {
						pScale=((BigDecimal)pObject).scale();
						lChar="#";
					}
					// A whole BigDecimal ignores pScale, so "5.00" with pScale 2 gives "5".
					if(((BigDecimal)pObject).scale() == 0){
						pScale = 0;
					}
					if (pScale>0) {
						lPattern.append(".");
						for (int i=0; i<pScale; i++) {
							lPattern.append(lChar);
						}
					}
				} else if (lNumber.doubleValue()==lNumber.longValue()) {
					// Whole doubles such as 3.0 render as "3".
					df.applyPattern(lPattern.toString());
				} else {
					if (pScale>0) {
						lPattern.append(".");
						for (int i=0; i<pScale; i++) {
							lPattern.append("0");
						}
					} else {
						// Without a scale, a fractional double keeps the digits of its shortest
						// decimal form, e.g. 2.5 gives "2.5".
						pScale=BigDecimal.valueOf(lNumber.doubleValue()).scale();
						if (pScale>0) {
							lPattern.append(".");
							for (int i=0; i<pScale; i++) {
								lPattern.append("#");
							}
						}
					}
				}
				df.applyPattern(lPattern.toString());
				// Grouping is turned off after the pattern is applied, so the "#,##0" prefix never
				// produces separators.
				df.setGroupingUsed(false);
				pObject = df.format(lNumber);
			}catch(Exception e){
				
			}	
		}	
		return pObject;
	}
	
	
	public static Object processIfNumber(Object pObject){
		
		return processIfNumber(pObject, -1);
	}	
	
	/**
	 * The pattern keeps at most four fraction digits with HALF_EVEN rounding, e.g. 1.23456 gives
	 * 1.2346. Its symbols are English, so the text parses back whatever the JVM default locale.
	 */
	public static Double formatDoubleValue(Double pInputValue){
		
		// this format method will format the value to 4 decimal places.
		
		DecimalFormat decimalFormat = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		
		String formattedValue = decimalFormat.format(pInputValue);
		
		return Double.parseDouble(formattedValue);		
	}
	
	public static String formatValueForBigDecimal(BigDecimal pInputValue){
		
		// this format method will format the value to 4 decimal places.
		
		DecimalFormat decimalFormat = new DecimalFormat("#.####");
		
		return decimalFormat.format(pInputValue);
		
	}	
	
	
	public static String formatValue(Double pInputValue){
		
		// this format method will format the value to 4 decimal places.
		
		String formattedValue = BigDecimal.valueOf(pInputValue).toPlainString();
		
		DecimalFormat decimalFormat = new DecimalFormat("#.####");
		
		formattedValue = decimalFormat.format(pInputValue);
		
		return formattedValue;		
		
	}
	
	public static String formatDecimalPlace(Double pInputValue){
		
		// this format method will format the value to 4 decimal places.
		
		String formattedValue = BigDecimal.valueOf(pInputValue).toPlainString();
		
		// Exactly four fraction digits are always shown, e.g. 2.5 gives "2.5000".
		DecimalFormat decimalFormat = new DecimalFormat("0.0000");
		
		formattedValue = decimalFormat.format(pInputValue);
		
		return formattedValue;		
		
	}
	public static String formatDecimalPlaceforBigDecimal(BigDecimal pInputValue){
		
		// this format method will format the value to 4 decimal places.
		
		String formattedValue = pInputValue.toPlainString();
		
		DecimalFormat decimalFormat = new DecimalFormat("0.0000");
		
		formattedValue = decimalFormat.format(pInputValue);
		
		return formattedValue;		
		
	}	
	
	
	public static boolean isDecimalPlace(Double pInputValue){
		// this method will check the value having the decimal place or not.
			
		double remainder = pInputValue % 1;
		
		// The remainder keeps the sign, so -2.5 also counts as having decimals.
		if(remainder != 0){
			return true;
		}else{
			return false;
		}
		
				
	}
	
	
	public static BigDecimal formatBigDecimalValue(BigDecimal pInputValue){
		
		if(isNull(pInputValue)){
			return null;
		}
		
		// At most six fraction digits are kept, so 1.23456789 gives 1.234568.
		DecimalFormat decimalFormat = new DecimalFormat("#.######");
		
		return new BigDecimal(decimalFormat.format(pInputValue));
	}	
	
	public static String format(Object pInput, String pFormat) {
		String lFormatted=null;
		if (pInput==null)
			return null;
		
		if (isNull(pFormat)) {
			return pInput.toString();
		}
		
		Object lInput = pInput;
		String lType = null;
		String lFormat = null;
		
		// The limit of 2 keeps colons inside the pattern, so "date:HH:mm" gives the type "date"
		// and the pattern "HH:mm".
		String[] lSplitArr = pFormat.split(":", 2);
		if (lSplitArr.length==2) {
			lType = lSplitArr[0];
			lFormat = lSplitArr[1];
		} else {
			lFormat = pFormat;
			// Without a prefix, "odr" means the two-digit number pattern, e.g. 7 becomes "07". Any
			// other pattern containing '#' or '0' is treated as a number pattern.
			if (lFormat.equalsIgnoreCase("odr")) {
				lType = "number";
				lFormat="00";
			} else if (lFormat.contains("#") || lFormat.contains("0")) {
				lType = "number";
			} else if (lFormat.contains("d") || lFormat.contains("M") || lFormat.contains("y")) {
				lType = "date";
			}
		}
		
		if(lType != null){
			lType = lType.toLowerCase();
			if (lType.equals("number")) {
				if (lInput instanceof String && isNotNull(lInput)) {
					try {
						// Numeric text is read as a double, so very long decimals lose precision
						// before formatting. Text that does not parse leaves the result null.
						Double d = Double.parseDouble((String)lInput);
						lInput = d;
					} catch (NumberFormatException e) {
					}
				}
				
				if (lInput instanceof Number) {
					
					try {
						Number lNumber=(Number)lInput;
						NumberFormat nf = NumberFormat.getNumberInstance(RequestUtil.getCurrentLocale());
						DecimalFormat df = (DecimalFormat)nf;
						df.applyPattern(lFormat);
						lFormatted = df.format(lNumber);
					}catch(Exception e){
						gLogger.error("Error formatting number", e);
					}						
				}
			} else if (lType.equals("date")) {
				Date lDate=null;
				if (lInput instanceof Date) {
					lDate=(Date)lInput;
				} else if (lInput instanceof Number) {
					// A number in the date branch is taken as epoch milliseconds.
					lDate=new Date(((Number)lInput).longValue());
				} else if (lInput instanceof String) {
					Date d = tryParseDate((String)lInput);
					if (d!=null) {
						lDate = d;
					}
				}
				if (lDate!=null) {
					DateFormat dateFormatter = null;
					// "date:" with an empty pattern falls back to dd-MMM-yyyy in the current
					// locale.
					if (isNull(lFormat)) {
						dateFormatter = new SimpleDateFormat(DEFAULT_DISPLAY_DATE_FORMAT, RequestUtil.getCurrentLocale());
					}
					else {
						dateFormatter = new SimpleDateFormat(lFormat, RequestUtil.getCurrentLocale());
					}
					lFormatted = dateFormatter.format(lDate);
				} else {
					gLogger.error("Error formatting date: {}", lInput);
				}
			}
			return lFormatted;
		}
		// When the type can't be worked out, the input's toString is returned instead of null.
		gLogger.info("Unable to determine 'number' or 'date' from the format '{}'", pFormat);
		return pInput.toString();
	}
		
	/**
	 * "Z" expects a numeric offset such as +0500. Month names in "dd-MMM-yyyy" and "M d, y" depend
	 * on the parsing locale.
	 */
	static String[] gDateFormatStrings = {"dd-MMM-yyyy",
		"yyyy-MM-dd'T'HH:mm:ss.SSSZ",
		"yyyyMMdd",
		"M/d/y", "M-d-y", "d-M-y", "M d, y"};

	static Date tryParseDate(String dateString) {
	    // Every pattern is tried under the current locale and then under English. The first
	    // pattern that parses wins, so the order of gDateFormatStrings matters. SimpleDateFormat
	    // here is not lenient, so a field out of range rejects the pattern, but it ignores
	    // trailing text.
	    Locale[] lLocaleArr=new Locale[] {RequestUtil.getCurrentLocale(), Locale.ENGLISH};
	    
	    for  (int i=0; i<lLocaleArr.length; i++) {
		    for (String formatString : gDateFormatStrings)
		    {
		        try
		        {
		            SimpleDateFormat lDateFormat = new SimpleDateFormat(formatString, lLocaleArr[i]);
		            lDateFormat.setLenient(false);
		            return lDateFormat.parse(dateString);
		        }
		        catch (ParseException e) 
		        {
		        
		        }
		    }
		    // The English pass is skipped when the current language is already English, e.g.
		    // en_CA.
		    if (i==0 && Locale.ENGLISH.getLanguage().equals(RequestUtil.getCurrentLocale().getLanguage())) {
		    	break;
		    }
	    }

	    return null;
	}
	
	public static String getFullName(String pFirstName, String pLastName, String pNetworkId){
		// Last name, then ", ", then first name, then the network ID in parentheses; blank parts
		// are omitted, e.g. "Last, First (ID)".
		StringBuffer lStringBuffer = new StringBuffer();
		if(pLastName != null && pLastName.trim().length() > 0)
			lStringBuffer.append(pLastName);
		if(pFirstName != null && pFirstName.trim().length() > 0){
			if(lStringBuffer.length() > 0)
				lStringBuffer.append(", ");
			lStringBuffer.append(pFirstName);
		}
		if(pNetworkId != null && pNetworkId.trim().length() > 0){
			lStringBuffer.append(" (");
			lStringBuffer.append(pNetworkId);
			lStringBuffer.append(")");
		}
		
		return lStringBuffer.toString();
	}
	
	/**
	 * Delays the flow of the control for given number of seconds adding some random number of milliseconds between 0 to 100 ms.
	 * @param pSeconds	- No. Of seconds to delay.
	 */
	public static void delayWithRandom(int pSeconds) {
		// Between 0 and 99 milliseconds of jitter are added. An interrupt ends the wait early and
		// sets the thread's interrupt flag again.
		pSeconds=Math.abs(pSeconds*1000);
		int lRandomNumber=(int)(Math.abs(Math.random())*100);
		long lMilliseconds=lRandomNumber+pSeconds;
		try {
			Thread.sleep(lMilliseconds);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Delays the flow of the control by given number of seconds.
	 * @param pSeconds	- No. Of seconds to delay.
	 */
	public static void delay(int pSeconds) {
		long lMilliseconds=Math.abs(pSeconds*1000);
		try {
			Thread.sleep(lMilliseconds);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Method to find the no. of levels to be upgraded or downgraded by giving two parameters.
	 * @param Integer pOutcome1
	 * @param Integer pOutcome2
	 * @return pAdjustmentLevel
	 */	
	public static Integer getAdjustmentNumber(Integer pOutcome1, Integer pOutcome2){
		
		// Values missing from gODRValueList count as index 0. The result is the index of pOutcome1
		// minus the index of pOutcome2, e.g. (31, 24) gives 4 - 2 = 2.
		int beginIndex = 0;
		int endIndex = 0;
		
		for (int i = 0; i < gODRValueList.length; i++) {
			if (gODRValueList[i] == pOutcome1) {
				beginIndex = i;
			}
			if (gODRValueList[i] == pOutcome2) {
				endIndex = i;
			}
		}
		
		return beginIndex - endIndex;		
		
	}
	
	
	/**
	 * Method to upgrade or downgrade the outcome ODR			
	 * @param Integer pOutcomeODR
	 * @param Integer pAdjustmentLevel
	 * @return Integer
	 */		
	public static Integer upgradeOrDowngradeODR(Integer pOutcomeODR, Integer pAdjustmentLevel) {

		if (pOutcomeODR == null)
			return null;
		
		if (pAdjustmentLevel != null) {
			// A negative level moves toward lower indexes and a positive level toward higher ones,
			// e.g. 31 with +2 gives 37 and 31 with -2 gives 24. Zero leaves the value unchanged.
			if (pAdjustmentLevel < 0) {
				pOutcomeODR = upgradeODR(pOutcomeODR, pAdjustmentLevel);
			} else if (pAdjustmentLevel > 0) {
				pOutcomeODR = downgradeODR(pOutcomeODR, pAdjustmentLevel);
			}
		}
		
		return pOutcomeODR;
	}	
	
	/**
	 * Method to Downgrade the ODR from the current outcome ODR		
	 * @param Integer pOutcomeODR
	 * @param int pDowngradeLevel
	 * @return the downgraded ODR
	 */	
	public static Integer downgradeODR(Integer pOutcomeODR, int pDowngradeLevel) {
		Integer nextODR=null;
		
		Integer i = odrIndex(pOutcomeODR);
		
		if (i!=null) {

			// The sign of the level is ignored here, and the result is clamped at the last entry,
			// e.g. downgrading 85 by 5 gives 90.
			i+=Math.abs(pDowngradeLevel);

			if (i>=gODRValueList.length) {
				i=gODRValueList.length-1;
			}
			
			nextODR=gODRValueList[i];
		}
		
		return nextODR;
	}
	
	/**
	 * Method to Upgrade the ODR from the current outcome ODR			
	 * @param Integer pOutcomeODR
	 * @param int pUpgradeLevel
	 * @return the upgraded ODR
	 */	
	public static Integer upgradeODR(Integer pOutcomeODR, int pUpgradeLevel) {
		Integer nextODR=null;
		
		Integer i = odrIndex(pOutcomeODR);
		
		if (i!=null) {

			// The result is clamped at the first entry, e.g. upgrading 21 by 3 gives 10.
			i-=Math.abs(pUpgradeLevel);
	
			if (i<0) {
				i=0;
			}
			
			nextODR=gODRValueList[i];
		}
		return nextODR;
	}	
	
	public static Integer odrIndex(Integer pOdrValue) {
		Integer index=null;
		for (int i=0; i<gODRValueList.length; i++) {
			if (pOdrValue!=null && pOdrValue==gODRValueList[i]) {
				index=i;
				break;
			}
		}
		
		return index;
	}
		
	/**
	 * It generates the correlation ID for a message
	 * @param String pNativeAppName
	 * @param MessageFlowDirection pDirection
	 * @return String pGeneratedCorrelationID
	 */
	public static synchronized String generateCorrelationId(String pNativeAppName, MessageFlowDirection pDirection){
		byte [] lKey = new byte[16];
		gRandomGeneration.nextBytes(lKey);
		int randomNumber = gRandomGeneration.nextInt();
		// RRE_TO_NATIVE gives "RRE" followed by the app name; any other direction, including null,
		// gives the app name followed by "RRE". The random part can be negative, which produces
		// "X-".
		String lCorrelationID = 
			(pDirection==MessageFlowDirection.RRE_TO_NATIVE? "RRE" : pNativeAppName)
			+(pDirection==MessageFlowDirection.RRE_TO_NATIVE? pNativeAppName : "RRE")
			+"X"+randomNumber
			+"X"+System.currentTimeMillis();
		return lCorrelationID;
	}		
	
	
	/**
	 * Method to convert an expression result string into a number or boolean where possible
	 * 
	 * @param String pExpressionString
	 * @return Object
	 */
	public static Object expressionResultFormat(String pExpressionString){
		
		if(pExpressionString != null){
			// Numbers come back as BigDecimal, "true" and "false" in any case as Boolean, and
			// everything else as the original string.
			if(isNumber(pExpressionString)){
				return new BigDecimal(pExpressionString.trim());
			}else{
				Boolean lisBooleanType = false;
				lisBooleanType = "true".equalsIgnoreCase(pExpressionString)? true: ("false".equalsIgnoreCase(pExpressionString));
		
				if (lisBooleanType){
					return new Boolean(pExpressionString);
				}else{
					return pExpressionString;
				}
			}				
		}
		return pExpressionString;
	}	


	/**
	 * Utility method for String Localization
	 * Methods are used to get number string of input data text as per input locale
	 * 
	 * @param	pText	Number String
	 * @param 	pLocale	Current Locale
	 * @return	String	Locale Specific Number String
	 * 
	 */

	public static String getValueByLocale(String pText, Locale pLocale) {
		
		if (isNull(pText, pLocale)) {
			return null;
		}
		pText = pText.replaceAll(" ", "");
		
		// isNumeric with a locale also accepts empty digit runs such as "." or "-,", so the list
		// below rejects those explicitly before formatting.
		if (!isNumeric(pText, pLocale)) {
			return null;
		}else if (pText.equals(".") || pText.equals(",") || pText.equals("-") || pText.equals("+") ||
				pText.equals("-.") || pText.equals("-,") || pText.equals("+.") || pText.equals("+,")) {
			return null;
		}else {
			
			// Negative zero collapses to "0" so that it is never shown as "-0".
			if (pText.equals("-0.") || pText.equals("-0.0")) {
				pText = "0";
			}
			
			if (pText.startsWith(".") || pText.startsWith(",")) {
				pText = "0" + pText;
			}else if (pText.startsWith("-.")) {
				pText = pText.replace("-.", "-0.");
			}else if (pText.startsWith("-,")) {
				pText = pText.replace("-,", "-0,");
			}else if (pText.startsWith("+")) {
				pText = pText.replace("+", "");
			}
			 
			// Grouping is off, so the result can be parsed back without stripping separators.
			return formatTextByLocale(pText, pLocale, false);			
		}
		
	}
	
	/**
	 * Utility method for String Localization
	 * Methods are used to get Numeric of input data text as per input locale
	 * 
	 * @param	pText	Number String
	 * @param 	pLocale	Current Locale
	 * @return	Number	Parsed number
	 * 
	 */
	
	public static Number getNumberByLocale(String pText, Locale pLocale) {
		
		if (isNull(pText, pLocale)) {
			return null;
		}
		Number pNumber = null;
		
		NumberFormat lFormat = NumberFormat.getInstance(pLocale);
		pText = pText.replaceAll(" ", "");
		
		// Lone signs and separators are rejected up front because NumberFormat would fail on them
		// or read them unpredictably. Later steps supply a leading zero, so ".5" becomes "0.5" and
		// "-,5" becomes "-0,5". The "+" replace removes every plus sign, not just the first.
		if (pText.equals(".") || pText.equals(",") || pText.equals("-") || pText.equals("+") ||
				pText.equals("-.") || pText.equals("-,") || pText.equals("+.") || pText.equals("+,")) {
			return null;
		}else {
			
			if (pText.equals("-0.") || pText.equals("-0.0")) {
				pText = "0";
			}
						
			if (pText.startsWith(".") || pText.startsWith(",")) {
				pText = "0" + pText;
			}else if (pText.startsWith("-.")) {
				pText = pText.replace("-.", "-0.");
			}else if (pText.startsWith("-,")) {
				pText = pText.replace("-,", "-0,");
			}else if (pText.startsWith("+")) {
				pText = pText.replace("+", "");
			}
						
			try {
				// Separators follow pLocale: "1,5" gives 1.5 in French but 15 in English, where
				// the comma is a grouping separator.
				pNumber = lFormat.parse(pText);					
			} catch (ParseException pe) {
				return null;
			}			
		}
		
		return pNumber;
	}

	/**
	 * Utility method for String Localization
	 * Methods are used to normalize the number string of input data text
	 * 
	 * @param	pText	Number String
	 * @param 	pLocale	Current Locale
	 * @return	String	Normalized Number String
	 * 
	 */	
	
	public static String formatNumber(String pText, Locale pLocale) throws ParseException {
		
		if (isNull(pText, pLocale)) {
			return null;
		}		
		
		pText = pText.replaceAll(" ", "");
		// One trailing separator is dropped, so "12." gives "12". Text that passes neither numeric
		// check gives null.
		if (pText.endsWith(".") || pText.endsWith(",")) {
			pText = pText.substring(0, pText.length()-1)	;
		}
		
		if (!isNumeric(pText, pLocale) && !isNumber(pText)) {
			return null;
		} else {
			
			if (pText.equals("-0.") || pText.equals("-0.0")) {
				pText = "0";
			}
			
			if (pText.startsWith(".") || pText.startsWith(",")) {
				pText = "0" + pText;
			}else if (pText.startsWith("-.")) {
				pText = pText.replace("-.", "-0.");
			}else if (pText.startsWith("-,")) {
				pText = pText.replace("-,", "-0,");
			}else if (pText.startsWith("+")) {
				pText = pText.replace("+", "");
			}			
								
			return pText;
		}
		
	}	

	
	/**
	 * Utility method for String Localization
	 * Methods are used to format the number text as per input locale with the given number of decimal places
	 * 
	 * @param	pNumberText	Number String
	 * @param	pDecimalPlaces	Number of decimal places
	 * @param 	pLocale	Current Locale
	 * @param	isGroupingUsed	whether grouping is used
	 * @return	String	Locale Specific Number String
	 * 
	 */
	public static String padZero(String pNumberText,
			Integer pDecimalPlaces, Locale pLocale, boolean isGroupingUsed) throws ParseException  {
		// Text that is neither locale-numeric nor a valid double is returned unchanged, not null.
		// A null pLocale falls back to English.
		if (isNull(pNumberText)) {
			return null;
		}
		
		BigDecimal lBigDecimal;
		
		if(!isNumeric(pNumberText, pLocale) && !isNumber(pNumberText)){
			return pNumberText;
		}else{
		
			if (pLocale == null) {
				pLocale = Locale.ENGLISH;
			}
	
			String loutputValue = pNumberText;		
			
			if(pLocale.equals(Locale.FRENCH)){
					pNumberText=pNumberText.replace(",", ".");
			}
		
	        DecimalFormat lDecimalFormat = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH); 
	        lDecimalFormat.setParseBigDecimal(true);
	        Number lNumber = lDecimalFormat.parse(pNumberText);
	        lBigDecimal = (BigDecimal) lNumber;
	        
	        lBigDecimal = lBigDecimal.stripTrailingZeros();
	        
	        // Whole values ignore pDecimalPlaces, so "12.00" with 2 places gives "12". Other
	        // values are padded or rounded to exactly pDecimalPlaces.
	        if (lBigDecimal.scale() == 0 || lBigDecimal.scale() < 0) {
				NumberFormat lFormat = NumberFormat.getInstance(pLocale);
				lFormat.setGroupingUsed(isGroupingUsed);
				loutputValue = lFormat.format(lNumber);
			}else{
				lDecimalFormat = (DecimalFormat)DecimalFormat.getInstance(pLocale);
				lDecimalFormat.setParseBigDecimal(true);
				if (isNotNull(pDecimalPlaces)) {
					lDecimalFormat.setMaximumFractionDigits (pDecimalPlaces);
					lDecimalFormat.setMinimumFractionDigits (pDecimalPlaces);
				}
				// HALF_UP on the exact BigDecimal value means "1.005" at 2 places gives "1.01".
				lDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
				lDecimalFormat.setGroupingUsed(isGroupingUsed);
				loutputValue = lDecimalFormat.format(lNumber);
			}
	
			return loutputValue;
		}
	}	
	
	public static String formatTextByLocale(String pNumberText,
			Locale pLocale, boolean isGroupingUsed) {
		
		if (isNull(pNumberText)) {
			return null;
		}
		
		BigDecimal lBigDecimal;
		
		if(!isNumeric(pNumberText, pLocale) && !isNumber(pNumberText)){
			return pNumberText;
		}else{
		
			if (pLocale == null) {
				pLocale = Locale.ENGLISH;
			}
			Integer pDecimalPlaces=0;
			// The digits after the decimal point set the fraction digits, so "12.50" keeps two
			// places and is shown as "12.50", or "12,50" in French. A value whose stripped form is
			// whole, or that equals zero, uses plain formatting instead: "12.00" becomes "12" and
			// "0.00" becomes "0".
			String decimalPoint = pNumberText.contains(".") ? "." : ",";
			
			if(isNotNull(decimalPoint)){
				pDecimalPlaces = pNumberText.trim().substring(pNumberText.trim().indexOf(decimalPoint)+1,
										pNumberText.trim().length()).length();
			}
			// The comma swap follows pLocale, and it happens before the text is parsed with
			// English symbols.
			if(pLocale.equals(Locale.FRENCH)){
				pNumberText=pNumberText.replace(",", ".");
			}	
		
			try {
		        DecimalFormat lDecimalFormat = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);
		        lDecimalFormat.setParseBigDecimal(true);
		        Number lNumber = lDecimalFormat.parse(pNumberText);
		        lBigDecimal = (BigDecimal) lNumber;
		        
		        lBigDecimal = lBigDecimal.stripTrailingZeros();
		        
		        // A negative scale appears when stripTrailingZeros removes zeros left of the point
		        // (for example, 1000 becomes 1E+3 with scale -3), so it is treated the same as a
		        // whole number.
		        if (lBigDecimal.scale() == 0 || lBigDecimal.scale() < 0 || lBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
					NumberFormat lFormat = NumberFormat.getInstance(pLocale);
					lFormat.setGroupingUsed(isGroupingUsed);
					return lFormat.format(lNumber);
				}else{
					lDecimalFormat = (DecimalFormat)DecimalFormat.getInstance(pLocale);
					lDecimalFormat.setParseBigDecimal(true);
					if (isNotNull(pDecimalPlaces)) {
						lDecimalFormat.setMaximumFractionDigits (pDecimalPlaces);
						lDecimalFormat.setMinimumFractionDigits (pDecimalPlaces);
					}
					lDecimalFormat.setGroupingUsed(isGroupingUsed);
					return lDecimalFormat.format(lNumber);
				}
			} catch (ParseException ex) {
				ex.printStackTrace();
				gLogger.error("Error in Parsing Number: {} in Locale: {}", pNumberText, pLocale);
				return null;
			}
		
		}
	}	
	
	
	/**
	 * Utility method for String Localization
	 * Methods are used to get number string as per input locale
	 * 
	 * @param	pText	Number String
	 * @param 	pLocale	Current Locale
	 * @return	String	Locale Specific Number String
	 * @throws 	ParseException 
	 * 
	 */
	
	public static String getNumberTextByLocale(String pText, Locale pLocale) throws ParseException {
		if (isNull(pText, pLocale)) {
			return pText;
		}
		
		if (!isNumeric(pText)) {
			return pText;
		}
		// The input is read with English symbols and written with the locale's default pattern.
		// Grouping is on and at most three fraction digits are kept (HALF_EVEN), so "1234.5678"
		// gives "1,234.568" in English.
		Number lValue = DecimalFormat.getInstance(Locale.ENGLISH).parse(pText);
		return DecimalFormat.getInstance(pLocale).format(lValue);
	}	

	/**
	 * Utility method for String Localization
	 * Methods are used to convert numeric value to string
	 * 
	 * @param	pValue	Number Object
	 * @return	String	Number String
	 * 
	 */
	
	public static String numberToString(Object pValue) {
		
		if (isNull(pValue)) {
			return null;
		}
		
		String pOutput = null;
		
		if(pValue instanceof BigDecimal){
			// toPlainString avoids exponent notation, so 1E+3 gives "1000".
			pOutput = ((BigDecimal)pValue).toPlainString();
		}else{
			pOutput = pValue.toString();
		}
		
		return pOutput;		
	}
	
	/**
	 * Utility method for String Localization
	 * this method will remove the trailing zeros
	 * @param pValue
	 * @return
	 */
	
	public static String removeTrailingZeros(BigDecimal pValue) {
		
		if (isNull(pValue)) {
			return null;
		}
		
		String pOutput = null;
		
		// Zero is handled apart so that any zero, e.g. 0.000, yields "0".
		if (pValue.compareTo(BigDecimal.ZERO) == 0) {
			pOutput = "0";
		}else{
			pOutput = pValue.stripTrailingZeros().toPlainString();
		}
		
		return pOutput;		
	}
	
	/**
	 * Utility method for String Localization
	 * @param pValue
	 * @return
	 */
	
	public static String numToStringTrailingZeros(Object pValue) {
		
		if (isNull(pValue)) {
			return null;
		}
		
		String pOutput = null;
		
		// Exponent forms from toString, such as "1.0E10", fail isNumeric and are returned
		// unchanged.
		if(pValue instanceof BigDecimal){
			pOutput = removeTrailingZeros((BigDecimal)pValue);
		}else{
			pOutput = pValue.toString();
			if (isNumeric(pOutput)) {
				BigDecimal lBigDecimal = new BigDecimal(pOutput);
				pOutput = removeTrailingZeros(lBigDecimal);
			}
		}
		
		return pOutput;
	}
	
	/**
	 * Utility method for String Localization
	 * this method will get the value with locale and with decimal places
	 * @param pValue
	 * @param pLocale
	 * @param pDecimalPlaces
	 * @return
	 */
	public static String getValueTextByLocale(Number pValue,
			Locale pLocale, Integer pDecimalPlaces) {
		
		String lValue = numberToString(pValue);
		
		return getValueTextByLocale(lValue, pLocale, pDecimalPlaces);
	}
	
	/**
	 * Utility method for String Localization
	 * this method will get the value with Locale and number of decimal places. if decimal places is null
	 * the number of decimal places of the entered value is used
	 * @param pValue
	 * @param pLocale
	 * @param pDecimalPlaces
	 * @return
	 */
	
	public static String getValueTextByLocale(String pValue,
			Locale pLocale, Integer pDecimalPlaces) {
		
		if (isNull(pValue, pLocale)) {
			return pValue;
		} 
		
		if (isNotNull(pValue)) {
			
			// The sign and leading-separator normalization runs before the strict numeric check,
			// so ".5" is accepted as "0.5". Text with a comma decimal fails that check and is
			// returned unchanged.
			if (pValue.equals("-0.") || pValue.equals("-0.0")) {
				pValue = "0";
			}
			
			if (pValue.startsWith(".") || pValue.startsWith(",")) {
				pValue = "0" + pValue;
			}else if (pValue.startsWith("-.")) {
				pValue = pValue.replace("-.", "-0.");
			}else if (pValue.startsWith("-,")) {
				pValue = pValue.replace("-,", "-0,");
			}else if (pValue.startsWith("+")) {
				pValue = pValue.replace("+", "");
			}			
		}
		
		if (!isNumeric(pValue)) {
			return pValue;
		}
		
		try {
			if (isNull(pDecimalPlaces)) {
				// When no place count is given, the count comes from the digits after the dot, so
				// "3.10" keeps two places and "3,10" is shown in French.
				String[] convert = pValue.split("\\.");
				if (convert.length > 1) {
					pDecimalPlaces = convert[1].length();
				}else{
					pDecimalPlaces = 0;
				}
			}
						
	        DecimalFormat lDecimalFormat = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);
	        lDecimalFormat.setParseBigDecimal(true);
	        Number lNumber = lDecimalFormat.parse(pValue);
	        BigDecimal lBigDecimal = (BigDecimal) lNumber;
	        
	        lBigDecimal = lBigDecimal.stripTrailingZeros();
	        
	        // Whole values drop their zeros regardless of the place count, so "5.000" gives "5".
	        if (lBigDecimal.scale() == 0 || lBigDecimal.scale() < 0) {
				NumberFormat lFormat = NumberFormat.getInstance(pLocale);
				lFormat.setGroupingUsed(false);
				return lFormat.format(lNumber);
			}else{
				NumberFormat lFormat = NumberFormat.getInstance(pLocale);
				lFormat.setGroupingUsed(false);
				lFormat.setMinimumFractionDigits(pDecimalPlaces);
				lFormat.setMaximumFractionDigits(pDecimalPlaces);
				return lFormat.format(lNumber);
			}
		} catch (ParseException ex) {
			ex.printStackTrace();
			gLogger.error("Error in Parsing Number: {} in Locale: {}", pValue, pLocale);
			return null;
		}
		
	}
	
	/**
	 * Utility method for String Localization
	 * this method will get the value with Locale. 
	 * @param pValue
	 * @param pLocale
	 * @return
	 */	
	
	public static String getValueTextByLocale(String pValue,
			Locale pLocale) {
		
		if (isNull(pValue, pLocale)) {
			return pValue;
		} 
		
		if (!isNumeric(pValue)) {
			return pValue;
		}
		
		if(pLocale.equals(Locale.FRENCH)){
			pValue=pValue.replace(",", ".");
		}
		
		try {
			
			// Unlike the three-argument form, trailing zeros are kept: "5.000" stays "5.000", or
			// "5,000" in French.
			String[] convert = pValue.split("\\.");
			int lDecimalPlaces = 0;
			if (convert.length > 1) {
				lDecimalPlaces = convert[1].length();
			}else{
				lDecimalPlaces = 0;
			}
			
	        DecimalFormat lDecimalFormat = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);
	        lDecimalFormat.setParseBigDecimal(true);
	        Number lNumber = lDecimalFormat.parse(pValue);
	        
	        NumberFormat lFormat = NumberFormat.getInstance(pLocale);
			lFormat.setGroupingUsed(false);
			lFormat.setMinimumFractionDigits(lDecimalPlaces);
			lFormat.setMaximumFractionDigits(lDecimalPlaces);
			return lFormat.format(lNumber);

		} catch (ParseException ex) {
			ex.printStackTrace();
			gLogger.error("Error in Parsing Number: {} in Locale: {}", pValue, pLocale);
			return null;
		}
		
	}			
	
		
	public static String substituteParamsInString(String pString, Object ...pParams){
		String lMessage=pString;
		// Each parameter replaces the next "{}" from the left. Surplus parameters are ignored, and
		// unused markers stay, so ("a {} b {}", 1) gives "a 1 b {}". quoteReplacement keeps '$'
		// and '\' in values literal.
		if(pParams!=null && pParams.length>0){
			for(Object lParam : pParams){
				if(lParam==null){
					lParam="<null>";
				}
				if(lMessage.contains("{}")){
					lMessage=lMessage.replaceFirst("\\{\\}", Matcher.quoteReplacement(lParam.toString()));
				}
			}
		}
		return lMessage;	
	}

	public static String padZero(Integer pNumber, int pSize) {
		if(pNumber==null){
			return null;
		}
		String lNumber=pNumber.toString();
		while(lNumber.length()<pSize){
			lNumber="0"+lNumber;
		}
		return lNumber;
	}			

		
	/**
	 * Utility method for numeric string validation. This method will check both Ordinal or Decimal string with optional - sign
	 * @param pText
	 * @return
	 */	
	
	public static Boolean isNumeric(String pText){
		// Only plain digits with an optional leading '-' and an optional fraction are accepted.
		// "+1", "1." and ".5" are rejected.
		if(isNotNull(pText) && pText.matches("-?\\d+(\\.\\d+)?")){
			return true;
		}
		return false;		
	}
	
	/**
	 * Utility method for String Localization
	 * this method will check the input value is numeric or not according to locale  
	 * @param pText
	 * @param pLocale
	 * @return
	 */	
	
	public static Boolean isNumeric(String pText, Locale pLocale) {
		if(isNotNull(pText) && isNotNull(pLocale)) {
			if(pText.endsWith("-") || pText.endsWith("+")){
				return false;
			}
			// Only the exact English and French locales are recognized. Empty digit runs pass, so
			// "1." and "." match.
			if(pLocale.equals(Locale.ENGLISH) && pText.matches("[+-]?\\d*(\\.\\d*)?")){
				return true;
			}
			if(pLocale.equals(Locale.FRENCH) && pText.matches("[+-]?\\d*(\\,\\d*)?")){
				return true;
			}
		}
		return false;
	}			
	
	/**
	 * Utility method for String Localization
	 * this method will check the input value is number or not  
	 * @param pText
	 * @return
	 */	
	
	public static Boolean isNumber(String pText) {
		
		try{
			// Double.parseDouble also accepts forms such as "1e5", "Infinity" and a trailing 'd'.
			// Null or other unparseable input returns false.
			Double pValue = Double.parseDouble(pText);
			if(pValue.equals(Double.NaN)){
				return false;
			}
		}catch(Exception pException){
			return false;
		}
		
		return true;
		
	}
	
	public static Boolean isValidNumber(Object pInput) {
		if (pInput instanceof Number) {
			return true;
		}
		if (pInput!=null && !"".equals(pInput) && isNumeric(pInput.toString())) {
			return true;
		}
		if (isParsableToValidNumber(pInput)) {
			return true;
		}
		return false;
	}
		
	public static Boolean isParsableToValidNumber(Object pInput) {
		if (pInput instanceof Number) {
			return true;
		}
		
		try{
			BigDecimal lResult = getParser(BigDecimal.class).parse(pInput.toString(), RequestUtil.getCurrentLocale());
			if (lResult==null)
				return false;

		} catch (Exception pException){
			return false;
		}
		
		return true;
	}
	
	public static Long getCurrentTimeInMillis(){
		return Calendar.getInstance().getTimeInMillis();
	}
	
	public static Integer getBestOrWorst(List<Integer> pOdrList, String pType){
		Integer lResult = null;

		if(pOdrList == null){
			return null;
		}
		
		// BEST takes the smallest value and WORST the largest. Any other type, or an empty list,
		// gives null.
		for(int i=0; i< pOdrList.size() ; i++ ){
			if(BEST.equals(pType)){
				if( lResult == null || pOdrList.get(i) < lResult ){
					lResult = pOdrList.get(i);
				}
			}
			else if(WORST.equals(pType)){
				if( lResult == null || pOdrList.get(i) > lResult ){
					lResult = pOdrList.get(i);
				}
			}
		}
		return lResult;
	}

	/**
	 * Method to add days to given date			
	 * @param Date pDate , int pNumber
	 * @return Date
	 */
	public static Date addDate(Date pDate, int pNumber) {
		
		// Negative counts go back in time, and Calendar carries across months and years.
		Calendar cal = Calendar.getInstance();
		cal.setTime(pDate);
		cal.add(Calendar.DATE, pNumber);
		return cal.getTime();
		
	}	
	
    public static Double getLog(Double lDoubleValue) {

    	return Math.log(lDoubleValue);

    }

    
	public static String[] splitString(String pString) {
    	// The pipe is escaped because split takes a regex. Trailing empty fields are dropped, so
    	// "a|b||" gives [a, b].
        return pString.split("\\|");
	}	
    
    public static Date parseDate(String date) {
    	try {
    	    // Only the year-month-day pattern is read, and text after the date is ignored. Failure
    	    // gives null.
    	    return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    	} catch (ParseException e) {
    	    return null;
    	}
    	}
    
    /*
     *  If we calling this RRE from a internal way like Schedule process or 
     *  batch then from that scenario there is a possibility of empty context.
     *  But for audit purpose we have to send network id, originating native app or RRE. 
     *  This method will send appropriate NetworkId 
     * */
	public static String getNetworkIdForAudit() {
		String lNetworkId=CommonRequestUtil.getCurrentLoginNetworkId();
		
		if(isNull(lNetworkId)) {
			lNetworkId=CommonRequestUtil.getOriginatingNativeApp();
			
			if(isNull(lNetworkId)) {
				lNetworkId="RRE"; //If none of them is available. simply RRE word
			}
		}
		return lNetworkId;
	}
    
	public static <T> List<T> filter(List<T> pSourceCollection, IPredicate<T> pPredicate) {
		List<T> lResult=new ArrayList<T>();
		
		// A null or empty source gives an empty list; filterOne below gives null and returns the
		// first match.
		if(isNotNull(pSourceCollection)){
			for(T lElement : pSourceCollection){
				if(pPredicate.apply(lElement)){
					lResult.add(lElement);
				}
			}
		}
		
		return lResult;
	}

	
	public static <T> T filterOne(List<T> pSourceCollection, IPredicate<T> pPredicate) {
		T lResult=null;
		
		if(isNotNull(pSourceCollection)){
			for(T lElement : pSourceCollection){
				if(pPredicate.apply(lElement)){
					lResult=lElement;
					break;
				}
			}
		}
		
		return lResult;
	}
	 

	public static <T> boolean isListChanged(List<T> pList1, List<T> pList2){
		if(isNull(pList1) && isNull(pList2)) {
			return false;
		}
		// Lists are compared as sets, so order and duplicates are ignored: [a, a, b] equals [b,
		// a]. A null or empty list on only one side counts as changed.
		if(isNotNull(pList1, pList2)){
			Set<T> lSet1 = new HashSet(pList1);
			Set<T> lSet2 = new HashSet(pList2);
			if (lSet1.equals(lSet2)) {
				return false;
			} else {
				return true;
			}
		}
		return true;
	}
	public static Object getValue(DataItem pDataItem) {
		String lType=pDataItem.getType();
		Class<?> pTargetClass=getClassFromType(lType);
		return getValue(pDataItem, pTargetClass);
	}
	
	private static Object getValue(DataItem pDataItem, Class<?> pTargetClass) {
		
		if (pDataItem==null) {
			return null;
		}		
		
		String lType=pDataItem.getType();
		
		Object lObject=pDataItem.getValue();
		
		// A stored value is returned as it is. Otherwise the result is always null; the load only
		// produces a warning when lType names no loadable class.
		if (lObject!=null) {
			return lObject;
		}
		
		if(pTargetClass!=null) {
			if (ClassUtils.isPrimitiveOrWrapper(pTargetClass)|| String.class.equals(pTargetClass)
					|| Date.class.equals(pTargetClass)	|| BigDecimal.class.equals(pTargetClass)) {
				return null;
			}
		}
		
		try {
			RREUtil.loadClass(lType);
		} catch(RREBaseException e) {
			gLogger.warn("Class {} not found.", lType);
		}
		
		return null;
		
	}
	
	public static List<Field> getAllFields(List<Field> pFields, Class<?> pClassType) {
	    // Fields are appended from the class upward to Object. The caller's list is filled in
	    // place and also returned.
	    pFields.addAll(Arrays.asList(pClassType.getDeclaredFields()));
	 
	    if (pClassType.getSuperclass() != null) {
	        getAllFields(pFields, pClassType.getSuperclass());
	    }
	 
	    return pFields;
	}

	public static Number[] convertNumberArray(ArrayList<Number> pParams) {
		
		Number[] lNumberArray = new Number[pParams.size()];
		int i = 0;
		
		for (Number lNumber : pParams){
			lNumberArray[i++] = lNumber;
		}
		
		return lNumberArray;
		
	}

	public static LocaleResolver getLocaleResolver(ApplicationContext pApplicationContext) {
		// The assert only runs when assertions are enabled.
		assert pApplicationContext!=null : "ApplicationContext should not be set as null. Check if set in the filter.";

		return (LocaleResolver) pApplicationContext.getBean("localeResolver");
	}
	
	public static <T> T getBean(ApplicationContext pApplicationContext, String pBeanName, Class<T> pBeanClassName) {
		T lRet=null;
		assert pApplicationContext!=null : "ApplicationContext should not be set as null. Check if set in the filter.";
		try {
			if (isNotNull(pBeanName)) {
				if (isNotNull(pBeanClassName)) {
					lRet=pApplicationContext.getBean(pBeanName, pBeanClassName);
				} else {
					lRet=(T) pApplicationContext.getBean(pBeanName);
				}
			} else {
				lRet=pApplicationContext.getBean(pBeanClassName);
			}
		} catch(NoUniqueBeanDefinitionException nubde) {
			// When several beans match the type and no name was given, the lookup is retried by
			// the uncapitalized simple class name, e.g. MyService becomes "myService".
			if (isNull(pBeanName) && isNotNull(pBeanClassName)) {
				lRet=getBean(pApplicationContext, StringUtils.uncapitalize(pBeanClassName.getSimpleName()), pBeanClassName);
			}
			else {
				throw nubde;
			}
		}
		return lRet;
	}
	
	public static BigDecimal convertIntoBigDecimal(Number pNumber) {
		if (isNotNull(pNumber)) {
			return new BigDecimal(pNumber.toString());
		}
		return null;
	}

	public static Integer convertIntoIntger(Number pNumber) {
		if (isNotNull(pNumber)) {
			return pNumber.intValue();
		}
		return null;
	}

	public static String convertIntoStringWithTwoDigits(Number pNumber) {
		if(isNotNull(pNumber)){
			// intValue truncates and DecimalFormat pads to at least two digits: 5 gives "05", 5.9
			// gives "05", and 123 stays "123".
			return new DecimalFormat("00").format(pNumber.intValue());
		}
		return null;
	}
	

	public static Long getFirstSplitString(String pAnswerString) {
		if (isNotNull(pAnswerString)) {
			// Only the text before the first colon is used, so "12:abc" gives 12. A non-numeric
			// first token throws NumberFormatException.
			String [] tokens = pAnswerString.split(":");
			return new Long(tokens[0]);
		}
		return null;
	}	

	public static InputStream getResourceAsStream(Class pCallerClass, String lFileName){
	    URL lResource = null;
	    
	    InputStream lInput=null;

	    ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
	    
	    // The search runs in this order: the caller class (names without a leading '/' are
	    // relative to its package), then the thread's context class loader, then the caller's own
	    // class loader. The first loader that finds the resource wins. Null means it was found
	    // nowhere.
	    for (int i=0;i<3;i++) {
	    	if (i==0) {
			    lResource = pCallerClass.getResource(lFileName);
			    if (lResource != null) {
					gLogger.info("Loading resource from {} (URL: {})", lFileName,lResource);
					lInput = pCallerClass.getResourceAsStream(lFileName);
			    }
	    	} else {
	    		lResource = lClassLoader.getResource(lFileName);
	    		if (lResource != null) {
		    		gLogger.info("Loading resource from {} (URL: {})", lFileName,lResource);
					lInput = lClassLoader.getResourceAsStream(lFileName);
	    		}
	    	}
	    	
	    	if (lInput!=null) {
	    		break;
	    	}
	    	
	    	if (i==1) {
	    		lClassLoader = pCallerClass.getClassLoader();
	    	}
	    }
	    
	    return lInput;
	}
	  
	public static BigDecimal halfRoundUp(BigDecimal lInputValue, Integer pDecimalPlaces) {
		// HALF_UP, then trailing zeros are removed: 2.345 at 2 places gives 2.35 and 3.00 gives 3.
		lInputValue = lInputValue.setScale(pDecimalPlaces, BigDecimal.ROUND_HALF_UP);
		String lRoundedValue=lInputValue.toString();
		// The zeros are stripped only when a dot is present, since otherwise "100" would lose its
		// zeros and become "1".
		lRoundedValue=lRoundedValue.indexOf(".")>=0?lRoundedValue.replaceAll("\\.?0+$", ""):lRoundedValue;
		if (isNotNull(lRoundedValue)) {
			lInputValue = new BigDecimal(lRoundedValue);
		} else {
			lInputValue = null;
		}
		return lInputValue;
	}

	public static String convertIntoString(Object pValue) {
		if (isNotNull(pValue)) {
			return pValue.toString();
		}
		return null;
	}

	public static Double convertIntoDouble(Object pValue) {
		if (isNotNull(pValue)) {
			if (pValue instanceof Number) {
				return ((Number)pValue).doubleValue();
			}

			// Unlike the other converters, bad text here throws NumberFormatException.
			if (pValue instanceof String) {
				return Double.valueOf((String)pValue);
			}
		}
		return null;
	}

	public static Long convertIntoLong(Object pValue) {
		Number lValue=null;
		
		// Non-numeric strings throw NumberFormatException; values that are neither String nor
		// Number give null.
		if (pValue instanceof String) {
			lValue=Long.valueOf((String)pValue);
		} else {
			try {
				lValue=(Number) pValue;
				lValue=lValue.longValue();
			} catch(Exception e) {
				
			}
		}
		return (Long)lValue;
	}

	
	public static String replaceFrenchToEngNum(String lText){
		if(!isNull(lText) && Locale.FRENCH.equals(RequestUtil.getCurrentLocale())){
			lText = lText.replace(",", ".");
		}
		return lText;
	}
	
	public static boolean same(Object pOne, Object pTwo) {
		if(pOne == pTwo){
			return true;
		}
		
		if(pOne==null && pTwo==null) {
			return true;
		}
		
		if(pOne==null || pTwo==null) {
			return false;
		}
		
		// BigDecimals are compared by value, so 1.0 and 1.00 are the same although equals says
		// otherwise.
		if(pOne instanceof BigDecimal && pTwo instanceof BigDecimal){
			BigDecimal lOne = (BigDecimal) pOne;
			BigDecimal lTwo = (BigDecimal) pTwo;			
			
			if (lOne.compareTo(lTwo) == 0){
				return true;
			}
			
		}
		
		if(pOne.equals(pTwo)){
			return true;
		}
		
		return false;
	}
	
	public static void main(String args[]) throws Exception{
		BigDecimal lBigDecimal1 = new BigDecimal("1.4");
		
		BigDecimal lBigDecimal2 = new BigDecimal(10000);
		
		lBigDecimal1 = lBigDecimal1.divide(lBigDecimal2);
		System.out.println(lBigDecimal1);
	}
	
	public static boolean validateNegative(Number value) {
		// Zero and -0.0 pass; only values whose sign is -1 fail.
		if(value instanceof BigDecimal) {
			if(((BigDecimal)value).signum() == -1)
				return false;
		} else if(value instanceof BigInteger) {
			if(((BigInteger)value).signum() == -1)
				return false;
		} else {
			if(Math.signum(value.doubleValue()) == -1)
				return false;
		}
		return true;
	}

	public static boolean validateDecimal(Number value) {
		// Any positive BigDecimal scale fails, even when the fraction is zero, as in 2.0. Integer
		// types always pass.
		if(value instanceof BigDecimal) {
			if(((BigDecimal)value).scale() > 0)
				return false;
		} else if(value instanceof Double) {
			if(((Double)value).doubleValue()%1!=0)
				return false;
		} else if(value instanceof Float){
			if(((Float)value).floatValue()%1!=0)
				return false;
		}
		return true;
	}
	

	public static boolean validateExcelFile(String pContentType) {
		
		if (isNull(pContentType)) {
			return false;
		}
		
		// Matching is exact, so a content type with parameters or different letter case is not
		// accepted.
		return gExcelContentTypes.contains(pContentType);
	}
	
	public static boolean validateCode(String pCode) {
		
		// A code must start with a letter, followed by letters, digits or underscores.
		String codeRegex = "([a-zA-Z])([a-zA-Z0-9_]*)";
		if(pCode.matches(codeRegex)) {
			return true;
		}
		return false;
	}
	
	public static String trim(String pIn) {
		
		String lOut = pIn;
		
		if (isNotNull(lOut)) {
			lOut = lOut.trim();
		}
		
		return lOut;
	}

	public static String getModifiedFieldName(String pFieldName) {
		if(isNull(pFieldName)){
			return pFieldName;
		}
		
		// Bracketed segments are removed non-greedily, e.g. "mrbItems[0].name" gives
		// "mrbItems.name".
		if(pFieldName.startsWith("mrb")){
			return pFieldName.replaceAll("\\[.*?\\]", "");
		}
		
		return pFieldName;
	}	
	
}
