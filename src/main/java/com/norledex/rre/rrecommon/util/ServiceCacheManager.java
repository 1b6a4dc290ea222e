/*
 * Hands out one shared instance per class, kept in a static map for the life of the class. On a
 * cache miss getCache asks the application context from CommonAppContextUtil for a bean of that
 * type, falls back to the no-argument constructor, and stores the result. getFromContext skips the
 * cache and fetches a bean by name.
 */
package com.norledex.rre.rrecommon.util;

import com.norledex.rre.common.exception.RREBaseException;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

/**
 * Class that serves as a common place for instantiating and caching objects
 * that are commonly used by domain model and UI code.
 */
public class ServiceCacheManager {
  private static Map<Class, Object> gServiceCache =
      new HashMap<Class, Object>();

  private static Logger gRRELogger =
      LoggerFactory.getLogger(ServiceCacheManager.class);

  /**
   * Synchronized so two threads cannot both create and store an object for one class. A
   * BeansException, such as no bean or several beans of the type, falls through to reflection;
   * reflection failures are rethrown as RREBaseException.
   */
  public static synchronized <T> T getCache(Class<T> pClazz) {
    T lObject = null;

    try {
      if ((lObject = (T) gServiceCache.get(pClazz)) == null) {
        ApplicationContext lContext = CommonAppContextUtil
            .getApplicationContext();

        if (lContext != null) {
          try {
            lObject = lContext.getBean(pClazz);
          }
          catch (BeansException e) {
          }
        }

        if (lObject == null) {
          lObject = pClazz.newInstance();
        }

        gServiceCache.put(pClazz, lObject);
      }

      return lObject;
    }
    catch (InstantiationException e) {
      throw new RREBaseException("", e, null, new Object[] {gRRELogger});
    }
    catch (IllegalAccessException e) {
      throw new RREBaseException("", e, null, new Object[] {gRRELogger});
    }
  }

  public static Object getFromContext(final String pBeanName) {
    return CommonAppContextUtil.getBean(pBeanName);
  }
}
