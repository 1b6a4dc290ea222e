/*
 * Single-method test over a T that returns true when the target matches.
 */
package com.norledex.rre.rrecommon.core;

/**
 * Generic predicate
 */
public interface IPredicate<T> {
    boolean apply(T pTarget);
}
