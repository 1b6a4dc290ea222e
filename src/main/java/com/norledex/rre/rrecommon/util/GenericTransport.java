package com.norledex.rre.rrecommon.util;

import java.lang.reflect.Method;

import org.springframework.cglib.proxy.MethodInterceptor;
import org.springframework.cglib.proxy.MethodProxy;

/**
 * 
 * Method interceptor that returns null for every intercepted call.
 * 
 *
 */
public class GenericTransport implements MethodInterceptor{

	/**
	 * Never calls pMethodProxy, so the target method never runs and every intercepted call returns
	 * null.
	 */
	@Override
	public Object intercept(Object pObject, Method pMethod, Object[] pArgs, MethodProxy pMethodProxy) throws Throwable {
		
		return null;
	}
	
}
