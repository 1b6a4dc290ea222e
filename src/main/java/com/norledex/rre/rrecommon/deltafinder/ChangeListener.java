package com.norledex.rre.rrecommon.deltafinder;

import com.norledex.rre.common.enums.TargetAction;

/**
 * This Interface is used to identify the change on Properties.
 */
public interface ChangeListener {
	/**
	 * Performs custom action on any Properties easily.
	 * @param pAction -  Action that has been earlier performed before this call. we might want to take different custom action based on it.
	 * @param pPropertyName - PropertyName which is changed. In case Multiple properties changed. Both properties will be in 
	 * like {NRLiability|TDS}
	 * @param pOldValue - Old value 
	 * @param pNewValue - New value
	 * @param pIsCollectionElement - is this target in a collection.
	 * @param pSrcParentObject - source parent object of the changed property
	 * 
	 */
	void propertyChanged(TargetAction pAction,  String pPropertyName, Object pOldValue, Object pNewValue, boolean pIsCollectionElement, String pSrcParentObject);
	
	/**
	 * Whether the properties change listener is enabled in current thread context.
	 * @return true if tracking is enabled
	 */
	boolean isTrackingEnable();
}
