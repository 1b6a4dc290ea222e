package com.norledex.rre.rrecommon.core;

import java.util.Date;

/**
 * Interface indicating that class will support versioning and be versionable.
 *
 */
public interface IVersionableItem extends IBaseItem {
    /**
     * Retrieve the effective date for this object.
     *
     * @return the effective date.
     */
    Date getEffectiveDate();

    /**
     * Retrieve the expiry date for this object.
     *
     * @return the expiry date.
     */
    Date getExpiryDate();

    /**
     * Supports filtering type behaviour. Determines if a date is within the boundaries of the effective date and expiry dates.
     *
     * @param pDateToTest - the date to test
     * @return - true if the date is within the bounds, false if the date is outside the bounds.
     */
    boolean isDateWithin(Date pDateToTest);
}
