/*
 * Gathers unrelated helpers under one class. NetworkUtils acts both as a value supplier that reads
 * a feature flag and as an error reporter that throws on descriptor problems. Its companion holds
 * static utilities: ASCII case changes, closing with a saved cause, building JVM method
 * descriptors and signatures from Kotlin descriptors, copying an InputStream into a
 * ByteReadChannel, list checks and float math. computeJvmSignature relies on computeJvmDescriptor,
 * which relies on mapToJvmType for each parameter and the return type.
 */
package localserver

import androidx.lifecycle.h_2
import app.channels.ByteReadChannel
import app.coroutines.writer
import app.data.buffer.BufferPool
import app.flags.FeatureFlags
import app.reflect.ErrorReporter
import app.reflect.builtins.BuiltIns
import app.reflect.descriptors.CallableDescriptor
import app.reflect.descriptors.CallableMemberDescriptor
import app.reflect.descriptors.ClassDescriptor
import app.reflect.descriptors.ConstructorDescriptor
import app.reflect.descriptors.FunctionDescriptor
import app.reflect.descriptors.PropertyGetter
import app.reflect.descriptors.SimpleFunctionDescriptor
import app.reflect.jvm.JvmType
import app.reflect.jvm.TypeFactory
import app.reflect.mapping.MappingMode
import app.reflect.resolve.DescriptorChecks
import app.reflect.signatures.Signatures
import app.reflect.types.KotlinType
import app.reflect.types.TypeUtils
import app.utils.FlagStore
import app.utils.FlagStoreHolder
import app.utils.ValueSupplier
import io.CoroutineDispatchers
import io.GlobalCoroutineScope

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.net.NetworkInterface

/**
 * Supplies a feature flag value and reports descriptor problems by throwing.
 */
class NetworkUtils : ValueSupplier, ErrorReporter {

    /**
     * The exception message names the class and lists the unresolved class names, so the caller
     * sees both.
     */
    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolvedClasses: List<String>) {
        // Any unresolved superclass ends the caller with an exception; nothing is recovered here.
        throw IllegalStateException(
            "Incomplete hierarchy for class ${descriptor.name}, unresolved classes $unresolvedClasses"
        )
    }

    override fun get(): Any? {
        // Touches the flag store before the flag is read
        val store: FlagStore = FlagStoreHolder.current
        // The value is returned as read, which may be null, with no conversion.
        return FeatureFlags.instance.flags().value()
    }

    /**
     * Like reportIncompleteHierarchy, this always throws; the message carries the descriptor's
     * string form.
     */
    override fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    companion object {
        /**
         * These are three separate instances, so comparing any two of them by identity gives
         * false.
         */
        @JvmField
        val INSTANCE = NetworkUtils()

        /**
         * Same class as INSTANCE; the role it plays depends on the interface the caller uses it
         * through.
         */
        @JvmField
        val ERROR_REPORTER = NetworkUtils()

        @JvmField
        val FLAG_SUPPLIER = NetworkUtils()

        /**
         * Upper-cases the first character if it is an ASCII lower-case letter.
         */
        @JvmStatic
        fun capitalizeAsciiOnly(text: String): String {
            // Returning early keeps text[0] from throwing on an empty string.
            if (text.isEmpty()) {
                return text
            }
            val first = text[0]
            // Only a to z change, so non-ASCII first letters stay as they are; "abc" becomes
            // "Abc".
            return if (first in 'a'..'z') first.uppercaseChar() + text.substring(1) else text
        }

        /**
         * Callers pass the exception that ended the work with the closeable, or null when the work
         * succeeded. The caller stays responsible for rethrowing that exception.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing.
            if (closeable != null) {
                // With no earlier failure, any exception from close reaches the caller.
                if (cause == null) {
                    closeable.close()
                } else {
                    // With a cause, a failing close is attached to it as suppressed so the cause
                    // stays primary; the cause itself is not thrown here.
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * Builds a JVM method descriptor such as `name(params)return`.
         */
        @JvmStatic
        fun computeJvmDescriptor(
            descriptor: FunctionDescriptor,
            withReturnType: Boolean = true,
            withName: Boolean = true
        ): String {
            // Worked case: a constructor with one parameter whose type maps to T, with both flags
            // on, gives <init>(T)V.
            val builder = StringBuilder()
            // With withName false, the text starts at the opening parenthesis.
            if (withName) {
                // "<init>" is the JVM name for constructors.
                val name = if (descriptor is ConstructorDescriptor) {
                    "<init>"
                } else {
                    descriptor.name.asString()
                }
                builder.append(name)
            }
            builder.append("(")
            // The extension receiver becomes the first parameter in the descriptor.
            val receiver = descriptor.extensionReceiverParameter()
            if (receiver != null) {
                builder.append(mapToJvmType(receiver.type))
            }
            // Value parameters follow the receiver in declaration order, with nothing between the
            // mapped types.
            for (parameter in descriptor.valueParameters()) {
                builder.append(mapToJvmType(parameter.type))
            }
            builder.append(")")
            // With withReturnType false, the result ends at the closing parenthesis.
            if (withReturnType) {
                // Constructors always end in V; a non-null Unit return also maps to V, except for
                // property getters.
                val returnsVoid = if (descriptor is ConstructorDescriptor) {
                    true
                } else {
                    // Throws if the return type is null.
                    BuiltIns.isUnit(descriptor.returnType()!!) &&
                        !TypeUtils.isNullable(descriptor.returnType()!!) &&
                        descriptor !is PropertyGetter
                }
                // So a function returning Unit? takes the mapped type of Unit? rather than V, and
                // so does a property getter returning Unit.
                if (returnsVoid) {
                    builder.append("V")
                } else {
                    builder.append(mapToJvmType(descriptor.returnType()!!))
                }
            }
            return builder.toString()
        }

        /**
         * Returns null rather than throwing for any callable it does not cover, so callers must
         * handle a missing signature.
         */
        @JvmStatic
        fun computeJvmSignature(descriptor: CallableDescriptor): String? {
            // Local declarations, members of non-class containers and classes with special names
            // have no signature.
            if (DescriptorChecks.isLocal(descriptor)) {
                return null
            }
            val classDescriptor = descriptor.containingDeclaration() as? ClassDescriptor ?: return null
            if (classDescriptor.name.isSpecial) {
                return null
            }
            // Only simple functions get a signature, built from their original descriptor.
            val original = descriptor.original() as? SimpleFunctionDescriptor ?: return null
            // The default flags apply here, so the descriptor text always carries both the name
            // and the return type before Signatures.signature pairs it with the class.
            return Signatures.signature(classDescriptor, computeJvmDescriptor(original))
        }


        /**
         * Every type goes through the default mapping mode with the shared TypeFactory instance;
         * no other mode is reachable from here.
         */
        @JvmStatic
        fun mapToJvmType(type: KotlinType): JvmType {
            // Throws ClassCastException if the mapped value is not a JvmType.
            return h_2.p(type, TypeFactory.instance, MappingMode.Defaults.DEFAULT) as JvmType
        }

        /**
         * Starts a writer coroutine on the IO dispatcher in GlobalCoroutineScope and returns its
         * channel at once. The copy runs in the background, so the caller reads while bytes
         * arrive, and the coroutine, not the caller, closes the stream.
         */
        @JvmStatic
        fun toByteReadChannel(stream: InputStream, pool: BufferPool): ByteReadChannel {
            val context = CoroutineDispatchers.IO
            return GlobalCoroutineScope.writer(context, true) {
                // One buffer is borrowed for the whole copy and returned only when the loop ends.
                val buffer = pool.borrow()
                try {
                    while (true) {
                        // The one borrowed buffer is reused each round; clear lets each read fill
                        // it from the start.
                        buffer.clear()
                        // After clear, position is 0 and remaining is the full capacity, so a
                        // 4096-byte buffer takes up to 4096 bytes per read at its array offset.
                        val count = stream.read(
                            buffer.array(),
                            buffer.arrayOffset() + buffer.position(),
                            buffer.remaining()
                        )
                        // Only end of stream stops the loop; a read of 0 bytes just starts another
                        // round.
                        if (count < 0) break
                        // Advancing by count then flipping limits the write to exactly the bytes
                        // just read.
                        buffer.position(buffer.position() + count)
                        buffer.flip()
                        // The next round's clear happens only after writeFully returns, so the
                        // buffer is reused only once this call is done with it.
                        channel.writeFully(buffer)
                    }
                } finally {
                    // The buffer is returned and the stream closed even when reading or writing
                    // fails.
                    pool.recycle(buffer)
                    // Closing here means the caller hands ownership of the stream to this
                    // function.
                    stream.close()
                }
            }.channel
        }

        /**
         * Lower-cases ASCII upper-case letters only.
         */
        @JvmStatic
        fun toLowerCaseAsciiOnly(text: String): String {
            // Sized to the input, since the output always has exactly as many characters.
            val builder = StringBuilder(text.length)
            for (c in text) {
                // Only A to Z change, so "ÀB" becomes "Àb".
                builder.append(if (c in 'A'..'Z') c.lowercaseChar() else c)
            }
            return builder.toString()
        }

        /**
         * Null and empty lists are treated alike.
         */
        @JvmStatic
        fun isNullOrEmpty(list: List<*>?): Boolean = list == null || list.size == 0

        /**
         * True only for a non-null list with at least one element.
         */
        @JvmStatic
        fun hasItems(list: List<*>?): Boolean = !isNullOrEmpty(list)

        /**
         * Straight-line distance: (0,0) to (3,4) gives 5. hypot works in double, which avoids
         * overflow from squaring large values, and the result is then narrowed to float.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
            Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

        /**
         * text[index] throws for an index outside 0 until text.length. Only A to Z count, so "É"
         * at the index gives false.
         */
        @JvmStatic
        fun isUpperCaseAsciiAt(text: String, index: Int): Boolean = text[index] in 'A'..'Z'

        /**
         * Fraction 0 gives start and 1 gives end. For start 10, end 20 and fraction 0.25, the
         * result is 0.25*20 + 0.75*10 = 12.5. Fractions outside 0..1 are not clamped, so they
         * extrapolate.
         */
        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float): Float =
            fraction * end + (1.0f - fraction) * start
    }
}
