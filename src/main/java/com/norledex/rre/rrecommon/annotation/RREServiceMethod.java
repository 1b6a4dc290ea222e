package com.norledex.rre.rrecommon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a service as a service method.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RREServiceMethod {
    /**
     * @return name of executor to call this method. Empty value(default) will cause to call by name of method
     */
    String name() default "";
}
