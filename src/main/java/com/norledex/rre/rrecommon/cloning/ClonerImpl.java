package com.norledex.rre.rrecommon.cloning;

import com.norledex.rre.rrecommon.annotation.IgnoreClone;
import com.rits.cloning.Cloner;
import com.rits.cloning.CloningException;

import java.util.Map;

/**
 * Deep cloner that sends every object of a non-JDK class through newInstance and cloneObject, so
 * that subclasses decide how such objects are made and filled. JDK types, arrays and enums are
 * left to the Cloner. Instances of a class annotated IgnoreClone are shared, not cloned.
 */
public abstract class ClonerImpl extends Cloner {

    private boolean cloneSynthetics = true;

    public boolean isCloneSysnthetics() {
        return cloneSynthetics;
    }

    @Override
    public void setCloneSynthetics(final boolean pCloneSynthetics) {
        cloneSynthetics = pCloneSynthetics;
        super.setCloneSynthetics(pCloneSynthetics);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T cloneInternal(final T o, final Map<Object, Object> clones) {
        if (o == null || clones == null) {
            return super.cloneInternal(o, clones);
        }
        Object lClone = clones.get(o);
        if (lClone != null) {
            return (T) lClone;
        }
        Class<T> lClass = (Class<T>) o.getClass();
        if (lClass.isArray() || o instanceof Enum || isJdkClass(lClass)) {
            return super.cloneInternal(o, clones);
        }
        if (lClass.isAnnotationPresent(IgnoreClone.class)) {
            return o;
        }
        T lNewInstance = newInstance(lClass);
        clones.put(o, lNewInstance);
        try {
            return cloneObject(o, lNewInstance, clones);
        } catch (IllegalAccessException e) {
            throw new CloningException(e);
        }
    }

    /**
     * Fills newInstance with clones of the field values of o.
     */
    public abstract <T> T cloneObject(final T o, final T newInstance, final Map<Object, Object> clones)
            throws IllegalAccessException;

    private static boolean isJdkClass(final Class<?> pClass) {
        ClassLoader lLoader = pClass.getClassLoader();
        return lLoader == null || lLoader == ClassLoader.getPlatformClassLoader();
    }
}
