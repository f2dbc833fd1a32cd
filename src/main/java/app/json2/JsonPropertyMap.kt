/*
 * Looks up keys in a flat string map, where a list is a size entry plus one entry per index, and
 * reads each hit as either a string or a list.
 */
package app.json2

class JsonPropertyMap : PropertyResolver {
    private val basePath: String = ""
    private val map = mutableMapOf<String, String>()

    override fun resolve(key: String): ValueSource? {
        val actualKey = basePath + key
        // A key with only its list size entry still counts as a hit.
        return if (map.containsKey(actualKey) || map.containsKey(actualKey + "size")) {
            JsonPropertyValue(map, actualKey)
        } else {
            null
        }
    }

    class JsonPropertyValue(private val map: Map<String, String>, private val path: String) : ValueSource {
        override val string: String
            get() = map[path]!!

        val list: List<String>
            get() {
                val len =
                    map[path + "size"] ?: throw PropertyNotFoundException("Property $path.size not found.")
                // Path "tags" with "tagssize" set to "2" reads "tags0" and then "tags1".
                val seq = 0.until(len.toInt())
                val res: MutableList<String> = ArrayList()
                for (i in seq) {
                    val item = map[path + i.toString()]
                    res.add(item!!)
                }
                return res
            }
    }
}
