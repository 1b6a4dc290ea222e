/*
 * Pairs an RptAssmtExtRatingVoPK key, created up front so getId() starts non-null, with two
 * nullable Long comment ids, crwCommentsId and adjCommentsId, each set independently.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class RptAssmtExtRatingVo extends BaseSerializableVO {

	private static final long serialVersionUID = 1L;

	private RptAssmtExtRatingVoPK id = new RptAssmtExtRatingVoPK();
	private Long crwCommentsId;
	private Long adjCommentsId;
	
	public RptAssmtExtRatingVoPK getId() {
		return this.id;
	}

	public void setId(RptAssmtExtRatingVoPK id) {
		this.id = id;
	}
	
	public Long getCrwCommentsId(){
		return this.crwCommentsId;
	}
	
	public void setCrwCommentsId(Long pCrwCommentsId){
		this.crwCommentsId = pCrwCommentsId;
	}

	public Long getAdjCommentsId(){
		return this.adjCommentsId;
	}
	
	public void setAdjCommentsId(Long pAdjCommentsId){
		this.adjCommentsId = pAdjCommentsId;
	}
}
