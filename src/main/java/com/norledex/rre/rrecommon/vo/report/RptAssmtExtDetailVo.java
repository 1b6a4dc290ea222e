/*
 * Holds one row of report detail keyed by RptAssmtExtDetailVoPK: paired adj and crw values with
 * their agency names and ids, plus description, sortOrder and categoryCode. Fields are
 * independent: every setter stores its value as given, and nothing derives one field from another
 * or checks that a name agrees with its id.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtExtDetailVo extends BaseSerializableVO {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Created up front, so getId() is non-null on a new object until setId(null) is called.
	 */
	private RptAssmtExtDetailVoPK id = new RptAssmtExtDetailVoPK();
	/**
	 * adj* and crw* fields are two parallel groups: agency name, other-agency name and value, val1
	 * and val2, with Long ids for agency and val1 only.
	 */
	private String adjAgencyName;
	private String adjOthAgencyName;
	private String adjOthAgencyVal;
	private String adjVal1;
	private String adjVal2;
	private String crwAgencyName;
	private String crwOthAgencyName;
	private String crwOthAgencyVal;
	private String crwVal1;
	private String crwVal2;
	private String description;
	private Long inCrwAgencyId;
	private Long inAdjAgencyId;
	private Long inAdjVal1Id;
	private Long inCrwVal1Id;
	/**
	 * Primitive long, so an unset sortOrder reads 0 rather than null; nothing in this class orders
	 * anything by it.
	 */
	private long sortOrder;
	/**
	 * agencyId is a third agency id beside inCrwAgencyId and inAdjAgencyId; the three are set
	 * separately and need not agree.
	 */
	private Long agencyId;
	private String categoryCode;
	/**
	 * Integer rather than Long like the other in*Id fields; widening it to Long needs matching
	 * changes in every caller of the getter and setter.
	 */
	private Integer inVal2Id;
	
	public RptAssmtExtDetailVoPK getId() {
		return this.id;
	}

	public void setId(RptAssmtExtDetailVoPK id) {
		this.id = id;
	}	
	
	public String getAdjAgencyName(){
		return this.adjAgencyName;
	}
	
	public void setAdjAgencyName(String pAdjAgencyName){
		this.adjAgencyName = pAdjAgencyName;
	}

	public String getAdjOthAgencyName(){
		return this.adjOthAgencyName;
	}
	
	public void setAdjOthAgencyName(String pAdjOthAgencyName){
		this.adjOthAgencyName = pAdjOthAgencyName;
	}

	public String getAdjOthAgencyVal(){
		return this.adjOthAgencyVal;
	}
	
	public void setAdjOthAgencyVal(String pAdjOthAgencyVal){
		this.adjOthAgencyVal = pAdjOthAgencyVal;
	}

	public String getAdjVal1(){
		return this.adjVal1;
	}
	
	public void setAdjVal1(String pAdjVal1){
		this.adjVal1 = pAdjVal1;
	}

	public String getAdjVal2(){
		return this.adjVal2;
	}
	
	public void setAdjVal2(String pAdjVal2){
		this.adjVal2 = pAdjVal2;
	}
	
	public String getCrwAgencyName(){
		return this.crwAgencyName;
	}
	
	public void setCrwAgencyName(String pCrwAgencyName){
		this.crwAgencyName = pCrwAgencyName;
	}
	public String getCrwOthAgencyName(){
		return this.crwOthAgencyName;
	}
	
	public void setCrwOthAgencyName(String pCrwOthAgencyName){
		this.crwOthAgencyName = pCrwOthAgencyName;
	}
	public String getCrwOthAgencyVal(){
		return this.crwOthAgencyVal;
	}
	
	public void setCrwOthAgencyVal(String pCrwOthAgencyVal){
		this.crwOthAgencyVal = pCrwOthAgencyVal;
	}
	public String getCrwVal1(){
		return this.crwVal1;
	}
	
	public void setCrwVal1(String pCrwVal1){
		this.crwVal1 = pCrwVal1;
	}
	public String getCrwVal2(){
		return this.crwVal2;
	}
	
	public void setCrwVal2(String pCrwVal2){
		this.crwVal2 = pCrwVal2;
	}
	
	public String getDescription(){
		return this.description;
	}
	
	public void setDescription(String pDescription){
		this.description = pDescription;
	}

	public Long getInAdjAgencyId(){
		return this.inAdjAgencyId;
	}
	
	public void setInAdjAgencyId(Long pInAdjAgencyId){
		this.inAdjAgencyId = pInAdjAgencyId;
	}
	public Long getInAdjVal1Id(){
		return this.inAdjVal1Id;
	}
	
	public void setInAdjVal1Id(Long pInAdjVal1Id){
		this.inAdjVal1Id = pInAdjVal1Id;
	}

	public Long getInCrwVal1Id(){
		return this.inCrwVal1Id;
	}
	
	public void setInCrwVal1Id(Long pInCrwVal1Id){
		this.inCrwVal1Id = pInCrwVal1Id;
	}

	public long getSortOrder(){
		return this.sortOrder;
	}
	
	public void setSortOrder(long pSortOrder){
		this.sortOrder = pSortOrder;
	}
	
	public Long getAgencyId(){
		return this.agencyId;
	}
	
	public void setAgencyId(Long pAgencyId){
		this.agencyId = pAgencyId;
	}
	
	public String getCategoryCode(){
		return this.categoryCode;
	}
	
	public void setCategoryCode(String pCategoryCode){
		this.categoryCode = pCategoryCode;
	}
    
	public Long getInCrwAgencyId(){
		return this.inCrwAgencyId;
	}
	
	public void setInCrwAgencyId(Long pInCrwAgencyId){
		this.inCrwAgencyId = pInCrwAgencyId;
	}
	
	public Integer getInVal2Id(){
		return this.inVal2Id;
	}
	
	public void setInVal2Id(Integer pInVal2Id){
		this.inVal2Id = pInVal2Id;
	}
}
