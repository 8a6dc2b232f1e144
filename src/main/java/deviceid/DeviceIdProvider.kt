/*
 * Reads a device identifier string in getOaid by one of three routes chosen by providerType: a
 * bound Binder service, a content-provider query, or a cached value gated by a system property and
 * refreshed through a worker thread. The companion object holds the process-wide state those
 * routes share: the singleton, the worker HandlerThread and its handler, the cached identifier
 * slots and LOCK. getInstance must run before syncOaidMessage, because it creates workHandler. The
 * companion also holds unrelated helpers for emoji-aware deletion, protocol-list encoding and a
 * sorted suffix-table search. Most interface overrides are no-ops, return constants or throw.
 */
package deviceid

import okhttp3.Protocol

import com.bumptech.glide.load.engine.Resource
import drm.UnsupportedMediaCrypto

import disposal.Releasable
import com.bumptech.glide.load.Options
import cache.DiskFileCache

import pool.MemoryBlock
import pool.ReturnedBlock
import codec.ResourceFileEncoder
import pool.MemoryBlockPool

import cache.CacheKeyUpdater

import drm.DrmSessionSource
import androidx.media3.exoplayer.drm.ExoMediaDrm.ProvisionRequest
import androidx.media3.exoplayer.drm.ExoMediaDrm.KeyRequest
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil

import drm.MediaCryptoFactory

import okio.Buffer

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaDrmException
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.os.Parcel
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection

import strings.StringTable

import com.taldatra.lianyu.ui.course.CourseWebViewActivity

import app.login.LoginLauncher

import service.OaidServiceConnection

import app.api.UserSession

import sql.SqlHelper

import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * providerType picks the getOaid route: 22 binds a service, 23 queries a content provider, and any
 * other value uses the system-property path. Apart from getOaid and the Bitmap and MediaCodecList
 * delegates, the overrides below do nothing, return a fixed value or throw.
 */
class DeviceIdProvider(@JvmField val providerType: Int) : oaid.OaidSource, pool.BitmapPool, codecs.CodecList, DiskFileCache, MemoryBlockPool, ResourceFileEncoder, CacheKeyUpdater, DrmSessionSource, timing.TimestampMapper, MediaCryptoFactory, Releasable {
    override fun getOaid(context: Context?): String? {
        when (this.providerType) {
            22 -> {
                // 绑定 OAID 服务并通过 Binder 读取
                val connection = OaidServiceConnection(0)
                // setPackage makes the intent explicit, which bindService requires on current
                // Android versions for service intents.
                val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
                intent.setPackage("com.huawei.hwid")
                var oaid: String? = null
                // Case 22 requires a non-null context, because context!! throws otherwise.
                if (context!!.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        val binder = connection.getBinder()
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            // The remote side checks this interface token before it handles the
                            // transaction.
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                            binder.transact(1, data, reply, 0)
                            // A remote exception is rethrown here and falls into the catch below,
                            // so the result is null.
                            reply.readException()
                            oaid = reply.readString()
                        } finally {
                            // Both Parcels are recycled in finally, so they go back to the pool
                            // even when transact or readString throws.
                            reply.recycle()
                            data.recycle()
                        }
                    } catch (e: Exception) {
                        // The outer finally still runs, so the service is unbound before null is
                        // returned.
                        return null
                    } finally {
                        // This runs on both the success and failure paths, but only once
                        // bindService has succeeded.
                        context.unbindService(connection)
                    }
                }
                return oaid
            }
            23 -> {
                // 通过内容提供者查询
                var oaid: String? = null
                // With a null context this route returns null without querying.
                if (context != null) {
                    var uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
                    var cursor = context.contentResolver.query(uri, null, null, null, null)
                    if (cursor != null) {
                        // Only the first row is read. A cursor with no rows leaves oaid null.
                        if (cursor.moveToNext()) {
                            oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"))
                        }
                        cursor.close()
                    }
                }
                return oaid
            }
            else -> {
                // getInstance sets up the worker and identifierSupported on its first call. If the
                // system property is not "1", this route returns null.
                if (context != null) {
                    getInstance(context)
                    if (identifierSupported) {
                        getInstance(context)
                        if (identifierSupported) {
                            var devidString = cachedOaid
                            // On a cache miss, syncOaidMessage(0) blocks for up to two seconds and
                            // then copies cachedVaid into cachedOaid.
                            if (devidString == null) {
                                syncOaidMessage(0)
                                // The observer is registered once per process. oaidObserver stays
                                // non-null afterwards, so later misses skip registration.
                                // appContext was set by getInstance, so ctx is non-null here.
                                if (oaidObserver == null) {
                                    val ctx = appContext
                                    oaidObserver = OaidObserver(sInstance, 0)
                                    var vivoOaid = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
                                    ctx!!.contentResolver.registerContentObserver(vivoOaid, true, oaidObserver!!)
                                }
                                // This value is reread after the sync. It is still null if the
                                // wait timed out or no value arrived.
                                devidString = cachedOaid
                            }
                            return devidString
                        }
                    }
                }

                return null
            }
        }
    }

    /**
     * Example: mapCode(7) returns 6, and any other code, such as 0, returns 3.
     */
    fun mapCode(code: Int): Int {
        return if (code == 7) 6 else 3
    }

    companion object {

        @JvmField
        var sDefaultInstance: DeviceIdProvider? = null

        /**
         * A null sqlHelper is the signal for getInstance to run its one-time setup of the worker
         * thread, handler and support flag.
         */
        @Volatile
        @JvmField
        var sqlHelper: SqlHelper? = null

        /**
         * This field is volatile so the double-checked creation in getInstance sees a fully
         * published instance.
         */
        @Volatile
        @JvmField
        var sInstance: DeviceIdProvider? = null

        /**
         * getOaid returns this value. Within this file it is written only by syncOaidMessage with
         * type 0.
         */
        @JvmField
        var cachedOaid: String? = null

        /**
         * This is the slot syncOaidMessage reads after its wait. Here it is only copied into
         * cachedOaid or cleared.
         */
        @JvmField
        var cachedVaid: String? = null

        /**
         * syncOaidMessage dereferences this with !!, so calling it before getInstance throws
         * NullPointerException.
         */
        @JvmField
        var workHandler: WorkHandler? = null

        @JvmField
        var workThread: HandlerThread? = null

        @JvmField
        var oaidObserver: OaidObserver? = null

        /**
         * This is true only when the system property read in initIdentifierSupport equals "1".
         */
        @JvmField
        var identifierSupported = false

        /**
         * The application context is stored rather than the caller's, so a passed Activity is not
         * retained.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * syncOaidMessage waits on this monitor. wait releases it, so another thread can take it
         * and notify to end the wait early.
         */
        @JvmField
        val LOCK = Any()

        /**
         * When no user is logged in, this launches the login screen and returns without opening
         * the course page.
         */
        @JvmStatic
        fun openCourseWebView(context: Context, courseId: String, title: String?, courseType: Int, pageType: String) {
            if (!UserSession.isLoggedIn()) {
                LoginLauncher.launch(context)
                return
            }

            // The extra keys come from StringTable.decode, so the receiving activity must read the
            // same decoded keys.
            val intent = Intent(context, CourseWebViewActivity::class.java).apply {
                putExtra(StringTable.decode(-3656669505536231805L), courseId)
                putExtra(StringTable.decode(-3656669522716100989L), courseType)
                putExtra(StringTable.decode(-3656669535601002877L), title)
                putExtra(StringTable.decode(-3656669561370806653L), pageType)
            }

            context.startActivity(intent)
        }

        /** The typeface of the fetched font [results] (AndroidX's TypefaceCompat), for the emoji font loader. */
        @JvmStatic
        fun buildTypeface(context: Context, results: Array<fonts.UiElement>, style: Int): android.graphics.Typeface? =
            androidx.core.graphics.TypefaceCompat.createFromFontInfo(context, null, results.map {
                // A null uri becomes Uri.EMPTY. Each entry uses font index 0, weight 400 and
                // non-italic, and carries over its statusCode as the result code.
                androidx.core.provider.FontsContractCompat.FontInfo(it.uri ?: Uri.EMPTY, 0, 400, false, it.statusCode)
            }.toTypedArray(), style)

        /**
         * Creates the singleton and then, separately, the worker thread, handler and SqlHelper.
         * Each step is guarded by double-checked locking on the class.
         */
        @JvmStatic
        fun getInstance(context: Context): DeviceIdProvider? {
            if (sInstance == null) {
                synchronized(DeviceIdProvider::class.java) {
                    appContext = context.applicationContext
                    // The check is repeated inside the lock, so two racing first callers create
                    // only one instance.
                    if (sInstance == null) sInstance = DeviceIdProvider(0)
                }
            }
            if (sqlHelper == null) {
                synchronized(DeviceIdProvider::class.java) {
                    // A thread that waited for the lock while another finished setup returns here
                    // without building a second worker.
                    if (sqlHelper != null) return sInstance
                    appContext = context.applicationContext
                    // The thread must be started before its looper is read. getLooper returns null
                    // for a thread that is not alive.
                    workThread = HandlerThread("SqlWorkThread").apply { start() }
                    workHandler = WorkHandler(workThread!!.looper)
                    sqlHelper = SqlHelper(12).apply {
                        this.context = appContext
                    }
                    // The support flag is read once per process, inside this one-time block.
                    initIdentifierSupport()
                }
            }
            return sInstance
        }

        /**
         * 判断当前虚拟机是否为 Dalvik
         */
        @JvmStatic
        fun isDalvik(): Boolean {
            // The comparison is an exact, case-sensitive match. A missing property yields false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /**
         * inputConnection.deleteSurroundingText
         */
        @JvmStatic
        fun deleteSurroundingText(inputConnection: InputConnection?, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            var start: Int
            var end: Int
            if (editable != null && inputConnection != null) {
                if (beforeLength >= 0 && afterLength >= 0) {
                    start = Selection.getSelectionStart(editable)
                    end = Selection.getSelectionEnd(editable)
                    if (start != -1 && end != -1) {
                        if (start != end) {
                            // A non-empty selection is never handled here.
                            return false
                        } else {
                            val newStart: Int
                            val newEnd: Int
                            if (inCodePoints) {
                                newStart = getNewStart(start, editable, beforeLength)
                                newEnd = getNewEnd(end, editable, afterLength)
                                // An unpaired surrogate at either end makes the code-point count
                                // ambiguous, so the call gives up.
                                if (newStart == -1 || newEnd == -1) {
                                    return false
                                }
                            } else {
                                // UTF-16 units are clamped to the range from 0 to the text length.
                                newStart = Math.max(start - beforeLength, 0)
                                newEnd = Math.min(end + afterLength, editable.length)
                            }

                            end = newEnd
                            start = newStart

                            val spans = editable.getSpans(start, end, emoji.EmojiSpan::class.java)
                            if (!spans.isNullOrEmpty()) {
                                val spanCount = spans.size
                                for (index in 0 until spanCount) {
                                    val span = spans[index]
                                    val spanStart = editable.getSpanStart(span)
                                    val spanEnd = editable.getSpanEnd(span)
                                    // The range grows to cover each overlapping span fully, so no
                                    // part of an emoji is left behind.
                                    start = Math.min(spanStart, start)
                                    end = Math.max(spanEnd, end)
                                }
                                start = maxOf(start, 0)
                                end = minOf(end, editable.length)
                                // The batch edit makes the input method see the deletion as one
                                // change.
                                inputConnection.beginBatchEdit()
                                editable.delete(start, end)
                                inputConnection.endBatchEdit()

                                return true
                            }
                        }
                    }
                }
            }

            // This false is also reached when no EmojiSpan overlaps the range, leaving the text
            // untouched.
            return false

        }

        /**
         * 按码点向前移动，遇到不成对的代理字符时返回 -1
         */
        private fun getNewStart(start: Int, editable: Editable, beforeLength: Int): Int {
            // Walks left, counting a surrogate pair as one code point. Example: in "a😀" with start
            // 3 and beforeLength 1, index 2 is low, index 1 is high, and 1 is returned.
            var remaining = Math.max(beforeLength, 0)
            val length = editable.length
            // A start outside the range from 0 to the length returns -1.
            if (start < 0 || length < start || remaining < 0) {
                return -1
            }
            var index = start
            var waitingForHigh = false
            while (true) {
                if (remaining == 0) {
                    return index
                }
                index--
                if (index < 0) {
                    // Running out of text clamps the result to 0, unless half of a pair is
                    // pending.
                    return if (waitingForHigh) -1 else 0
                }
                val ch = editable[index]
                if (waitingForHigh) {
                    if (!Character.isHighSurrogate(ch)) {
                        return -1
                    }
                    remaining--
                    waitingForHigh = false
                    continue
                }
                if (!Character.isSurrogate(ch)) {
                    remaining--
                    continue
                }
                if (Character.isHighSurrogate(ch)) {
                    // A high surrogate met with no low surrogate after it is unpaired.
                    return -1
                }
                waitingForHigh = true
            }
        }

        /**
         * 按码点向后移动，遇到不成对的代理字符时返回 -1
         */
        private fun getNewEnd(end: Int, editable: Editable, afterLength: Int): Int {
            // Mirrors getNewStart going right. Example: in "😀b" with end 0 and afterLength 1,
            // indices 0 and 1 form one pair and 2 is returned.
            var remaining = Math.max(afterLength, 0)
            val length = editable.length
            if (end < 0 || length < end || remaining < 0) {
                return -1
            }
            var index = end
            var waitingForLow = false
            while (true) {
                if (remaining == 0) {
                    return index
                }
                if (index >= length) {
                    // Reaching the end of the text clamps the result to length, unless a low
                    // surrogate is still expected.
                    return if (waitingForLow) -1 else length
                }
                val ch = editable[index]
                if (waitingForLow) {
                    if (!Character.isLowSurrogate(ch)) {
                        return -1
                    }
                    remaining--
                    index++
                    waitingForLow = false
                    continue
                }
                if (!Character.isSurrogate(ch)) {
                    remaining--
                    index++
                    continue
                }
                if (Character.isLowSurrogate(ch)) {
                    // A low surrogate with no high surrogate before it is unpaired.
                    return -1
                }
                index++
                waitingForLow = true
            }
        }

        /**
         * 检测系统是否支持 OAID
         */
        @JvmStatic
        fun initIdentifierSupport() {
            // 使用反射读取系统属性
            var property: String? = "0"
            try {
                // SystemProperties.get(key, default) is a static method, so the receiver passed to
                // invoke is ignored.
                val systemProperties = Class.forName("android.os.SystemProperties")
                property = systemProperties.getMethod("get", String::class.java, String::class.java)
                    .invoke(systemProperties, "persist.sys.identifierid.supported", "unknown") as String?
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (t: Throwable) {
            }

            // A reflection failure leaves "0" and an unset property returns "unknown". Both make
            // the flag false.
            DeviceIdProvider.identifierSupported = "1" == property
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<*>): ByteArray {
            // Writes each name as one length byte followed by its UTF-8 bytes. Example: HTTP_1_1
            // and HTTP_2 give 8,"http/1.1",2,"h2", 12 bytes in all.
            val buffer = Buffer()
            val iterator = filterProtocols(protocols).iterator()
            while (iterator.hasNext()) {
                val next = iterator.next() as String
                buffer.writeByte(next.length)
                buffer.writeUtf8(next)
            }
            // Reading the whole size drains the buffer into a new array.
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun filterProtocols(protocols: List<*>): ArrayList<*> {
            val kept = ArrayList<Any?>()
            for (protocol in protocols) {
                // Entries equal to HTTP_1_0 are dropped. Every element must be a Protocol, or
                // the cast throws ClassCastException.
                if (protocol as Protocol != Protocol.HTTP_1_0) {
                    kept.add(protocol)
                }
            }
            val names = ArrayList<Any?>(kept.size)
            for (protocol: Any? in kept) {
                // The returned list holds the protocol strings, such as "h2", not Protocol
                // objects.
                names.add((protocol as Protocol).toString())
            }
            return names
        }

        /**
         * 在以换行分隔、按字节序排列的后缀表中二分查找由各段标签组成的域名
         */
        @JvmStatic
        fun findPublicSuffix(bytes: ByteArray, array: Array<ByteArray>, parentDomainCount: Int): String? {
            // Binary search over byte offsets. bytes must be newline-separated, sorted by unsigned
            // byte value and must end with a newline. The domain compared is
            // array[parentDomainCount..] joined with '.'. Example: with ["foo","co","uk"] and
            // parentDomainCount 1, the domain compared is "co.uk".
            var low = 0
            var high = bytes.size
            while (low < high) {
                var mid = (low + high) / 2
                // Moves back to the previous newline, or to -1 at the start, so lineStart is the
                // first byte of the line containing mid.
                while (mid > -1 && bytes[mid].toInt() != 10) {
                    mid--
                }
                val lineStart = mid + 1
                // The scan for the line end starts one byte past lineStart, so each line is
                // assumed to hold at least one byte.
                var offset = 1
                var lineEnd = lineStart + offset
                while (bytes[lineEnd].toInt() != 10) {
                    offset++
                    lineEnd = lineStart + offset
                }
                val lineLength = lineEnd - lineStart
                var labelIndex = parentDomainCount
                var expectDot = false
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult = 0
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        // 标签之间的 '.'
                        labelByte = 46
                        expectDot = false
                    } else {
                        // Bytes are compared as unsigned values to match the byte order of the
                        // table.
                        labelByte = array[labelIndex][labelByteIndex].toInt() and 0xff
                    }
                    compareResult = labelByte - (bytes[lineStart + lineByteIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) {
                        break
                    }
                    if (array[labelIndex].size != labelByteIndex) {
                        continue
                    }
                    if (labelIndex == array.size - 1) {
                        break
                    }
                    labelIndex++
                    expectDot = true
                    // Set to -1 because the dot step below increments it, so the next label starts
                    // at byte 0.
                    labelByteIndex = -1
                }
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        // A positive result means the domain sorts after this line, so the search
                        // continues past its newline.
                        low = lineEnd + 1
                        continue
                    }
                    val lineRemaining = lineLength - lineByteIndex
                    var labelsRemaining = array[labelIndex].size - labelByteIndex
                    for (index in labelIndex + 1 until array.size) {
                        labelsRemaining += array[index].size
                    }
                    // With an equal prefix, the remaining lengths decide: equal means an exact
                    // match, a longer domain goes right, and a shorter domain goes left through
                    // high = mid.
                    if (labelsRemaining >= lineRemaining) {
                        if (labelsRemaining <= lineRemaining) {
                            return String(bytes, lineStart, lineLength, StandardCharsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        /**
         * 同步消息
         */
        @JvmStatic
        fun syncOaidMessage(type: Int) {
            // Posts a what=11 request carrying "type" to the worker and then blocks this thread on
            // LOCK for up to two seconds.
            synchronized(LOCK) {
                val obtainMessage =
                    workHandler!!.obtainMessage()
                obtainMessage.what = 11
                val bundle = Bundle()
                bundle.putInt("type", type)
                // Types 1 and 2 also carry an "appid" entry set to null.
                if (type == 1 || type == 2) {
                    bundle.putString("appid", null)
                }
                obtainMessage.data = bundle
                workHandler!!.sendMessage(obtainMessage)
                val uptimeMillis = SystemClock.uptimeMillis()
                try {
                    (LOCK as Object).wait(2000L)
                } catch (e: InterruptedException) {
                    // An interrupt ends the wait early, and the elapsed-time check below still
                    // runs.
                    e.printStackTrace()
                }
                // An early wake-up counts as a reply. On a timeout, neither cache slot is changed.
                if (SystemClock.uptimeMillis() - uptimeMillis < 2000L) {
                    when (type) {
                        0 -> {
                            // Type 0 moves the reply from cachedVaid into cachedOaid and clears
                            // the slot. Types 1, 2 and 4 only clear it, and other types leave it
                            // alone.
                            cachedOaid = cachedVaid
                            cachedVaid = null
                        }
                        1 -> if (cachedVaid != null) {
                            cachedVaid = null
                        }
                        2 -> {
                            if (cachedVaid != null) {
                                cachedVaid = null
                            }
                            cachedVaid = null
                        }
                        4 -> {
                            cachedVaid = null
                        }
                        else -> {}
                    }
                }
            }
        }


    }

    override fun closeSessionBytes(sessionId: ByteArray) {}

    override fun release() = Unit
    /**
     * A new empty block is returned for every call, whatever size and type are asked for.
     */
    override fun allocate(size: Int, type: Int): MemoryBlock {
        return pool.EmptyMemoryBlock()
    }

    override fun recycle(item: ReturnedBlock) {

    }

    override fun trim() {

    }

    /**
     * This reports a fixed size of 1 regardless of allocations.
     */
    override fun getPoolSize(): Int {
        return 1
    }

    /**
     * Like the other key, session-restore and provisioning calls below, this always throws
     * IllegalStateException.
     */
    override fun restoreKeys(response: ByteArray) {
        throw IllegalStateException()
    }

    override fun restoreKeySet(sessionId: ByteArray, keySetId: ByteArray) {
        throw IllegalStateException()
    }

    override fun getProvisionRequest(): ProvisionRequest {
        throw IllegalStateException()
    }

    override fun closeSession() {

    }

    /**
     * Returning null means every lookup is a cache miss.
     */
    override fun getFile(key: com.bumptech.glide.load.Key): File? {
        return null
    }

    override fun getPriority(options: Options?): Int {
        return  1
    }

    override fun getKeyRequest(initData: ByteArray?, dataList: List<*>?, keyType: Int, parameters: HashMap<*, *>?): KeyRequest {
        throw IllegalStateException()
    }

    override fun setOnEventListener(listener: androidx.media3.exoplayer.drm.ExoMediaDrm.OnEventListener?) {
    }

    /**
     * The writer is ignored, so nothing is written to the cache.
     */
    override fun addListener(
        key: com.bumptech.glide.load.Key?,
        listener: com.bumptech.glide.load.engine.cache.DiskCache.Writer?
    ) {
    }

    override fun provideKeyResponse(keySetId: ByteArray, response: ByteArray): ByteArray {
        throw IllegalStateException()
    }

    override fun openSession(): ByteArray {
        // The MediaDrmException signals to a caller that catches it that no session can be opened.
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun writeBufferToFile(
        resource: Any,
        file: File,
        options: Options?
    ): Boolean {
        // resource must be a Resource wrapping a GifDrawable. Any other type throws
        // ClassCastException, which is not caught.
        val drawable = (resource as Resource<*>).get() as GifDrawable
        return try {

            // The read-only view has its own position, so writing the file leaves the drawable's
            // buffer position unchanged.
            ByteBufferUtil.toFile(
                drawable.buffer.asReadOnlyBuffer(),
                file
            )


            true
        } catch (e: IOException) {
            // Only IOException is turned into false.
            false
        }
    }

    override fun setEventHandler(level: Int) {
    }

    /**
     * The digest is left unchanged.
     */
    override fun updateDigest(data: ByteArray?, value: Any?, digest: MessageDigest?) {
    }

    /**
     * index must be from 0 until getCodecCount().
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    /**
     * Timestamps pass through unchanged.
     */
    override fun adjustTimestamp(timeUs: Long): Long {
        return timeUs
    }

    override fun parseKeys(sessionId: ByteArray?): Map<*, *> {
        throw IllegalStateException()
    }

    override fun requiresSecureDecoderComponent(
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        // The capabilities are not examined, so a secure decoder is never reported as required.
        return false
    }

    override fun requiresSecureDecoder(mimeType: String?, sessionId: ByteArray?): Boolean {
        throw IllegalStateException()
    }

    override fun createDrmSession(sessionId: ByteArray?): androidx.media3.decoder.CryptoConfig {
        throw IllegalStateException()
    }

    /**
     * The bitmap is recycled immediately and must not be drawn afterwards.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        // A null config throws NullPointerException through config!!.
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun isCryptoSchemeSupported(): Boolean {
        return false
    }

    override fun isSecurePlaybackSupported(mediaSessionId: String, mimeType: String, codecCapabilities: MediaCodecInfo.CodecCapabilities):Boolean {
        // This is true only for exactly "secure-playback" and "video/avc". codecCapabilities is
        // not examined.
        return "secure-playback" == mediaSessionId && "video/avc" == mimeType
    }

    override fun createMediaCrypto(): Any {
        // A new UnsupportedMediaCrypto is returned on every call.
        return UnsupportedMediaCrypto()
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun createPooledBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        // Like createBitmap, this allocates a fresh bitmap each time rather than reusing one.
        return Bitmap.createBitmap(width, height, config!!)
    }

}
