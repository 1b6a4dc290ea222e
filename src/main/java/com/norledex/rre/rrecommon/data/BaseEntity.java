/*
 * Mapped superclass for persistent entities that registers StandardEntityListener, so each
 * subclass gets audit and date handling before persist and update.
 */
package com.norledex.rre.rrecommon.data;

import com.norledex.rre.common.vo.BaseSerializableVO;

import javax.persistence.EntityListeners;
import javax.persistence.MappedSuperclass;

/**
 * Base entity for all our generated persistent domain objects.
 *
 */

@MappedSuperclass
@EntityListeners(StandardEntityListener.class)
public class BaseEntity extends BaseSerializableVO {

    private static final long serialVersionUID = 2117161577581475765L;


    public BaseEntity() {
        super();
    }
}
