/*
 * Starts this CreationExtras with initialExtras' entries; by default it starts empty.
 */
package app.viewmodel2

import androidx.lifecycle.viewmodel.CreationExtras

class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        this.map.putAll(initialExtras.map)
    }
}
