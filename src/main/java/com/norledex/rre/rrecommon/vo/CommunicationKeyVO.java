/*
 * Pairs a communication log id with a correlation id as one value object, with plain accessors and
 * no validation.
 */
package com.norledex.rre.rrecommon.vo;

import com.norledex.rre.common.vo.BaseSerializableVO;

public class CommunicationKeyVO extends BaseSerializableVO {

    /**
     * This is a primitive long, so an unset id reads as 0 rather than null.
     */
    private long communicationLogId;
    private String correlationId;

    // regular getters and setters
    public long getCommunicationLogId() {
        return communicationLogId;
    }

    public void setCommunicationLogId(long communicationLogId) {
        this.communicationLogId = communicationLogId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }
}
