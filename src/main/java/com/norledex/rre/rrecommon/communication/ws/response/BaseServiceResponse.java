/*
 * Serializable base response holding a single output string, which JAXB maps as an element through
 * its annotated setter.
 */
package com.norledex.rre.rrecommon.communication.ws.response;

import com.norledex.rre.common.vo.BaseSerializableVO;

import javax.xml.bind.annotation.XmlElement;

/**
 * Base Class for ServiceResponses.
 *
 */
public class BaseServiceResponse extends BaseSerializableVO implements IServiceResponse {
    private String output;

    public String getOutput() {
        return output;
    }


    @XmlElement
    public void setOutput(final String pOutput) {
        this.output = pOutput;
    }
}
