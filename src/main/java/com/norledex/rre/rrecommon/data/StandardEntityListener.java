/*
 * JPA callbacks that run before persist and before update. Audit entities get creation stamps on
 * insert. On update they get either update stamps or, for a fresh soft delete, deletion stamps,
 * each using the current date and the audit network id. Both callbacks then run the same date step
 * on expirable entities.
 */
package com.norledex.rre.rrecommon.data;

import com.norledex.rre.rrecommon.util.RREUtil;

import java.util.Date;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

/**
 * Entity listener that fills the audit fields of {@link BaseAuditEntity}
 * and strips the time from the dates of {@link IExpirableEntity}.
 *
 * @see BaseEntity
 */
public class StandardEntityListener {

    @PrePersist
    public void prePersist(final Object pEntityObject) {
        if (pEntityObject instanceof BaseAuditEntity) {

            BaseAuditEntity lAuditEntity = (BaseAuditEntity) pEntityObject;

            // Only the created fields are set on insert; the updated fields are left untouched.
            lAuditEntity.setCreatedDttm(RREUtil.getCurrentDate());
            String lNetworkId = RREUtil.getNetworkIdForAudit();
            lAuditEntity.setCreatedBy(lNetworkId);
        }

        performStandardUpdates(pEntityObject);
    }

    @PreUpdate
    public void preUpdate(final Object pEntityObject) {
        if (pEntityObject instanceof BaseAuditEntity) {

            boolean processed = false;
            String lNetworkId = RREUtil.getNetworkIdForAudit();
            // A soft delete in this transaction records who deleted the entity and when, instead
            // of the update stamps. Example: DELETED_IND loaded as 0 and set to 1 fills DELETED_BY
            // and DELETED_DTTM and leaves the updated fields unchanged.
            if (pEntityObject instanceof BaseAuditWithSoftDeleteEntity) {
                BaseAuditWithSoftDeleteEntity lAuditEntity = (BaseAuditWithSoftDeleteEntity) pEntityObject;
                if (lAuditEntity.isDeletedInTransaction()) {
                    lAuditEntity.setDeletedDttm(RREUtil.getCurrentDate());
                    lAuditEntity.setDeletedBy(lNetworkId);
                    processed = true;
                }
            }

            if (!processed) {
                BaseAuditEntity lAuditEntity = (BaseAuditEntity) pEntityObject;
                lAuditEntity.setUpdatedDttm(RREUtil.getCurrentDate());
                lAuditEntity.setUpdatedBy(lNetworkId);

            }
        }

        performStandardUpdates(pEntityObject);
    }

    /**
     * Shared by both callbacks. Null dates are skipped, and each non-null date is replaced by the
     * result of RREUtil.getDateWithoutTime.
     */
    void performStandardUpdates(final Object pEntityObject) {
        if (pEntityObject instanceof IExpirableEntity) {

            IExpirableEntity lEntity = (IExpirableEntity) pEntityObject;

            //strip time from effective date
            Date lEffectiveDate = lEntity.getEffectiveDate();
            if (RREUtil.isNotNull(lEffectiveDate)) {
                lEntity.setEffectiveDate(RREUtil.getDateWithoutTime(lEffectiveDate));

            }

            //strip time from expiry date
            Date lExpiryDate = lEntity.getExpiryDate();
            if (RREUtil.isNotNull(lExpiryDate)) {
                lEntity.setExpiryDate(RREUtil.getDateWithoutTime(lExpiryDate));

            }
        }
    }
}
