/*
 * A no-op callback object, the default for DeleteHistoryDialog's confirm action.
 */
package app.history

object UnitSupplier : () -> Unit {
    override fun invoke() {

    }
}
