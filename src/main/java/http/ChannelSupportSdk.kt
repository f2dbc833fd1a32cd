package http

import app.ads3.AdsConfiguration
import app.calls.Request
import app.content.FileContent
import app.flags.ExperimentFlags
import app.store.Store
import app.symbols.Symbol
import app.utils.FlagStore
import app.utils.FlagStoreHolder
import app.utils.ValueSupplier
import app.utils.charset
import app.utils.withCharset
import app.web.ContentType
import app.web.ContentTypeFormatException
import app.web.HttpHeaders
import java.io.File

class ChannelSupport : ValueSupplier {

    override fun get(): Any? {
        // Touches the flag store before the flag is read
        val store: FlagStore = FlagStoreHolder.current
        return ExperimentFlags.instance.flags().value()
    }

    companion object {
        /**
         * Shared and mutable; null until assigned.
         */
        @JvmField
        var store: Store? = null

        @JvmField
        val INSTANCE = ChannelSupport()

        @JvmField
        val EMPTY = Symbol("EMPTY")

        @JvmField
        val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED = Symbol("OFFER_FAILED")

        @JvmField
        val POLL_FAILED = Symbol("POLL_FAILED")

        @JvmField
        val ENQUEUE_FAILED = Symbol("ENQUEUE_FAILED")

        @JvmField
        val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")

        @JvmField
        val adsConfiguration = AdsConfiguration(3)

        @JvmField
        val SUPPLIER = ChannelSupport()

        /**
         * Uses the given content type, else the response's Content-Type header,
         * else a default; adds UTF-8 when no charset is set.
         */
        @JvmStatic
        fun resolveContentType(call: Request, contentType: ContentType?): ContentType {
            // An explicit content type wins; the response header is consulted only when it is
            // null.
            var result = contentType

            if (result == null) {
                val headers = call.response().getHeaders()
                val value = headers.getHeader(HttpHeaders.ContentType)
                if (value != null) {
                    // An unparsable header falls back to the default instead of failing.
                    result = try {
                        ContentType.parse(value)
                    } catch (e: ContentTypeFormatException) {
                        null
                    }
                }
                if (result == null) {
                    result = ContentType.Presets.Default
                }
            }
            // Applies to explicit types too, so "text/plain" becomes "text/plain; charset=UTF-8".
            if (result.charset() == null) {
                return result.withCharset(Charsets.UTF_8)
            }

            return result
        }

        @JvmStatic
        suspend fun sendFile(call: Request, file: File) {
            // The response body decides how the file content is sent.
            call.response().getBody().execute(call, FileContent(file))
        }

        @JvmStatic
        fun equalsNullable(x: Any?, y: Any?): Boolean = x === y || (x != null && x == y)

        /**
         * Rounds `capacity * 4` bytes up to the next `2^n - 12` and returns it as an Int count.
         */
        @JvmStatic
        fun roundUpIntCapacity(capacity: Int): Int {
            var count = capacity * 4
            // Capacity 3 gives 12 bytes, rounded to 32 - 12 = 20, so 5 ints. If no 2^n - 12 is
            // large enough, count stays unchanged.
            for (p in 4..31) {
                val i = 1 shl p
                val roundedUpLen = i - 12
                if (count <= roundedUpLen) {
                    count = roundedUpLen
                    break
                }
            }
            return count / Int.SIZE_BYTES
        }

        /**
         * Rounds `capacity * 8` bytes up to the next `2^n - 12` and returns it as an 8-byte element count.
         */
        @JvmStatic
        fun roundUpRefCapacity(capacity: Int): Int {
            // Capacity 3 gives 24 bytes, rounded to 64 - 12 = 52; integer division then gives 6,
            // not 6.5.
            var count = capacity * Long.SIZE_BYTES
            for (p in 4..31) {
                val i = 1 shl p
                val roundedUpLen = i - 12
                if (count <= roundedUpLen) {
                    count = roundedUpLen
                    break
                }
            }
            return count / Long.SIZE_BYTES
        }

        /**
         * These arrays have zero length, so sharing them is harmless.
         */
        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

       /**
        * Search for `value` in the first `size` elements of `arr`.
        *
        * The array is assumed to be sorted.
        *
        * Returns the index of the value in the array, or `-(insertion_index)-1`
        * where the value would be inserted if it's not found.
        *
        * `O(log(size))`.
        */
       @JvmStatic
       fun binarySearchInt(arr: IntArray, size: Int, value: Int): Int {
           var low = 0
           // Elements at or after size are ignored; size 0 returns -1.
           var high = size - 1

           while (low <= high) {
               // ushr keeps mid non-negative even when low + high overflows Int.
               val mid = (low + high) ushr 1
               val midVal = arr[mid]
               when {
                   midVal < value -> low = mid + 1
                   midVal > value -> high = mid - 1
                   else -> return mid
               }
           }
           // low.inv() equals -low - 1; searching 5 in [1, 3, 7] ends with low 2 and returns -3.
           return low.inv()
       }

       @JvmStatic
       fun binarySearchLong(arr: LongArray, size: Int, value: Long): Int {
           var low = 0
           var high = size - 1

           while (low <= high) {
               val mid = (low + high) ushr 1
               val midVal = arr[mid]
               when {
                   midVal < value -> low = mid + 1
                   midVal > value -> high = mid - 1
                   else -> return mid
               }
           }
           return low.inv()
       }
    }
}
