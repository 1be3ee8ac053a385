/*
 * Looks up the item at a list index and returns its key.
 */
package com.evdelix.fakeCall.ui.screens

class ItemKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
