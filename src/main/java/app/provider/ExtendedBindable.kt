/*
 * Adds an Adapter getter, so one object supplies both binding and adapter.
 */
package app.provider

import adapter.Adapter

interface ExtendedBindable : Bindable {
    fun getAdapter(): Adapter
}
