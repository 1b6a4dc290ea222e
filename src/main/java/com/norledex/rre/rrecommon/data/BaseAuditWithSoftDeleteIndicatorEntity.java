/*
 * Mapped superclass that stores DELETED_IND as an Integer and also exposes it as a
 * DeletedIndicator enum. A second, read-only mapping of the same column lets the entity detect a
 * change to deleted within the current transaction.
 */
package com.norledex.rre.rrecommon.data;

import com.norledex.rre.common.enums.DeletedIndicator;
import com.norledex.rre.common.util.EnumUtil;
import com.norledex.rre.rrecommon.util.RREUtil;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public class BaseAuditWithSoftDeleteIndicatorEntity extends BaseAuditEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Writable mapping; the second mapping below is excluded from insert and update, so only this
     * field writes the column.
     */
    @Column(name = "DELETED_IND")
    private Integer deletedInd;

    // read-only copy of the value as loaded from the database
    @Column(name = "DELETED_IND", insertable = false, updatable = false)
    private Integer oldDeletedInd;

    public Integer getDeletedInd() {
        return deletedInd;
    }

    public void setDeletedInd(final Integer pDeletedInd) {
        deletedInd = pDeletedInd;
    }


    public DeletedIndicator getDeleteIndicatorEnum() {
        return EnumUtil.getEnum(DeletedIndicator.class, this.deletedInd);
    }

    /**
     * A null enum clears the indicator to null.
     */
    public void setDeleteIndicatorEnum(final DeletedIndicator pDeleteIndicatorEnum) {
        if (RREUtil.isNotNull(pDeleteIndicatorEnum)) {
            this.deletedInd = pDeleteIndicatorEnum.getIntValue();
        } else {
            this.deletedInd = null;
        }
    }

    /**
     * @return true if in the current transaction this object transitioned from
     * deleted_ind = 0 or NULL to deleted_ind = 1.
     */
    public boolean isDeletedInTransaction() {
        // Example: loaded as null or 0 and now set to 1 gives true; loaded as 1 and still 1 gives
        // false; set to 0 gives false.
        return (this.oldDeletedInd == null || this.oldDeletedInd == 0) && (this.deletedInd != null && this.deletedInd.intValue() == 1);
    }
}
