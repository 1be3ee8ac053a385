package com.evdelix.fakeCall.ui.screens

/** Returns no content type for any item. */
object NullContentTypeLambda : (Any?) -> Any? {
    /**
     * A null result puts every item under the same shared content type.
     */
    override fun invoke(item: Any?): Any? = null
}
