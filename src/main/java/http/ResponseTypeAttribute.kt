package http

import app.attributes.AttributeKey
import app.types.ResponseType

/**
 * Keeps a response's [ResponseType] in its request attributes.
 */
object ResponseTypeAttribute {

    /**
     * Stores [type], or removes the stored value when [type] is null.
     */
    @JvmStatic
    fun Response.setResponseType(type: ResponseType?) {
        // Null removes the key, so a later read finds no type instead of an earlier one.
        if (type != null) {
            getRequest().attributes().put(RESPONSE_TYPE_KEY, type)
        } else {
            getRequest().attributes().remove(RESPONSE_TYPE_KEY)
        }
    }

    @JvmField
    val RESPONSE_TYPE_KEY: AttributeKey<ResponseType> = AttributeKey("ResponseTypeAttributeKey")
}
