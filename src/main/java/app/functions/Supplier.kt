/*
 * Argument-free producer of a Value through get, which ClassGetter implements.
 */
package app.functions

interface Supplier<Value> : Function<Value> {

    fun get(): Value

}
