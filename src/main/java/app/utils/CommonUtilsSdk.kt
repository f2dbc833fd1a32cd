/*
 * Helpers gathered in one singleton that also implements q1: file and directory handling, Bundle
 * reads and writes, hex encoding, boxed and primitive class mapping, list builders, overflow
 * throwers, and code that builds and takes apart function types. The directory helpers chain, with
 * buildFile calling getOrCreateDirectory, which calls ensureDirectory without clearing. The
 * function-type readers all reach getFunctionClassKind, and getExtensionReceiverType,
 * getValueParameterTypes and getLastArgumentType read arguments in the order createFunctionType
 * writes them: receiver if any, parameters, then return type.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.utils.e3_2
import app.utils.q1
import app.utils.t1_2
import com.applovin.mediation.adapters.facebook.R
import com.google.android.gms.common.api.Status
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.annotation.Annotation
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import kotlin.reflect.KClass
import ve.ub_2

object CommonUtils : q1 {

    /**
     * Created once, when CommonUtils is first accessed, and shared by every caller.
     */
    val resumeToken = no.t_2("RESUME_TOKEN")

    /**
     * Returns the same File. With clearIfIsNotDirectory, a plain file at the path is deleted first
     * so mkdirs can create the directory. Without it, an existing file stays and no directory is
     * made.
     */
    fun ensureDirectory(file: File, clearIfIsNotDirectory: Boolean): File {
        if (clearIfIsNotDirectory && file.exists() && !file.isDirectory) {
            // The delete result is ignored; if it fails the file still exists, so mkdirs is
            // skipped and the plain file is returned.
            file.delete()
        }
        if (!file.exists()) {
            // mkdirs also creates missing parents; its result is ignored, so a failed creation
            // still returns the File unchanged.
            file.mkdirs()
        }
        return file
    }

    fun getBundleValue(
        bundle: Bundle,
        key: String,
        type: Class<*>,
        defaultValue: Any?
    ): Any? {
        // A missing key or a null value returns defaultValue without a type check. A value whose
        // class is type or a subclass of it passes. Any other class throws IllegalStateException.
        val value = bundle.get(key) ?: return defaultValue
        // The check uses the value's runtime class, so type Number accepts an Integer while type
        // String with an Integer throws; a primitive class such as Integer.TYPE never matches,
        // since values come back boxed.
        if (!type.isAssignableFrom(value.javaClass)) {
            throw IllegalStateException(
                String.format(
                    "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key,
                    type.canonicalName,
                    value.javaClass.canonicalName
                )
            )
        }
        return value
    }

    fun toHexString(bytes: ByteArray): String {
        // Two output chars per byte, e.g. bytes 0x0A and 0xFF give "0aff".
        val chars = CharArray(bytes.size shl 1)
        val digitsLowerCase = "0123456789abcdef".toCharArray()
        var j = 0
        for (byte in bytes) {
            // Masking maps negative bytes into 0..255, so -1 becomes "ff".
            val value = byte.toInt() and 0xFF
            // j++ yields the old index, so byte 0 fills chars 0 and 1 and byte 1 fills chars 2 and
            // 3.
            val charIndex = j++ shl 1
            // The high four bits come first: 0xAB gives digit 10 then 11, written as "ab".
            chars[charIndex] = digitsLowerCase[value ushr 4]
            chars[charIndex + 1] = digitsLowerCase[value and 0x0F]
        }
        // An empty array gives an empty string.
        return chars.concatToString()
    }

    fun buildFile(subDir: String?, fileName: String?, parentDir: File?): File? {
        // Null when either name is null or empty. Otherwise the subdirectory is created before the
        // File is built.
        return if (TextUtils.isEmpty(subDir) || TextUtils.isEmpty(fileName)) {
            null
        } else File(getOrCreateDirectory(subDir!!, parentDir), fileName!!)
    }

    /**
     * Returns the value at the first index whose key matches. Entries past the shorter array's
     * length are ignored.
     */
    fun findMappedValue(key: String?, mapKeys: Array<String>, mapValues: Array<String>): String? {
        val minLength = Math.min(mapKeys.size, mapValues.size)
        for (i in 0 until minLength) {
            val mappedKey = mapKeys[i]
            // The first matching index wins, e.g. with keys [a, b, c] and values [1, 2], key "b"
            // gives "2" and key "c" gives null because index 2 is never checked.
            if (key == null && mappedKey == null || key != null && key == mappedKey) {
                return mapValues[i]
            }
        }
        return null
    }

    /**
     * Double and Long keep their type under the key "value". Anything else, including Int, is
     * stored as its toString.
     */
    fun putValue(bundle: Bundle, value: Any) {
        when (value) {
            is Double -> {
                bundle.putDouble("value", value)
            }
            is Long -> {
                bundle.putLong("value", value)
            }
            else -> {
                // Every branch writes the same key, so a later call replaces the earlier value
                // whatever its type; e.g. Int 5 becomes the string "5" and Boolean true becomes
                // "true".
                bundle.putString("value", value.toString())
            }
        }
    }

    /**
     * Null for a null or empty subDir. A null parentDir resolves subDir on its own, as File does.
     */
    fun getOrCreateDirectory(subDir: String?, parentDir: File?): File? {
        if (TextUtils.isEmpty(subDir)) {
            return null
        }
        val dir = File(parentDir, subDir!!)
        // false keeps a plain file already at the path, so the returned File may not be a
        // directory.
        ensureDirectory(dir, false)
        return dir
    }

    /**
     * Looks up the google_app_id string resource in the package named by fallbackMessage, or the
     * one from e3_2.a when that is empty. Returns null when the id is 0 or the string cannot be
     * read.
     */
    fun getGoogleAppId(context: Context, fallbackMessage: String?): String? {
        Objects.requireNonNull(context, "null reference")
        // getIdentifier returns 0 when no such string exists in that package, which the check
        // below treats as no id.
        val stringId =
            context.resources.getIdentifier(
                "google_app_id",
                "string",
                if (TextUtils.isEmpty(fallbackMessage)) e3_2.a(context) else fallbackMessage
            )
        var result: String? = null
        if (stringId != 0) {
            try {
                // A NotFoundException is swallowed and leaves result null, the same outcome as a
                // zero id.
                result = context.resources.getString(stringId)
            } catch (resourceNotFoundException: Resources.NotFoundException) {
            }
        }
        return result
    }

    /**
     * Children are deleted before root, since a directory that still has entries cannot be
     * removed. A missing root counts as success. Non-short-circuit and keeps deleting after a
     * failure, but the result is false if any delete failed.
     */
    fun deleteRecursively(root: File): Boolean {
        var success: Boolean
        if (!root.exists()) {
            return true
        }
        success = true
        // listFiles returns null for a plain file or an unreadable directory, so those go straight
        // to delete.
        val children = root.listFiles()
        if (children != null) {
            for (child in children) {
                var b = false
                // A null entry counts as a failed delete.
                if (child != null) {
                    b = deleteRecursively(child)
                }
                success = success and b
            }
        }
        // The non-short-circuit and makes root.delete run even after a child failed; e.g. one
        // undeletable child leaves root non-empty, its delete fails too, and the call returns
        // false.
        return root.delete() and success
    }

    /**
     * True only when write and flush both succeed. An IOException returns false. ge.i_2.a receives
     * the stream in every case, null if opening failed.
     */
    fun writeBytes(target: File, bytes: ByteArray): Boolean {
        var output: FileOutputStream? = null
        return try {
            // Opening truncates an existing file, so a write that then fails can leave it empty or
            // partly written.
            output = FileOutputStream(target)
            output.write(bytes)
            output.flush()
            true
        } catch (e: IOException) {
            false
        } finally {
            ge.i_2.a(output)
        }
    }

    /**
     * Type arguments are the receiver if any, then the parameters, then the return type last. E.g.
     * a receiver and two parameters give four arguments and Function3.
     */
    fun createFunctionType(
        builtIns: em.f,
        annotations: im.h_2,
        extensionReceiverType: wn.y_2?,
        parameterTypes: List<wn.y_2>,
        returnType: wn.y_2,
        isSuspend: Boolean
    ): wn.f0_2 {
        var typeAnnotations = annotations
        val parameterAndArgumentTypes =
            ArrayList<wn.t0_2>(parameterTypes.size + (if (extensionReceiverType != null) 1 else 0) + 1)
        val receiverProjection =
            if (extensionReceiverType == null) null else tn.d_2.b(extensionReceiverType)
        if (receiverProjection != null) {
            parameterAndArgumentTypes.add(receiverProjection)
        }
        // Parameters keep their order after the receiver, each wrapped by tn.d_2.b like the
        // receiver and the return type.
        parameterTypes.forEachIndexed { _, type ->
            parameterAndArgumentTypes.add(tn.d_2.b(type))
        }
        parameterAndArgumentTypes.add(tn.d_2.b(returnType))

        // The receiver counts toward the arity and the return type does not.
        var parameterCount = parameterTypes.size
        if (extensionReceiverType != null) {
            parameterCount++
        }

        val functionTypeClass: hm.e_2 =
            if (isSuspend) {
                // The suspend path passes the same count to builtIns.x instead of building a class
                // name.
                builtIns.x(parameterCount)
            } else {
                builtIns.k("Function$parameterCount")
            }

        // An extension function type carries the extension annotation
        if (extensionReceiverType != null) {
            val extensionAnnotationName = em.j_2.a_2.q
            // Added only when absent, so the extension annotation is never duplicated.
            if (!typeAnnotations.u(extensionAnnotationName)) {
                // gl.r_2.n0 combines the current annotations with one new im.j_2 made for the name
                // with no arguments.
                val annotationList = gl.r_2.n0(
                    typeAnnotations,
                    im.j_2(builtIns, extensionAnnotationName, emptyMap())
                )
                // An empty combined list falls back to im.h_2.a_2.b instead of being wrapped in
                // im.i_2.
                typeAnnotations = if (annotationList.isEmpty()) {
                    im.h_2.a_2.b
                } else {
                    im.i_2(annotationList)
                }
            }
        }
        // Receives the possibly extended annotations, the chosen class and the arguments in
        // receiver, parameters, return order.
        return wn.z.d(
            typeAnnotations,
            functionTypeClass,
            parameterAndArgumentTypes,
        )
    }

    fun skipFully(byteReadChannel: tj.r_2, n: Int) {
        // Throws IllegalStateException unless exactly n bytes were skipped.
        val skipped = byteReadChannel.G(n.toLong())
        // n is widened to Long for the comparison; e.g. n of 10 with 4 skipped throws "Only 4
        // bytes were discarded of 10 requested".
        if (skipped != n.toLong()) {
            throw IllegalStateException(
                "Only " + skipped + " bytes were discarded of " + n + " requested"
            )
        }
    }

    fun extractFunctionClassId(type: wn.y_2): fn.e_2? {
        // Each step is null-safe: a failed lookup, a null a(), or a value that is not a kn.w_2 all
        // end in null.
        val nameV2 = type.w().m(em.j_2.a_2.r)?.a()?.let {
            gl.r_2.t0(it.values)
        }
        val functionClassName =
            (nameV2 as? kn.w_2)?.run { a as String? }

        // The string becomes an fn.e_2 through fn.e_2.e only when fn.e_2.f accepts it; otherwise
        // the result is null.
        return functionClassName
            ?.takeIf { fn.e_2.f(it) }
            ?.let { fn.e_2.e(it) }
    }

    fun createResult(status: Status): zd.b_2 {
        // A non-null status.f picks zd.g_2; otherwise the status goes into zd.b_2, the declared
        // return type.
        return if (status.f != null) {
            zd.g_2(status)
        } else {
            zd.b_2(status)
        }
    }

    fun getAnnotationClass(annotation: Annotation): KClass<out Annotation> {
        // annotationType gives the declared annotation interface, where annotation.javaClass would
        // give the runtime proxy class.
        return annotation.annotationType().kotlin
    }

    fun getFunctionClassKind(descriptor: hm.j_2): fm.c_2? {
        // Only hm.e_2 descriptors that also pass em.f.N can have a kind; anything else gives null.
        if (descriptor !is hm.e_2) return null
        if (!em.f.N(descriptor)) return null

        val classId = mn.a_2.h(descriptor)
        // classId must report f() true and e() false, otherwise no kind is looked up.
        if (!classId.f() || classId.e()) return null

        val className = classId.h().b()
        // The kind is found from the short class name and the package from classId.i().e(); an
        // unmatched pair gives null through the safe call.
        return fm.c_2.e.a(className, classId.i().e())?.a
    }

    fun toJavaClass(kClass: KClass<*>): Class<*> {
        return kClass.java
    }

    /**
     * Primitive classes map to their boxed class, e.g. Int::class gives java.lang.Integer. Other
     * classes are returned unchanged.
     */
    fun toJavaWrapperClass(kClass: KClass<*>): Class<*> {
        // kClass.java is the primitive class for Int::class, so primitives are matched by name to
        // their boxed class, with void going to java.lang.Void.
        val jClass = kClass.java
        if (!jClass.isPrimitive) return jClass

        return when (jClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> jClass
        }
    }

    /**
     * The reverse of toJavaWrapperClass. A non-wrapper class such as String gives null.
     */
    fun toPrimitiveClass(kClass: KClass<*>): Class<*>? {
        val jClass = kClass.java
        // A primitive is already the answer, e.g. Int::class gives int unchanged.
        if (jClass.isPrimitive) return jClass

        // Matching is on the full Java name, e.g. a class named java.lang.Integer gives int.
        return when (jClass.name) {
            "java.lang.Boolean" -> java.lang.Boolean.TYPE
            "java.lang.Character" -> Character.TYPE
            "java.lang.Byte" -> java.lang.Byte.TYPE
            "java.lang.Short" -> java.lang.Short.TYPE
            "java.lang.Integer" -> Integer.TYPE
            "java.lang.Float" -> java.lang.Float.TYPE
            "java.lang.Long" -> java.lang.Long.TYPE
            "java.lang.Double" -> java.lang.Double.TYPE
            "java.lang.Void" -> Void.TYPE
            else -> null
        }
    }


    fun getExtensionReceiverType(type: wn.y_2): wn.y_2? {
        isFunctionType(type)
        // When present, the receiver is the first type argument.
        return if (type.w().m(em.j_2.a_2.q) != null)
            gl.r_2.X(type.S0()).getType()
        else null
    }

    fun getLastArgumentType(type: wn.y_2): wn.y_2 {
        isFunctionType(type)
        // The return type is always the last type argument.
        return gl.r_2.h0(type.S0()).getType()
    }

    fun getValueParameterTypes(type: wn.y_2): List<wn.t0_2> {
        isFunctionType(type)
        val arguments: List<wn.t0_2> = type.S0()

        // Drops the receiver at index 0 and the return type at the end. E.g. [R, A, B, Ret] for an
        // extension gives [A, B]. Expects at least one argument.
        var startIndex = if (isFunctionType(type) && type.w().m(em.j_2.a_2.q) != null) 1 else 0

        val endIndex = arguments.size - 1
        // subList excludes endIndex, which drops the return type; e.g. [A, Ret] with no receiver
        // gives [A], and an empty list makes endIndex -1 so subList throws.
        return arguments.subList(startIndex, endIndex)
    }

    fun isFunctionType(type: wn.y_2): Boolean {
        // A type whose T0().c() is null has no kind and gives false.
        val classifier = type.T0().c()
        val kind = classifier?.let { getFunctionClassKind(it) }
        // True for both plain and suspend function kinds. isSuspendFunctionType matches only the
        // suspend kind.
        return kind === fm.c_2.Function || kind === fm.c_2.SuspendFunction
    }


    // Empty and single-element lists are replaced by immutable ones
    fun <T> toListOrEmpty(list: List<T>): List<T> {
        // Larger lists are returned as the same instance, not copied.
        return when (list.size) {
            0 -> emptyList()
            // Collections.singletonList is fixed-size, so add or set on the result throws
            // UnsupportedOperationException; emptyList is read-only too.
            1 -> singletonList(list[0])
            else -> list
        }
    }

    /**
     * Implements q1 by returning ub_2.d.zza().X() as it comes.
     */
    override fun zza_3(): Any? {
        val flag = t1_2.c
        return ub_2.d.zza().X()
    }

    /**
     * The Nothing return type lets callers use this in expression position, e.g. after ?:, with
     * the code after it treated as unreachable.
     */
    fun throwIndexOverflow(): Nothing {
        throw ArithmeticException("Index overflow has happened.")
    }

    /**
     * Always a new mutable ArrayList, even when there are no elements.
     */
    fun <T> listOfArrayList(vararg elements: T): ArrayList<T> =
        if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

    fun toKClass(type: Class<*>): KClass<*> = type.kotlin

    /**
     * Gives -1 for an empty list.
     */
    fun lastIndexOf(list: List<*>): Int = list.size - 1


    /**
     * Uses the same kind lookup as isFunctionType, so every type passing this check also passes
     * that one.
     */
    fun isSuspendFunctionType(type: wn.y_2): Boolean {
        val kind: fm.c_2? = type.T0().c()?.let { getFunctionClassKind(it) }
        return kind === fm.c_2.SuspendFunction
    }

    fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)


    fun <T : Any> listOfNotNull(element: T?): List<T> {
        // Null gives an empty list. Any other value gives a one-element list.
        return element?.let(::singletonList) ?: emptyList()
    }

    /**
     * Same result as listOfArrayList: the ArrayList constructor copies the elements, so changing
     * the list never touches the vararg array.
     */
    fun <T> arrayListOf(vararg elements: T): ArrayList<T> =
        if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

    fun View.setLifecycleOwnerTag(lifecycleOwner: LifecycleOwner?) {
        // Stores the owner as a keyed view tag, and null overwrites any owner stored earlier; as a
        // member extension of the object, callers need CommonUtils in scope, such as
        // with(CommonUtils) or an import of the function.
        this.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
    }

    fun throwCountOverflow(): Nothing {
        // Same pattern as throwIndexOverflow, with the count message.
        throw ArithmeticException("Count overflow has happened.")
    }
}
