package com.norledex.rre.rrecommon.data;

import com.norledex.rre.common.vo.BaseSerializableVO;

/**
 * Base entity primary key, to be used for all primary keys.
 *
 */
public class BaseEntityPK extends BaseSerializableVO {
}
