/*
 * Lets a holder expose its Binding through a single getter.
 */
package app.provider

import binding.Binding

interface Bindable {
    fun getBinding(): Binding
}
