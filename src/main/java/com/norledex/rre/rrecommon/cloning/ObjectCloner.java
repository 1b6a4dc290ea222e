/*
 * Cloner subclass that takes new instances of @Component classes from the Spring context and
 * builds any other class through the inherited path. Copying covers every field of the unproxied
 * class.
 */
package com.norledex.rre.rrecommon.cloning;

import com.norledex.rre.rrecommon.util.CommonAppContextUtil;
import com.norledex.rre.rrecommon.util.ProxyBeanUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

public class ObjectCloner extends ClonerImpl {
    private static Logger gLogger = LoggerFactory.getLogger(ObjectCloner.class);


    @Override
    protected <T> T newInstance(final Class<T> pClazz) {
        T lRet;
        // Component classes come from the context rather than being constructed directly, so the
        // clone target is the bean the context supplies.
        if (pClazz.isAnnotationPresent(Component.class)) { // if this class is a component then grab from spring framework
            gLogger.debug("Creating new bean {} by getting from Context.", pClazz);
            lRet = CommonAppContextUtil.getBean(pClazz);
        } else {
            lRet = super.newInstance(pClazz);
        }
        return lRet;
    }

    @Override
    public <T> T cloneObject(final T o, final T newInstance, final Map<Object, Object> clones)
            throws IllegalAccessException {
        // Reads fields from the unproxied class so that proxy-generated fields are not copied, and
        // passes the clones map on to the copy.
        List<Field> fields = allFields(ProxyBeanUtils.getUnproxiedClass(o.getClass()));
        ProxyBeanUtils.copyFields(o, newInstance, fields, null, this, clones, (String[]) null);
        return newInstance;
    }
}
