/*
 * Holds shared application constants; as interface fields, each is implicitly public, static and
 * final. Most are resource keys (the L. values, grouped by screen area). The rest are map or
 * parameter keys, one-letter change-type codes, amount-unit multipliers and field type names.
 */
package com.norledex.rre.rrecommon;

/**
 * This is the RRE Application level constants
 */
public interface ApplicationConstants
{
    String NO_NAME = "<<No Name>>";
    
    String WARN_ASSESSMENT_EXIST = "W.ASSMT.EXIST";
    
    String PRELIMINARY_STEP = "PRELIMINARY_STEP";
    String PREVIOUS_STEP = "PREVIOUS_STEP";
    String CURRENT_STEP = "CURRENT_STEP";
    /**
     * Unlike the full keys around it, this value ends with a dot, as the RESOURCE_PREFIX values
     * below do.
     */
    String CATEGORY_NAME = "CATEGORY.NAME.";
    String TEXT_FINAL = "L.SUMMARY.FINAL";
    String TEXT_ODR = "L.SUMMARY.ODR";
    String TEXT_ADJUSTMENT = "L.SUMMARY.ADJSTMNT";
    String TEXT_ADJUSTED_ODR = "L.SUMMARY.ADJSTDODR";
    String TEXT_BPODR = "L.SUMMARY.BPODR";
    String TEXT_OVERRIDE = "L.SUMMARY.OVERRIDE";
    String TEXT_OVERRIDE_ADJ = "L.SUMMARY.OVERRIDADJ";
    String TEXT_NO_CHANGE = "L.SUMMARY.NOCHANGE";
    String TEXT_NO_IMPACT = "L.SUMMARY.NOIMPACT";
    String TEXT_UPGRADE = "L.SUMMARY.UPGRADE";
    String TEXT_DOWNGRADE = "L.SUMMARY.DOWNGRADE";
    String TEXT_NOTAVLBLE = "L.SUMMARY.NOTAVLBLE";
    String TEXT_NOTAPPBLE = "L.SUMMARY.NOTAPLCBLE";
    
    String TEXT_NA = "L.COMMON.NA";
    String TEXT_LEVEL = "L.COMMON.LEVEL";
    /**
     * Holds the same string as TEXT_NO_IMPACT, so either constant yields the same key.
     */
    String TEXT_NOIMPACT = "L.SUMMARY.NOIMPACT";
    String TEXT_YES = "L.COMMON.YES";
    String TEXT_NO = "L.COMMON.NO";
    
    String TEXT_KMV_EDF = "L.EXT_RAT.KMV_EDF";
    String TEXT_OTH_AGENCY = "L.EXT_RAT.OTH_AGENCY";
    
	String TEXT_ACTUAL = "L.FA.STMTTYPE1";
    String TEXT_INTERIM = "L.FA.STMTTYPE2";
    String TEXT_PROJECTED = "L.FA.STMTTYPE3";
    String TEXT_ADJUSTED = "L.FA.RBO1";
    String TEXT_UNADJUSTED = "L.FA.RBO2";
    String TEXT_ADJUSTED_ADJ = "L.FA.RBO3";
    String TEXT_TOTAL_SCORE = "L.FA.TSCORE";
    
    /**
     * Change types are single letters: U for update, E for expire, A for added.
     */
    String UPDATE_CHANGE_TYPE = "U";
    String EXPIRE_CHANGE_TYPE = "E";
    String ADDED_CHANGE_TYPE = "A";
    
    String CUSTOMER_CREATION_TYPE = "CUSTOMER_CREATION_TYPE";
    String NATIVE_CUST_REF_ID = "NATIVE_CUST_REF_ID";
    String NATIVE_APP_ID = "NATIVE_APP_ID";
    
    /**
     * Boxed multipliers for 10^3, 10^6 and 10^9; the billions value fits in an int, but int
     * arithmetic with it overflows past 2,147,483,647, as 3 times it already does.
     */
    Integer AMOUNT_UNIT_THOUSANDS = 1000;
    Integer AMOUNT_UNIT_MILLIONS = 1000000;
    Integer AMOUNT_UNIT_BILLIONS = 1000000000;
    
    String COUNTRY = "COUNTRY";
    String PROVINCE = "PROVINCE";
    String US_STATE = "US_STATE";
    String NUMBER = "NUMBER";
    String DATE = "DATE";
    String TEXT = "TEXT";
    String ENUM = "ENUM";
    String EXPRESSION = "EXPRESSION";
    
    String ASSESSMENT_STEPS = "ASSESSMENT_STEPS";
    
    /**
     * Unlike the keys above, this is literal message text rather than a resource key.
     */
    String CONTRIBUTING_CUSTOMERS = "Contributing customers are not available";
    
    String RESOURCE_PREFIX_QUESTION_TEXT = "QUESTION.TEXT.";
    String RESOURCE_PREFIX_ANSWER_TEXT = "ANSWER.TEXT.";
    
    String INDIRECT_PARAM = "INDIRECT";
    String DIRECT_PARAM = "DIRECT";
    String ALL_PARAM = "ALL";
    String DELIMETER = "|";
       
}
