/*
 * Runtime-retained annotation that marks a type as a service, with an optional name defaulting to
 * empty.
 */
package com.norledex.rre.rrecommon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RREService {

    String name() default "";
}
