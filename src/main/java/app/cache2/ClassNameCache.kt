/*
 * Memoizes each KClass's Java class name in a concurrent map, filling it on the first lookup.
 */
@file:JvmName("ClassNameCache")

package app.cache2

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

@JvmField
val cache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getClassName(): String {
    return cache.getOrPut(this) { java.name }
}
