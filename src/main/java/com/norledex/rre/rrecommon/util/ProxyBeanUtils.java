/*
 * Copies values from a source object to a target, either through matching bean properties or
 * through a field list given by the caller, passing each value to ObjectCloner.cloneInternal with
 * a shared clones map when that map is given. Both copy paths strip Spring AOP proxies with
 * getUltimateTargetObject, write field values to the object behind a proxied target as well, and
 * handle String-like, primitive and wrapper values before all other properties or fields.
 * getUnproxiedClass maps a generated subclass back to its base class by name, so property
 * introspection sees the declared class.
 */
package com.norledex.rre.rrecommon.util;

import com.norledex.rre.rrecommon.annotation.IgnoreClone;
import com.norledex.rre.rrecommon.cloning.ObjectCloner;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.TargetSource;
import org.springframework.aop.framework.Advised;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.FatalBeanException;
import org.springframework.util.Assert;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

public class ProxyBeanUtils extends BeanUtils {

	private static Logger gLogger = LoggerFactory.getLogger(ProxyBeanUtils.class);

	/**
	 * Cuts the name at the first "$$", so "com.x.Foo$$Enhancer$$1" becomes "com.x.Foo"; it tries
	 * the proxy's own class loader, then the thread context loader, and if both fail it returns
	 * the class it was given.
	 */
	public static Class getUnproxiedClass(Class pProxyClass) {
		Class lRetClass = pProxyClass;
		String lRet = pProxyClass.getName();

		if (lRet.contains("$$")) {
			lRet = lRet.substring(0, lRet.indexOf("$$"));
		}

		if (!lRet.equals(pProxyClass.getName())) {
			try {
				lRetClass = pProxyClass.getClassLoader().loadClass(lRet);
			} catch (ClassNotFoundException e) {
				gLogger.debug("Unable to load class {} using Proxy Class's class loader.", lRet);
				gLogger.debug("Error is: ", e);
				try {
					lRetClass = Thread.currentThread().getContextClassLoader().loadClass(lRet);
				} catch (ClassNotFoundException e1) {
					gLogger.debug("Unable to load class {} using Current Thread's Context class loader.", lRet);
					gLogger.debug("Error is: ", e1);
				}
			}
		}

		return lRetClass;
	}

	/**
	 * Copy the property values of the given source bean into the target bean.
	 * <p>
	 * Note: The source and target classes do not have to match or even be
	 * derived from each other, as long as the properties match. Any bean
	 * properties that the source bean exposes but the target bean does not will
	 * silently be ignored.
	 * 
	 * @param source
	 *            the source bean
	 * @param target
	 *            the target bean
	 * @param editable
	 *            the class (or interface) to restrict property setting to
	 * @param ignoreProperties
	 *            array of property names to ignore
	 * @throws org.springframework.beans.BeansException
	 *             if the copying failed
	 */
	public static void copyProperties(Object source, Object target, Class<?> editable, ObjectCloner cloner, Map<Object, Object> clones,
			String... ignoreProperties) throws BeansException {

		Assert.notNull(source, "Source must not be null");
		Assert.notNull(target, "Target must not be null");

		Class<?> actualEditable = target.getClass();
		if (editable != null) {
			if (!editable.isInstance(target)) {
				throw new IllegalArgumentException(
						"Target class [" + target.getClass().getName() + "] not assignable to Editable class [" + editable.getName() + "]");
			}
			actualEditable = editable;
		}

		// Field writes below go to both this object and the proxy when they differ, because a
		// proxy's own fields are not its target's.
		Object unproxiedTarget = getUltimateTargetObject(target);

		PropertyDescriptor[] targetPds = getPropertyDescriptors(getUnproxiedClass(actualEditable));
		List<String> ignoreList = (ignoreProperties != null ? Arrays.asList(ignoreProperties) : null);

		List<PropertyDescriptor> targetPDList = new ArrayList<PropertyDescriptor>();

		// Reorders descriptors so properties whose getter returns a CharSequence, primitive or
		// wrapper come first, then all others in their original order; the contains check keeps
		// each descriptor once, so simple values reach the target before any object-valued
		// property is cloned and set.
		for (PropertyDescriptor targetPd : targetPds) {
			if (targetPd.getReadMethod() != null) {
				Method readMethod = targetPd.getReadMethod();

				Class<?> returnType = readMethod.getReturnType();
				if (CharSequence.class.isAssignableFrom(returnType) || ClassUtils.isPrimitiveOrWrapper(returnType)) {
					targetPDList.add(targetPd);
				}
			}
		}

		for (PropertyDescriptor targetPd : targetPds) {
			if (!targetPDList.contains(targetPd)) {
				targetPDList.add(targetPd);
			}
		}

		for (PropertyDescriptor targetPd : targetPDList) {
			gLogger.debug("Processing property {} from ordered property descriptor list", targetPd.getName());

			Method writeMethod = targetPd.getWriteMethod();

			// Skips properties that have no setter or that carry IgnoreClone on the setter.
			if (writeMethod == null || writeMethod.isAnnotationPresent(IgnoreClone.class)) {
				gLogger.debug("Write method has IgnoreClone annotation. Ignored.");
			}
			else {
				String lTargetProperty = targetPd.getName();

				if (writeMethod != null && (ignoreList == null || !ignoreList.contains(lTargetProperty))) {

					// The source descriptor is found by the target's property name on the source's
					// runtime class, so properties the source lacks are skipped silently.
					PropertyDescriptor sourcePd = getPropertyDescriptor(source.getClass(), lTargetProperty);
					if (sourcePd != null) {
						Method readMethod = sourcePd.getReadMethod();
						if (readMethod == null || readMethod.isAnnotationPresent(IgnoreClone.class)) {
							gLogger.debug("Read method has IgnoreClone annotation. Ignored.");
						}
						else {
							// The setter's parameter must accept the getter's type: a setter
							// taking Object accepts a String getter, and int and Integer match
							// each other, but a Long getter is not copied into an Integer setter.
							if (readMethod != null && ClassUtils.isAssignable(writeMethod.getParameterTypes()[0], readMethod.getReturnType())) {
								try {
									// Values whose declared type name contains ".proxy." or
									// ".springframework." are not copied on this path.
									if (readMethod.getReturnType().getName().contains(".proxy.") || readMethod.getReturnType().getName().contains(".springframework.")) {
										// for proxy & spring object, do nothing

										gLogger.debug("Ignoring the property since the return type contains '.proxy.' / '.springframework.' -> {}", readMethod.getReturnType().getName());

									} else {

										int modifiers = readMethod.getModifiers();
										// The source field of the same name is looked up only when
										// the cloner nulls transients; if that field is transient,
										// the target keeps its current value.
										Field lSourceField = cloner.isNullTransient() ? ReflectionUtils.findField(source.getClass(), lTargetProperty) : null;
										if (Modifier.isStatic(modifiers)) {
											// don't copy static property values
										} else if (cloner.isNullTransient() && lSourceField != null && Modifier.isTransient(lSourceField.getModifiers())) {
											// don't copy transient property
											// values
										} else {
											// Values of synthetic getters such as bridge methods
											// are shared unless the cloner clones synthetics, and
											// without a clones map every value is passed by
											// reference.
											boolean shouldClone = cloner.isCloneSysnthetics() || !readMethod.isSynthetic();

											// Without this, invoking a public getter declared in a
											// non-public class fails with IllegalAccessException.
											if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
												readMethod.setAccessible(true);
											}

											Object existingValue = readMethod.invoke(source);
											Object newValue = existingValue;
											if (shouldClone && clones != null) {
												newValue = cloner.cloneInternal(existingValue, clones);
											}

											boolean lFieldIsSet = false;
											// for CharSequence or primitive/wrapper values, set the field directly;
											// the setter is used only if the field could not be set.
											if (newValue instanceof CharSequence || ClassUtils.isPrimitiveOrWrapper(readMethod.getReturnType())) {
												try {
													// IgnoreClone on the target field skips the property
													// entirely, including the setter fallback.
													Field lTargetField = ReflectionUtils.findField(target.getClass(), lTargetProperty);
													if (lTargetField != null && lTargetField.isAnnotationPresent(IgnoreClone.class)) {
														gLogger.debug("Field definition has IgnoreClone annotation. Ignored.");
														continue;
													}

													// Without a field of the property's name, the setter below is used.
													if (lTargetField != null && !Modifier.isStatic(lTargetField.getModifiers()) && !Modifier.isFinal(lTargetField.getModifiers())) {
														if (lTargetField != null) {
															lTargetField.setAccessible(true);

															gLogger.debug("Setting value '{}' to field '{}'", newValue, lTargetProperty);
															lTargetField.set(target, newValue);
															// When the target is a proxy, the same field is also
															// set on the object it wraps, so both hold the
															// value.
															if (target != unproxiedTarget) {
																gLogger.debug("Setting value '{}' to field '{}' of Unproxied target object.", newValue, lTargetProperty);
																lTargetField.set(unproxiedTarget, newValue);
															}
															lFieldIsSet = true;
														}
													}

												} catch (IllegalAccessException iae) {
													// Access or argument failures are only printed;
													// lFieldIsSet stays false, so the setter below is
													// tried instead.
													iae.printStackTrace();
												} catch (IllegalArgumentException iae) {
													// ignore
													iae.printStackTrace();
												}
											}

											// The setter handles object values and simple values
											// whose field is missing, static, final or could not
											// be set.
											if (!lFieldIsSet) {
												if (!Modifier.isPublic(writeMethod.getDeclaringClass().getModifiers())) {
													writeMethod.setAccessible(true);
												}
												gLogger.debug("Setting value '{}' to method '{}'.", newValue, writeMethod.getName());
												writeMethod.invoke(target, newValue);
											}
										}
									}
								} catch (Throwable ex) {
									// Any failure, including exceptions thrown by the getter,
									// setter or cloner, stops the whole copy and names the
									// property.
									throw new FatalBeanException("Could not copy property '" + lTargetProperty + "' from source to target", ex);
								}
							}
						}
					}
				}
			}
		}
	}

	private static boolean isAnonymousParent(Field field) {
		// Matches the name Java gives an inner class's reference to its enclosing instance.
		return "this$0".equals(field.getName());
	}

	public static void copyFields(Object source, Object target, List<Field> fields, Class<?> editable, ObjectCloner cloner,
			Map<Object, Object> clones, String... ignoreProperties) throws BeansException {

		Assert.notNull(source, "Source must not be null");
		Assert.notNull(target, "Target must not be null");

		Class<?> actualEditable = target.getClass();
		if (editable != null) {
			if (!editable.isInstance(target)) {
				throw new IllegalArgumentException(
						"Target class [" + target.getClass().getName() + "] not assignable to Editable class [" + editable.getName() + "]");
			}
			actualEditable = editable;
		}

		// Values are read from the object behind the source proxy and written to the target and,
		// when the target is a proxy, to its wrapped object as well.
		Object unproxiedSource = getUltimateTargetObject(source);

		Object unproxiedTarget = getUltimateTargetObject(target);

		List<String> ignoreList = (ignoreProperties != null ? Arrays.asList(ignoreProperties) : null);

		List<Field> targetFieldList = new ArrayList<Field>();

		// Same ordering as copyProperties: CharSequence, primitive and wrapper fields first, then
		// the rest, each kept once.
		for (Field targetField : fields) {
			Class<?> returnType = targetField.getType();
			if (CharSequence.class.isAssignableFrom(returnType) || ClassUtils.isPrimitiveOrWrapper(returnType)) {
				targetFieldList.add(targetField);
			}
		}

		for (Field targetField : fields) {
			if (!targetFieldList.contains(targetField)) {
				targetFieldList.add(targetField);
			}
		}

		for (Field field : targetFieldList) {
			if (!field.isAnnotationPresent(IgnoreClone.class)) {
				if (ignoreList == null || !ignoreList.contains(field.getName())) {
					int modifiers = field.getModifiers();
					// Static fields are not copied; transient ones are skipped only when the
					// cloner nulls transients, which leaves the target's value unchanged.
					if (Modifier.isStatic(modifiers)) {
						// don't copy static property values
					} else if (cloner.isNullTransient() && Modifier.isTransient(modifiers)) {
						// don't copy transient property values
					} else {
						try {
							Object existingValue = field.get(unproxiedSource);
							// Synthetic fields and the enclosing-instance reference are shared by
							// reference unless the cloner enables cloning them, so by default a
							// copied inner object keeps pointing at the same outer instance.
							boolean shouldClone = cloner.isCloneSysnthetics() || !field.isSynthetic();
							shouldClone = shouldClone && (cloner.isCloneAnonymousParent() || !isAnonymousParent(field));

							Object newValue = existingValue;
							// With no clones map nothing is cloned, and the source's reference is
							// copied as it is.
							if (clones != null) {
								newValue = shouldClone ? cloner.cloneInternal(existingValue, clones) : existingValue;
							}

							field.setAccessible(true);

							gLogger.debug("Setting value '{}' to field '{}'", newValue, field.getName());
							field.set(target, newValue);

							if (target != unproxiedTarget) {
								field.set(unproxiedTarget, newValue);
							}

							// The dump hook is told only about fields whose value was replaced by
							// a different object.
							if (cloner.isDumpClonedClasses() && existingValue != newValue) {
								cloner.getDumpCloned().cloning(field, source.getClass());
							}

						} catch (IllegalArgumentException | IllegalAccessException e) {
							throw new FatalBeanException("Could not copy field '" + field.getName() + "' from source to target", e);
						}
					}
				}
			}
		}
	}

	public static <T> T getUltimateTargetObject(Object candidate) {
		// Unwraps nested AOP proxies recursively, so a proxy around a proxy around X yields X;
		// null yields null, as does a target source that returns null.
		if (candidate == null) {
			return (T) candidate;
		}
		try {
			if (AopUtils.isAopProxy(candidate) && (candidate instanceof Advised)) {
				Advised a = (Advised) candidate;
				TargetSource ts = a.getTargetSource();
				Object t = ts.getTarget();
				return getUltimateTargetObject(t);
			} else {
				return (T) candidate;
			}
		} catch (Exception e) {
			// If the target cannot be obtained, the candidate is returned unchanged and still
			// proxied.
			gLogger.debug("Failed to unwrap proxied object.", e);
			e.printStackTrace();
		}
		return (T) candidate;
	}
}
