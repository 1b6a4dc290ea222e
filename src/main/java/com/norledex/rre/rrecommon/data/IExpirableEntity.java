package com.norledex.rre.rrecommon.data;

import java.util.Date;

/**
 * Indicates that this entity is expiry date aware.
 *
 */
public interface IExpirableEntity {

    /**
     * For BaseEntity subclasses, StandardEntityListener strips the time from both dates.
     */
    public Date getEffectiveDate();

    public void setEffectiveDate(Date pEffectiveDate);

    public Date getExpiryDate();

    public void setExpiryDate(Date pEndDate);
}
