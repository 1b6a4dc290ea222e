/*
 * Runtime-retained method annotation naming an ITransactionListener implementation class.
 */
package com.norledex.rre.rrecommon.annotation;

import com.norledex.rre.rrecommon.spring.ITransactionListener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TxListener {

    /**
     * Required, with no default, so each use must give a listener class.
     */
    Class<? extends ITransactionListener> value();
}
