package com.norledex.rre.rrecommon.service;

import com.norledex.rre.rrecommon.vo.DataBag;

/**
 *  This interface provides an API for APIs or any external systems to make the RRE services run.
 * 
 */
public interface IMetaService {

	/**
	 * To update the reference cache.
	 * DataBag has the operations that one can do on the reference cache. 
	 *
	 * @param  dataBag   The operations that should be executed on the reference cache.
	 * @see DataBag
	 * 
	 */
	public void updateReferenceData(DataBag dataBag);

	/**
	 * To create or update a user.
	 * DataBag has the operations that one can do on a user. 
	 *
	 * @param  dataBag   The operations that should be executed on a user.
	 * @see DataBag
	 * 
	 */
	public void createUpdateUser(DataBag dataBag);
	
}
