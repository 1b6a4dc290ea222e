package com.norledex.rre.rrecommon.service;

import java.lang.reflect.Method;

/**
 * Service manager for services and cached service methods and their
 * corresponding service class
 *
 */
public interface IServiceManager {

	/**
	 * Add service method to class and service collections
	 * @param serviceClassName
	 * @param serviceMethodName
	 * @param serviceMethod
	 */
	public void addServiceMethod(String serviceClassName, String serviceMethodName, Method serviceMethod);

	/**
	 * Return service method
	 * @param serviceClassName
	 * @param serviceMethodName
	 * @return service method
	 */
	public Method getServiceMethod(String serviceClassName, String serviceMethodName);

	/**
	 * Retrieve the service instance of the given service class.
	 * @param serviceClassName
	 * @return instance of that class
	 */
	public Object getServiceInstance(String serviceClassName);

}
