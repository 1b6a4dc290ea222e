package com.norledex.rre.rrecommon.core;

/**
 * Interface implemented by proxy-like objects that expose their proxied object
 */
public interface IExposeProxyObject<T> {
    /**
     * Allow setting self entity
     *
     * @param pProxyObject Proxy object
     */
    void setProxyObject(T pProxyObject);

    /**
     * Return proxied object.  If a proxy object, return underlying object.
     *
     * @return proxied object
     */
    T self();
}
