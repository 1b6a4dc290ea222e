/*
 * Serializable base request carrying input text, session id, network id, language, a dev-mode
 * flag, an optional jumping date, and the originating app's name and reference id. Most setters
 * carry @XmlElement, so JAXB maps those properties as elements in this package's namespace.
 */
package com.norledex.rre.rrecommon.communication.ws.request;

import com.norledex.rre.common.vo.BaseSerializableVO;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;

/**
 * Base Class for ServiceRequests.
 *
 */
public class BaseServiceRequest extends BaseSerializableVO implements IServiceRequest {
    private String input;
    private String rreSessionId;
    private String networkId;
    private String language;
    /**
     * Starts false, so a request that never sets the flag is not in dev mode.
     */
    private boolean isDevMode = false;

    private Date jumpingDate = null; //if null, it means it is NOT jumping Date, otherwise, this field contain the date that rre jumps to

    //Redirection to original application info
    private String originatingNativeAppName = null;
    private String originatingNativeCreditAppRefId = null;


    public String getOriginatingNativeAppName() {
        return originatingNativeAppName;
    }

    public void setOriginatingNativeAppName(final String pOriginatingNativeAppName) {
        this.originatingNativeAppName = pOriginatingNativeAppName;
    }

    public String getOriginatingNativeCreditAppRefId() {
        return originatingNativeCreditAppRefId;
    }

    public void setOriginatingNativeCreditAppRefId(final String pOriginatingNativeCreditAppRefId) {
        this.originatingNativeCreditAppRefId = pOriginatingNativeCreditAppRefId;
    }

    public String getInput() {
        return input;
    }

    @XmlElement
    public void setInput(final String pInput) {
        this.input = pInput;
    }

    public String getRreSessionId() {
        return rreSessionId;
    }

    @XmlElement
    public void setRreSessionId(final String pRREId) {
        this.rreSessionId = pRREId;
    }

    public String getNetworkId() {
        return networkId;
    }

    @XmlElement
    public void setNetworkId(final String pNetworkId) {
        this.networkId = pNetworkId;
    }

    /**
     * The getter is named getDevMode rather than isDevMode; together with setDevMode it forms the
     * devMode property.
     */
    public boolean getDevMode() {
        return isDevMode;
    }

    @XmlElement
    public void setDevMode(final boolean pIsDevMode) {
        this.isDevMode = pIsDevMode;
    }

    public Date getJumpingDate() {
        return jumpingDate;
    }

    /**
     * A non-null date marks the request as jumping to that date.
     */
    @XmlElement
    public void setJumpingDate(final Date pJumpingDate) {
        this.jumpingDate = pJumpingDate;
    }

    public String getLanguage() {
        return language;
    }

    @XmlElement
    public void setLanguage(final String pLanguage) {
        this.language = pLanguage;
    }
}
