/*
 * Initializes the storage manager on construction; items is always empty.
 */
package app.storage

import storage.StorageManager

class ManagedIterable(storageManager: StorageManager) : Storage {

    val items: Iterable<Any> = emptyList()

    init {
        storageManager.initialize()
    }
}
