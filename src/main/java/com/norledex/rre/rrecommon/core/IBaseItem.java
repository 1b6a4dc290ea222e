package com.norledex.rre.rrecommon.core;

/**
 * Marker interface indicating a base item.
 *
 * @see IVersionableItem
 */
public interface IBaseItem
{
}
