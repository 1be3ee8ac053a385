/*
 * Looks up the item at a list index and returns its content type from the given function.
 */
package com.evdelix.fakeCall.ui.screens

class ItemContentTypeLambda<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
