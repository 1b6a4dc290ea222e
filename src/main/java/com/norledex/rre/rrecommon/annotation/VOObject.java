package com.norledex.rre.rrecommon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to mark Object properties as only meant to be used for VO format
 * This is to distinguish them from one-one relationship in persitent model
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface VOObject {
}
