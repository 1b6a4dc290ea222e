/*
 * Gives map-style access to a DataBag's child bags: get resolves a path key such as
 * "rows[1].items" through the owning bag without creating anything, and never reads this map's own
 * entries.
 */
package com.norledex.rre.rrecommon.vo;

import com.norledex.rre.common.exception.RREBaseException;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataBagMap extends HashMap<String, DataBag> {
	private static Logger gRRELogger = LoggerFactory.getLogger(DataBagMap.class);
	private static final long serialVersionUID = 1L;
	
	private DataBag dataBag;
	
	public DataBagMap(DataBag pDataBag) {
		this.dataBag = pDataBag;
	}
	
	@Override
	public DataBag get(Object pKey) {
		DataBag lDataBag = null;
		try {
			String lFieldName = (String) pKey;
			lDataBag = dataBag.getDataBag(lFieldName);
		} catch (RREBaseException e) {
			gRRELogger.error(e.getMessage());
		}
		return lDataBag;
	}
}
