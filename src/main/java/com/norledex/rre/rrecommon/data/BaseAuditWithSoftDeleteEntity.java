/*
 * Mapped superclass that adds DELETED_BY and DELETED_DTTM columns to the soft-delete indicator
 * entity. StandardEntityListener fills both before an update that turns the indicator to deleted.
 */
package com.norledex.rre.rrecommon.data;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Base audit entity that also records who deleted it and when.
 */

@MappedSuperclass
public class BaseAuditWithSoftDeleteEntity extends BaseAuditWithSoftDeleteIndicatorEntity {
    private static final long serialVersionUID = 1L;

    @Column(name = "DELETED_BY")
    private String deletedBy;

    /**
     * Stored as a full timestamp, so the time of day is kept.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "DELETED_DTTM")
    private Date deletedDttm;

    public String getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(final String pDeletedBy) {
        deletedBy = pDeletedBy;
    }

    public Date getDeletedDttm() {
        return deletedDttm;
    }

    public void setDeletedDttm(final Date pDeletedDttm) {
        deletedDttm = pDeletedDttm;
    }
}
