package com.norledex.rre.rrecommon.core;

/**
 * Callback mechanism which allows an in/out <code>param4Callback</code>
 * to be passed with <code>value</code> (the value to be processed.)
 */
public interface ICallBack<T, P>
{
	/**
	 * @param value the object to process. This can be null.
	 * @param param4Callback optional in/out param that is passed to the implementation of <code>process</code>, or null
	 * @return the processed value
	 */
	T process(T value, P param4Callback);
}
