/*
 * Gathers unrelated static helpers in one object: byte-buffer readers and copies, Base64 and ASCII
 * text helpers, class-path discovery, custom tabs package resolution, trace sections, ad event
 * reporting and small collection helpers. It also implements three interfaces, supplying a config
 * value, a fixed set of three extractors, and dispatch of remote callbacks. Shared state is the
 * cached customTabsPackage and the two pools created with the object. The buffer helpers build on
 * each other: readUInt64 uses readUInt32, and disposeMemory relies on copyTo copying exactly the
 * destination's remaining bytes.
 */
package app.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.RemoteException
import android.os.Trace
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import ads.ContainerExtractor
import ads.ElementFilter
import ads.ExtractorFactory
import ads.ListenerPool
import ads.PlatformInfo
import ads.PrimaryExtractor
import ads.RemoteInvoker
import ads.SecondaryExtractor
import ads.TaskDispatcher
import ads.TertiaryExtractor

import chain.Chain
import chain.CombinedChain

import config.ConfigStore

import event.EventBus

import iobuffer.BufferState
import iobuffer.ReadBuffer

import io.netty.channel.epoll.Epoll
import io.netty.channel.epoll.EpollServerSocketChannel
import io.netty.channel.kqueue.KQueue
import io.netty.channel.kqueue.KQueueServerSocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel

import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Field
import java.net.URL
import java.net.URLClassLoader
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import model.AdSlot

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

import remote.RemoteCallback

import scan.ClassNameLister
import scan.PathComparator

import sdk.ServiceLocator

import settings.SettingsUtil

object AppUtils : ValueSupplier, ExtractorFactory, RemoteInvoker {
    /**
     * Cache for resolveCustomTabsPackage: a non-null value is returned on later calls without
     * querying. The field is public and mutable, so setting it from outside skips the lookup
     * entirely.
     */
    @JvmField
    var customTabsPackage: String? = null

    @kotlin.jvm.JvmStatic
    fun endTraceSection() {
        // Trace exists only from API 18. Each end must pair with a begin on the same thread.
        if (PlatformInfo.SDK_INT >= 18) {
            Trace.endSection()
            return
        }
    }

    /**
     * Indices refer to the list as passed in. startIndex must be at least 0 and endIndex at most
     * size, or removeAt throws IndexOutOfBoundsException. When endIndex is size - 1 or more the
     * tail pass is empty, and startIndex of endIndex or more leaves the range pass empty.
     */
    @JvmStatic
    fun <T> MutableList<T>.removeMatching(filter: ElementFilter, startIndex: Int, endIndex: Int) {
        // Drop matching elements after endIndex, scanning from the end.
        for (i in (size - 1) downTo (endIndex + 1)) {
            if (filter.matches(this[i])) {
                this.removeAt(i)
            }
        }

        // Then drop every element in [startIndex, endIndex).
        for (i in endIndex - 1 downTo startIndex) {
            // The tail pass runs first so endIndex still refers to the original element, and the
            // element at endIndex is never removed. Example: [a,b,c,d,e] with start 1 and end 3
            // drops b and c, keeps d, and drops e only if it matches.
            this.removeAt(i)
        }
    }

    /**
     * Reads two unsigned 32-bit words, high first, so it consumes 8 bytes and follows the buffer's
     * byte order within each word. The check runs after the first read, so a rejected value has
     * already advanced the position by 4.
     */
    @JvmStatic
    fun readUInt64(buffer: ByteBuffer): Long {
        var r = readUInt32(buffer) shl 32
        // readUInt32 yields 0..2^32-1, so a high word of 2^31 or more sets the sign bit after the
        // shift and the value cannot fit in a Long. Example: high word 1 and low word 5 give
        // 4294967301.
        if (r < 0) {
            throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
        }
        r += readUInt32(buffer)
        return r
    }

    @JvmStatic
    fun getContext(): Context? {
        // Returns null until the callback is set, matching isInitialized.
        if (ServiceLocator.getInstance().callback == null) {
            return null
        }
        return com.bytedance.sdk.openadsdk.core.m_2.a()
    }

    /**
     * Null and empty input give the same result, so they cannot be told apart after encoding.
     */
    @JvmStatic
    fun base64Encode(str: String?): String {
        if (str == null || TextUtils.isEmpty(str)) {
            return ""
        }
        // URL_SAFE uses '-' and '_' and NO_WRAP omits line breaks; base64Decode must use the same
        // flags.
        return Base64.encodeToString(str.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * adType goes through adTypeToCode, so an unlisted type is reported as 5. adSlot reaches
     * SettingsUtil.describe as it is, null included. One event object is built per call and posted
     * on the shared EventBus.
     */
    @JvmStatic
    fun reportAdEvent(code: Int, adType: String, label: String?, adSlot: AdSlot?) {
        val adEventData = com.bytedance.sdk.openadsdk.h.a.b_2<Any?>()
        adEventData.f = adTypeToCode(adType)
        adEventData.b = label
        adEventData.g = SettingsUtil.describe(adSlot)
        adEventData.h = code
        adEventData.i = androidx.activity.o.g(code)
        EventBus.getInstance().post(adEventData)
    }

    /**
     * Returns the channel class for a caller to construct, not an instance. KQueue is checked
     * first, so it wins wherever both native checks could pass.
     */
    @JvmStatic
    fun createServerChannelFactory(): KClass<*> {

        return when {
            // Native transports are available only on their own platforms; NIO works everywhere.
            KQueue.isAvailable() -> KQueueServerSocketChannel::class
            Epoll.isAvailable() -> EpollServerSocketChannel::class
            else -> NioServerSocketChannel::class
        }

    }

    @JvmStatic
    fun collectClassPathUrls(loader: ClassLoader): Set<URL> {
        // Ancestors are collected first; the root loader's null parent ends the recursion with an
        // empty set.
        val parent: Set<URL> = loader.parent?.let { collectClassPathUrls(it) } ?: emptySet()

        // A URLClassLoader returns straight from inside the when with its own URLs plus its
        // parent's, skipping the merge at the end. Every other loader goes through reflection.
        val own: List<URL>? =
                when (loader) {
                    is URLClassLoader -> return loader.urLs.toSet() + parent
                    else -> {
                        try {
                            // Without a ucp field in the class hierarchy, only the parent's URLs
                            // are returned.
                            val field = findUcpField(loader::class.java) ?: return parent
                            // setAccessible can throw where reflective access to the runtime's
                            // class is denied; the catch below turns that into the resource scan.
                            field.isAccessible = true
                            val ucp = field.get(loader) ?: return parent
                            // getURLs is looked up on ucp's runtime class and called reflectively.
                            // A null array makes own null, so only the parent's URLs are returned.
                            ucp.javaClass
                                .getMethod("getURLs")
                                .also { it.isAccessible = true }
                                .invoke(ucp)
                                .let { it as Array<URL>? }
                                ?.toList()
                        } catch (e: Throwable) {
                            // Any reflective failure falls back to a resource scan. If that also
                            // fails, only the parent's URLs remain.
                            runCatching { scanResourcePaths(loader) }.getOrNull()
                        }
                    }
                }

        // Set addition keeps the parent's URLs first in iteration order, and a URL found at
        // several levels appears once.
        return own?.let { parent + it } ?: parent
    }

    @JvmStatic
    fun base64Decode(str: String?): String {
        if (str == null || TextUtils.isEmpty(str)) {
            return ""
        }
        // Input that is not valid Base64 makes decode throw IllegalArgumentException.
        val bytes: ByteArray = Base64.decode(str, Base64.URL_SAFE or Base64.NO_WRAP)
        // String(bytes) decodes as UTF-8, the same charset base64Encode used for toByteArray, so
        // encoding then decoding returns the original text.
        return String(bytes)
    }

    /**
     * Checks the same callback as getContext, so true here means getContext does not return null
     * at its first check.
     */
    @JvmStatic
    fun isInitialized() = ServiceLocator.getInstance().callback != null

    @JvmStatic
    fun cancelScope(scope: CoroutineScope) {
        // A scope without a Job fails here instead of being silently ignored.
        val job = scope.coroutineContext[Job]
            ?: error("Scope cannot be cancelled because it does not have a job: $scope")
        // Cancelling the job with no cause also cancels its child coroutines.
        job.cancel(null)
    }

    /**
     * When one input is empty, the other is returned unchanged, so a CombinedChain is built only
     * when both have content. Two empty chains give back second.
     */
    @JvmStatic
    fun plusSequence(first: Chain, second: Chain): Chain =
        if (first.isEmpty()) second
        else if (second.isEmpty()) first
        else CombinedChain(first, second)

    /**
     * Copies destination.remaining() bytes, starting at absolute index offset of this buffer, and
     * advances destination's position by that count. offset plus that count must stay within this
     * buffer's bounds, or arraycopy or limit throws.
     */
    @JvmStatic
    fun ByteBuffer.copyTo(destination: ByteBuffer, offset: Int) {
        val num = destination.remaining()

        when {
            // The array path is used only when both buffers expose writable backing arrays. The
            // source's position is never changed and offset is absolute.
            hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly -> {
                val position = destination.position()
                System.arraycopy(array(), arrayOffset() + offset, destination.array(), destination.arrayOffset() + position, num)
                destination.position(position + num)
            }

            else -> {
                // A duplicate gives a private position and limit window [offset, offset + num), so
                // the source's own markers stay untouched.
                val copy = duplicate().also {
                    it.limit(offset + num)
                    it.position(offset)
                }

                destination.put(copy)
            }
        }

    }


    /**
     * Walks from c up through its superclasses and matches both the field name and the type's
     * simple name. It returns null once the top of the hierarchy gives a null superclass.
     */
    @JvmStatic
    fun findUcpField(c: Class<*>): Field? =
            c.declaredFields.firstOrNull { it.name == "ucp" && it.type.simpleName == "URLClassPath" }
                    ?: c.superclass?.let { findUcpField(it) }

    /**
     * scopeQualifier goes in through its toString, while qualifier goes in through its value.
     */
    @JvmStatic
    fun createScopeId(
            clazz: KClass<*>,
            qualifier: Qualifier?,
            scopeQualifier: Qualifier
    ): String {
        // Example: a null qualifier leaves an empty middle segment, giving
        // "<class>::<scopeQualifier>".
        return "${clazz.getFullName()}:${qualifier?.value ?: ""}:$scopeQualifier"
    }

    /**
     * Moves n bytes from the reader's memory into buffer at buffer's current position, reading
     * from the reader's read position without moving rb's markers, and leaves buffer's position n
     * further on. Example: with readPosition 4 and writePosition 10, n of 6 succeeds and n of 7
     * throws EOFException. buffer needs room for n bytes, or setting its limit throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun disposeMemory(reader: ReadBuffer, buffer: ByteBuffer, n: Int) {
        val rb: ByteBuffer = reader.memory
        val state: BufferState = reader.state
        val readPosition: Int = state.readPosition
        // Throws before anything is copied when fewer than n unread bytes exist.
        if (state.writePosition - readPosition < n) {
            throw EOFException("Not enough bytes to read a buffer content of size " + n + ".")
        }

        val oldLimit: Int = buffer.limit()
        try {
            // copyTo copies destination.remaining() bytes, so narrowing the limit makes it copy
            // exactly n bytes.
            buffer.limit(buffer.position() + n)
            rb.copyTo(buffer, readPosition)
        } finally {
            // The caller's limit is restored even if the copy throws.
            buffer.limit(oldLimit)
        }
        // Bytes are consumed only after the copy succeeded, so a failed copy leaves the reader
        // unchanged.
        reader.discardExact(n)
    }

    @JvmStatic
    fun sliceBuffer(buffer: ByteBuffer, offset: Int, length: Int): ByteBuffer {
        val slice = buffer.duplicate()
        // The slice shares content with buffer but starts at position 0 with capacity length.
        // offset + length must not exceed buffer's limit.
        slice.position(offset)
        slice.limit(offset + length)
        // Only the duplicate's markers were moved, so buffer's own position and limit stay as they
        // were.
        return slice.slice()
    }

    @Throws(IOException::class)
    @JvmStatic
    fun scanResourcePaths(loader: ClassLoader): List<URL> {
        // Each listed class name becomes queries for every package prefix. Example: a.b.C yields
        // a, a/b and a/b/C.
        val entries = ClassNameLister(loader).listClassNames()

        // Every package prefix of each class path, plus the full path itself
        val resFolderCandidates =
                entries
                .map { it.replace('.', '/') }
                .flatMapTo(mutableSetOf()) { className ->
                    className.split('/')
                        .let {
                            (1..it.size).map { end ->
                                it.subList(
                                    0,
                                    end
                                ).joinToString("/")
                            }
                        } + className
                }

        // URLs are collected in PathComparator order, and distinctBy keeps the first URL for each
        // archive, so that order decides which entry stands for each archive.
        val allUrls: MutableList<URL> = ArrayList()

        // Appending "" also queries the loader's root resources.
        for (path in resFolderCandidates.sortedWith(PathComparator()) + "") {
            // getResources returns every match for the path; a path with no resource adds nothing.
            val foundPaths = loader.getResources(path)?.toList() ?: emptyList()
            allUrls += foundPaths
        }

        // URLs inside the same archive share the part before '!', so only one is kept per archive.
        return allUrls
                .distinctBy { it.path.substringBefore('!') }
    }

    @JvmStatic
    fun resolveCustomTabsPackage(activityContext: Context): String? {

        // Once a package is found it is reused without querying again. A null result is not
        // cached, so the lookup repeats on the next call.
        if (customTabsPackage != null) {
            return customTabsPackage
        }

        val packageManager: PackageManager = activityContext.packageManager

        // Any http URL serves to list generic browser handlers.
        val defaultViewIntent: Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.example.com")
        )
        val defaultLaunchHandler: ResolveInfo? =
                packageManager.resolveActivity(defaultViewIntent, 0)

        val defaultBrowserPackageName = defaultLaunchHandler?.activityInfo?.packageName

        val handlersForWebLink: List<ResolveInfo> =
                packageManager.queryIntentActivities(defaultViewIntent, 0)

        val tabSupportedApps: MutableList<String> = ArrayList()

        // A candidate needs both an activity for the http intent and a service for
        // ACTION_CUSTOM_TABS within its own package.
        for (candidate in handlersForWebLink) {
            val serviceLookupIntent: Intent = Intent()
            serviceLookupIntent.action = ACTION_CUSTOM_TABS

            serviceLookupIntent.setPackage(
                candidate.activityInfo.packageName
            )
            val support =
                packageManager.resolveService(serviceLookupIntent, 0)
            if (support != null) {
                tabSupportedApps.add(candidate.activityInfo.packageName)
            }
        }

        // Priority is the sole candidate, then the default browser when it supports the service
        // and no specialized handler exists, then the fixed package order. With several candidates
        // and no match the result stays null.
        if (tabSupportedApps.isEmpty()) {
            customTabsPackage = null
        } else if (tabSupportedApps.size == 1) {
            customTabsPackage = tabSupportedApps.get(0)
        } else if (!TextUtils.isEmpty(defaultBrowserPackageName)
            && !hasSpecializedHandler(
                activityContext,
                defaultViewIntent
            )
            && tabSupportedApps.contains(defaultBrowserPackageName)
        ) {
            customTabsPackage = defaultBrowserPackageName
        } else if (tabSupportedApps.contains(STABLE_PACKAGE)) {
            customTabsPackage = STABLE_PACKAGE
        } else if (tabSupportedApps.contains(BETA_PACKAGE)) {
            customTabsPackage = BETA_PACKAGE
        } else if (tabSupportedApps.contains(DEV_PACKAGE)) {
            customTabsPackage = DEV_PACKAGE
        } else if (tabSupportedApps.contains(LOCAL_PACKAGE)) {
            customTabsPackage = LOCAL_PACKAGE
        }

        return customTabsPackage
    }

    /**
     * Only a..z change, so the result has the input's length. Example: "x1y" becomes "X1Y".
     */
    @JvmStatic
    fun toUpperAscii(str: String): String {
        val length = str.length

        // Stop at the first char requiring a change
        var index: Int = 0
        while (index < length) {
            val charAt: Char = str[index]

            if (charAt in 'a'..'z') break
            index++
        }

        // The same instance is returned when no lowercase ASCII letter is present.
        if (index == length) return str

        // The part before the first lowercase letter is copied as it is, and only the rest is
        // rebuilt. Example: "AB1cd" keeps "AB1" and rebuilds "cd" as "CD".
        return str.substring(0, index) + buildString {
            for (i in index until length) {
                val charAt: Char = str[i]

                // Clearing bit 0x20 turns 'a' (0x61) into 'A' (0x41); characters outside a..z,
                // including non-ASCII letters, are kept as they are.
                append(
                    when (charAt) {
                        in 'a'..'z' -> (charAt.code xor 0x20).toChar()
                        else -> charAt
                    }
                )
            }
        }

    }

    /**
     * The last four constants are the fallback packages for resolveCustomTabsPackage. They are
     * tried in the order STABLE, BETA, DEV, LOCAL, not in the order they are declared.
     */
    private val ACTION_CUSTOM_TABS = "android.support.customtabs.action.CustomTabsService"
    private val LOCAL_PACKAGE = "com.google.android.apps.chrome"
    private val STABLE_PACKAGE = "com.android.chrome"
    private val BETA_PACKAGE = "com.chrome.beta"
    private val DEV_PACKAGE = "com.chrome.dev"

    /**
     * Queries with GET_RESOLVED_FILTER so each ResolveInfo carries its matching filter; without
     * that flag no handler would pass the filter check. A RuntimeException from the package
     * manager is logged and counts as no specialized handler, which lets the fixed package order
     * decide.
     */
    private fun hasSpecializedHandler(context: Context, intent: Intent): Boolean {
        try {
            val pm: PackageManager = context.packageManager
            val handlers: List<ResolveInfo>? =
                pm.queryIntentActivities(
                    intent, PackageManager.GET_RESOLVED_FILTER
                )
            if (handlers != null && handlers.isNotEmpty()) {
                for (resolveInfo in handlers) {
                    val filter: IntentFilter? = resolveInfo.filter
                    // A handler counts only if its filter names both data authorities and paths,
                    // meaning it claims specific links rather than all web URLs.
                    if (filter == null || filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                    // The first handler that passes both checks ends the search with true.
                    if (resolveInfo.activityInfo == null) continue
                    return true
                }
            }
        } catch (e: RuntimeException) {
            Log.e(TAG, "Runtime exception while getting specialized handlers")
        }

        return false
    }

    private const val TAG = "CustomTabsHelper"

    /**
     * Must pair with endTraceSection on the same thread. Both check the same API level, so below
     * 18 neither does anything and the pairing still holds.
     */
    @JvmStatic
    fun beginTraceSection(traceName: String) {
        if (PlatformInfo.SDK_INT >= 18) {
            Trace.beginSection(traceName)
            return
        }
    }

    /**
     * Reads ConfigStore.DEFAULT again on every call; nothing is cached here.
     */
    override fun createConfig(): Any? {
        return ConfigStore.DEFAULT
                .get()
                .value()
    }

    /**
     * message must be a RemoteCallback, or the cast throws ClassCastException before dispatch
     * runs.
     */
    @Throws(RemoteException::class)
    override fun onMessage(message: Any) {
        (message as RemoteCallback)
            .dispatch()
    }

    /**
     * Every call returns a new array of new extractors, always in this order.
     */
    override fun createHandlers(): Array<ContainerExtractor> =
            arrayOf(PrimaryExtractor(), SecondaryExtractor(), TertiaryExtractor())

    /**
     * The return type Nothing lets callers use it where a value is expected, such as after an
     * elvis. Example: a value of 3000000000 exceeds the Int maximum 2147483647, and the message
     * names the value and name.
     */
    @JvmStatic
    fun throwIntOverflow(value: Long, name: String): Nothing =
            throw IllegalArgumentException(
                "Long value " + value +
                        " of " + name + " doesn't fit into 32-bit integer"
            )


    /**
     * Created once when the object initializes and shared by every caller, like listenerPool.
     */
    @JvmField
    val taskDispatcher = TaskDispatcher(1)

    /**
     * Matching is exact and case-sensitive, and 4 and 6 are never returned. Example: "Banner_ad"
     * gives 5, not 1.
     */
    @JvmStatic
    fun adTypeToCode(str: String): Int {
        // Any unlisted type maps to 5.
        return when (str) {
            "banner_ad" -> 1
            "interaction" -> 2
            "open_ad" -> 3
            "rewarded_video" -> 7
            "fullscreen_interstitial_ad" -> 8
            "draw_ad" -> 9
            else -> 5
        }
    }

    @JvmStatic
    fun Any?.equalsNullable(other: Any?): Boolean {
        // The identity check makes two nulls equal, and the null check makes null unequal to
        // anything else.
        if (this === other) return true
        if (this == null) return false
        return this.equals(other)
    }

    /**
     * Being inline, the loop is copied into each caller. A true result means this call made the
     * switch from expect to update.
     */
    @JvmStatic
    inline fun <T, V> AtomicReferenceFieldUpdater<T, V>.casLoop(obj: T, expect: V, update: V): Boolean {
        while (true) {
            if (compareAndSet(obj, expect, update)) return true
            // The attempt is retried while the field still holds expect by identity; false is
            // returned only once it holds another reference.
            if (get(obj) !== expect) return false
        }
    }

    /**
     * Collections.singleton gives an immutable one-element set and accepts null, so a null
     * receiver gives a set holding null.
     */
    @JvmStatic
    fun Any?.singletonSet(): Set<Any?> = Collections.singleton(this)

    /**
     * toSet keeps first-seen order and drops duplicates. Example: arguments 1, 1, 2 give {1, 2}.
     * No arguments give the shared empty set.
     */
    @JvmStatic
    fun setOf(vararg array: Any?): Set<Any?>{
        return if (array.size > 0) array.toSet() else emptySet()
    }

    /**
     * Consumes 4 bytes; with fewer remaining, buffer.get throws BufferUnderflowException. Results
     * range from -2.0 to just under 2.0.
     */
    @JvmStatic
    fun readFixed230(buffer: ByteBuffer): Double {
        val bytes = ByteArray(4)
        buffer.get(bytes)
        // Bytes are assembled big-endian whatever the buffer's order. The masks strip the sign
        // extension from toInt, but the top byte keeps the sign. Example: 40 00 00 00 is 2^30,
        // giving 1.0; C0 00 00 00 gives -1.0.
        val intVal =
            (bytes[0].toInt() shl 24 and (0xFF000000).toInt()
                    or (bytes[1].toInt() shl 16 and 0xFF0000) or
                    (bytes[2].toInt() shl 8 and 0xFF00) or
                    (bytes[3].toInt() and 0xFF))
        return intVal / 1073741824.0 // 2^30
    }

    /**
     * Results range from -32768.0 to just under 32768.0, in steps of 1/65536.
     */
    @JvmStatic
    fun readFixed1616(buffer: ByteBuffer): Double {
        val bytes = ByteArray(4)
        buffer.get(bytes)
        // Same signed big-endian assembly as readFixed230. Example: 00 01 80 00 is 98304, and
        // 98304 / 65536 = 1.5.
        val intVal =
            (bytes[0].toInt() shl 24 and (0xFF000000).toInt() or
                    (bytes[1].toInt() shl 16 and 0xFF0000) or
                    (bytes[2].toInt() shl 8 and 0xFF00) or
                    (bytes[3].toInt() and 0xFF))
        return intVal / 65536.0 // 2^16
    }

    /**
     * Consumes 4 bytes and always returns a value from 0 to 4294967295, which readUInt64 relies on
     * for both halves.
     */
    @JvmStatic
    fun readUInt32(buffer: ByteBuffer): Long {
        val l: Long = buffer.getInt().toLong()
        // getInt is signed and uses the buffer's byte order; adding 2^32 maps negatives back, e.g.
        // -1 becomes 4294967295.
        return if (l < 0) l + 0x100000000L else l
    }

    @JvmField
    val listenerPool: ListenerPool = ListenerPool(2)
}
