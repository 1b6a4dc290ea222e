/*
 * A report text value object that holds its key and an ordered list of text parts. Adding or
 * removing a part also sets or clears that part's link back to this text. getText joins the parts'
 * texts in list order.
 */
package com.norledex.rre.rrecommon.vo.report;

import com.norledex.rre.common.vo.BaseSerializableVO;
import com.norledex.rre.rrecommon.util.RREUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A report text made up of ordered text parts.
 * 
 */
public class RptRreTextVo  extends BaseSerializableVO 
{
	private static final long serialVersionUID = 1L;


	private RptRreTextVoPK 	   id = new RptRreTextVoPK ();

	/**
	 * Starts as an empty list, and the getter hands back this same list, so callers' edits change
	 * the text.
	 */
	private List<RptRreTextPartVo> rptTextParts = new ArrayList<RptRreTextPartVo> ();

	public RptRreTextVoPK  getId()
	{
		return this.id;
	}

	public void setId(RptRreTextVoPK  id)
	{
		this.id = id;
	}


	public List<RptRreTextPartVo> getRptTextParts()
	{
		return this.rptTextParts;
	}

	public void setRptTextParts(List<RptRreTextPartVo> rptTextParts)
	{
		this.rptTextParts = rptTextParts;
	}

	public RptRreTextPartVo addRptTextPart(RptRreTextPartVo rptTextPart)
	{
		getRptTextParts().add(rptTextPart);
		// Keeps the part's back-reference in step with the list.
		rptTextPart.setRptText(this);
		return rptTextPart;
	}

	public RptRreTextPartVo removeRptTextPart(RptRreTextPartVo rptTextPart)
	{
		getRptTextParts().remove(rptTextPart);
		// The link is cleared even when the part was not in the list.
		rptTextPart.setRptText(null);
		return rptTextPart;
	}
	
	public String getText() {
		StringBuffer lText = new StringBuffer ();

		// A list set to null makes the method return an empty string; parts "ab" then "cd" give
		// "abcd".
		if (RREUtil.isNotNull (rptTextParts)) {
			for (RptRreTextPartVo lRptTextPart : rptTextParts) {
				lText.append (lRptTextPart.getText ());
			}
		}	
		return lText.toString ();
	}
	

}
