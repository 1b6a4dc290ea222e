/*
 * Mapped superclass that adds four audit columns, the creator and the last updater with their
 * timestamps, to each entity that extends it. As a MappedSuperclass it has no table of its own:
 * the columns land in each subclass's table.
 */
package com.norledex.rre.rrecommon.data;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Base entity that records who created and last updated it and when; StandardEntityListener
 * fills these fields.
 */

@MappedSuperclass
public class BaseAuditEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Column(name = "CREATED_BY")
    private String createdBy;

    /**
     * TIMESTAMP keeps the time of day as well as the date; DATE would drop the time part.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "CREATED_DTTM")
    private Date createdDttm;

    @Column(name = "UPDATED_BY")
    private String updatedBy;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "UPDATED_DTTM")
    private Date updatedDttm;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(final String pCreatedBy) {
        createdBy = pCreatedBy;
    }

    public Date getCreatedDttm() {
        return createdDttm;
    }

    /**
     * The Date passed in is stored as is, so a caller that changes that object later also changes
     * the entity's value.
     */
    public void setCreatedDttm(final Date pCreatedDttm) {
        createdDttm = pCreatedDttm;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(final String pUpdatedBy) {
        updatedBy = pUpdatedBy;
    }

    public Date getUpdatedDttm() {
        return updatedDttm;
    }

    public void setUpdatedDttm(final Date pUpdatedDttm) {
        updatedDttm = pUpdatedDttm;
    }
}
