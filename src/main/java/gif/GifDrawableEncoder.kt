/*
 * Writes a GIF drawable's bytes to a file. It also checks a byte prefix for well-formed UTF-8 and
 * holds several interface overrides that do nothing or throw. h reads a read-only buffer from the
 * drawable, passes it with the file to u5.a_2.d, and returns true only when no IOException is
 * raised. The companion keeps shared instances, of which e is created eagerly.
 */
package gif

import a5.y_2
import android.util.Log
import app.utils.q1
import app.utils.t1_2
import eg.k_2
import java.io.File
import java.io.IOException
import gif.a_2
import pj.j_2
import proto.a8_2
import ve.ka_2
import y4.c_2
import y4.i_2
import y4.l_2

open class GifDrawableEncoder : a_2, l_2<l5.c_2>, q1 {

    companion object {
        /**
         * Volatile, so a write to c is visible to other threads; d has no such guarantee.
         */
        @Volatile
        @JvmField
        var c: GifDrawableEncoder? = null

        @JvmField
        var d: GifDrawableEncoder? = null

        @JvmField
        val e = GifDrawableEncoder()

        @JvmStatic
        suspend fun c(src: j_2, dst: j_2): Long {
            require(src !== dst)
            // Always fails once the check has passed
            throw NullPointerException()
        }
    }

    // Checks whether the first length bytes form well-formed UTF-8
    open fun e(bytes: ByteArray, length: Int): Boolean {
        var index = 0
        // Skip the leading ASCII run
        while (index < length && bytes[index] >= 0) {
            index++
        }
        while (index < length) {
            var next = index + 1
            val first = bytes[index].toInt()
            if (first < 0) {
                if (first < -32) {
                    // Two-byte sequence
                    if (next >= length) {
                        return false
                    }
                    // Lead bytes -64 and -63 would only give overlong forms, so only -62 and up
                    // pass, and the continuation byte must be -65 or lower.
                    if (first >= -62) {
                        index = next + 1
                        if (bytes[next] <= -65) {
                            continue
                        }
                    }
                    return false
                } else if (first < -16) {
                    // Three-byte sequence
                    if (next >= length - 1) {
                        // With fewer than two bytes after the lead, the tail goes to a8_2.a and
                        // counts as valid only when it returns 0.
                        return a8_2.a(bytes, next, length) == 0
                    }
                    val third = next + 1
                    val second = bytes[next]
                    // Lead -32 needs a second byte of at least -96, which rejects overlong forms,
                    // and lead -19 needs one below -96, which rejects surrogate code points.
                    if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                        index = third + 1
                        if (bytes[third] <= -65) {
                            continue
                        }
                    }
                    return false
                } else {
                    // Four-byte sequence
                    if (next >= length - 2) {
                        return a8_2.a(bytes, next, length) == 0
                    }
                    val second = bytes[next].toInt()
                    if (second <= -65 &&
                        (second + 112 + (first shl 28)) shr 30 == 0 &&
                        bytes[next + 1] <= -65 &&
                        bytes[next + 2] <= -65
                    ) {
                        next += 3
                    } else {
                        return false
                    }
                }
            }
            // ASCII bytes after the leading run fall through here and advance by one.
            index = next
        }
        return true
    }

    override fun h(data: y_2<l5.c_2>, file: File, options: i_2): Boolean {
        var res = false
        val drawable = data.get()
        try {
            // Exceptions other than IOException are not caught and leave this method.
            u5.a_2.d(drawable.c.a.a.e().asReadOnlyBuffer(), file)
            res = true
        } catch (e: IOException) {
            // The warning is logged only when the GifEncoder tag is loggable at WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }

        return res
    }

    override fun zza_3(): Any {
        t1_2.c
        return ka_2.d.zza().h().toInt()
    }

    override fun a() {}

    override fun a(list: List<Any?>) {}

    override fun b() {}

    open fun d(item: k_2, first: Float, second: Float) {
        throw NullPointerException()
    }

    public override fun f(options: i_2): c_2 {
        // The options are ignored.
        return c_2.SOURCE
    }
}
