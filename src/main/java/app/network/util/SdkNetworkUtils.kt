/*
 * Top-level helpers for the network layer: Android view and coroutine extensions, a TLS name
 * mapping, a vector path parser, and EventSink extensions that time and report requests and
 * events. parsePathData cuts the string at each command letter found by nextStart, getFloats reads
 * each segment's numbers, and copyFloatArray trims the result. The timing helpers subtract a
 * caller-supplied start from SystemClock.elapsedRealtime, so that start must come from the same
 * clock. ensureInitialized and initializeService are @Synchronized top-level functions, so both
 * lock the same file class and never run at the same time.
 */
package app.network.util

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleCoroutineScope
import app.checker.RegistrationChecker
import app.config.ConfigHolder
import app.event.ApiUsageEvent
import app.event.ErrorEvent
import app.event.Event
import app.event.EventSink
import app.eventfilter.FilterEvent
import app.graphics.PathDataNode
import app.lifecycle2.LifecycleExceptionHandler
import app.lifecycle2.noOp
import app.metrics.NetworkRequestRecord
import okhttp3.TlsVersion
import app.startup.SdkInitEvent
import app.tasks.DispatchTask
import app.view.ViewTag
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Volatile @JvmField var cachedVersion: String? = null
@Volatile @JvmField var cachedInstallId: String? = null

// 以固定 id 将标签绑定到视图上
fun View.setTagSafely(tag: ViewTag?) {
    // A null tag stores null under this key, so a later getTag with the same id returns null.
    setTag(2131362679, tag)
}

// 连接有效且未设置提示文字时，沿父视图链向上遍历
fun InputConnection?.shouldProcessTextInput(
    editorInfo: EditorInfo, view: View) {
    if (this != null && editorInfo.hintText == null) {
        var parent: ViewParent? = view.parent
        // The walk stops at the first ancestor that is not a View, such as the root's non-View
        // parent or null for a detached view.
        while (parent is View) {
            parent = (parent as View).parent
        }
    }
}

// 在作用域内启动协程；未传入异常处理器时使用默认的 LifecycleExceptionHandler
fun LifecycleCoroutineScope.launchGuarded(handler: CoroutineExceptionHandler? = null, fn: suspend CoroutineScope.() -> Unit) {
    // fn runs with the launched coroutine as its receiver, so coroutines it launches become
    // children of that coroutine.
    launch(handler ?: LifecycleExceptionHandler(CoroutineExceptionHandler.Key, this, noOp)) { fn.invoke(this) }
}

// 将 Java 的 TLS 版本名映射为 TlsVersion 枚举，未知名称抛出异常
fun mapTlsVersionToEnum(javaName: String): TlsVersion = when (javaName) {
    "TLSv1" -> TlsVersion.TLS_1_0
    "TLSv1.1" -> TlsVersion.TLS_1_1
    "TLSv1.2" -> TlsVersion.TLS_1_2
    "SSLv3" -> TlsVersion.SSL_3_0
    "TLSv1.3" -> TlsVersion.TLS_1_3
    else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
}

// 深拷贝路径节点数组，每个节点都重新复制一份
fun Array<PathDataNode>.deepCloneNodes() = Array(size) { PathDataNode(this[it]) }

fun defaultViewModelInstance(clazz: Class<out ViewModel>): ViewModel = try {
    // getDeclaredConstructor also finds a non-public no-arg constructor, but newInstance on it
    // fails with IllegalAccessException, which is wrapped below.
    val declaredConstructor = clazz.getDeclaredConstructor()
    declaredConstructor.newInstance()
} catch (e: NoSuchMethodException) {
    throw RuntimeException("Cannot create an instance of $clazz", e)
} catch (e: InstantiationException) {
    throw RuntimeException("Cannot create an instance of $clazz", e)
} catch (e: IllegalAccessException) {
    throw RuntimeException("Cannot create an instance of $clazz", e)
}

// 将路径字符串按命令字母拆分，解析为 PathDataNode 数组
fun parsePathData(str: String): Array<PathDataNode> {
    val list = ArrayList<PathDataNode>()
    // The search starts at 1 so the leading command letter is not taken as a boundary. Example
    // "M1,2L3,4Z" yields segments "M1,2" and "L3,4", then the loop ends with start at the Z.
    var end = 1
    var start = 0
    while (end < str.length) {
        val next: Int = nextStart(str, end)
        // The predicate trims whitespace and control characters.
        val substring = str.substring(start, next).trim { it <= ' ' }
        if (substring.isNotEmpty()) {
            val type = substring[0]
            val floats = if (type == 'z' || type == 'Z') {
                FloatArray(0)
            } else {
                getFloatArray(substring)
            }
            list.add(PathDataNode(type, floats))
        }
        start = next
        end = next + 1
    }
    // A final lone command such as the trailing Z is never reached inside the loop, so it is added
    // here. An empty string adds nothing.
    if (end - start == 1 && start < str.length) {
        list.add(PathDataNode(str[start], FloatArray(0)))
    }
    return list.toTypedArray()
}

@Suppress("NOTHING_TO_INLINE")
private inline fun getFloatArray(str : String) : FloatArray {
    val floatArray = try {
        getFloats(str)
    } catch (e: NumberFormatException) {
        // The message includes the whole segment, command letter included.
        throw RuntimeException("error in parsing \"$str\"", e)
    }
    return floatArray
}

// 解析命令字符之后的数值；空格、逗号、非指数位置的负号及第二个小数点都会结束当前数值
private fun getFloats(str: String): FloatArray {
    var count = 0
    var startPos = 1
    // Each number needs at least one character, so the string length is an upper bound on the
    // count.
    val results = FloatArray(str.length)
    while (startPos < str.length) {
        var isPrevExp = false
        var seenDot = false
        var endFound = false
        var endWithNegOrDot = false
        var endPos = startPos
        while (endPos < str.length) {
            val c = str[endPos]
            when (c) {
                ' ', ',' -> {
                    isPrevExp = false
                    endFound = true
                }
                // Scientific notation
                'E', 'e' -> isPrevExp = true
                '-' -> {
                    // 不在开头且前一个字符不是指数符号时，负号属于下一个数
                    if (endPos != startPos && !isPrevExp) {
                        endFound = true
                        endWithNegOrDot = true
                    }
                    isPrevExp = false
                }
                '.' -> {
                    if (!seenDot) {
                        seenDot = true
                    } else {
                        // 第二个小数点属于下一个数
                        endFound = true
                        endWithNegOrDot = true
                    }
                    isPrevExp = false
                }
                else -> isPrevExp = false
            }
            if (endFound) {
                break
            }
            endPos++
        }
        // Adjacent separators such as "1,,2" give empty spans, which are skipped.
        if (startPos < endPos) {
            results[count] = str.substring(startPos, endPos).toFloat()
            count++
        }
        // A number ended by '-' or '.' keeps that character for the next number. Example "l-1.5.5"
        // gives -1.5, then restarts at ".5", giving 0.5. In "2e-3" the '-' follows 'e', so it
        // stays in the same number.
        startPos = if (endWithNegOrDot) endPos else endPos + 1
    }
    return copyFloatArray(results, count)
}

fun copyFloatArray(original: FloatArray, newLength: Int): FloatArray {
    if (newLength < 0) {
        throw IllegalArgumentException()
    }
    val length = original.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    val copy = FloatArray(newLength)
    // Only the overlap is copied; if newLength is larger, the extra slots stay 0f.
    val min = newLength.coerceAtMost(length)
    System.arraycopy(original, 0, copy, 0, min)
    return copy
}

private fun nextStart(s: String, end: Int): Int {
    var i = end
    while (i < s.length) {
        val c = s[i]
        // Note that 'e' or 'E' are not valid path commands, but could be
        // used for floating point numbers' scientific notation.
        // Therefore, when searching for next command, we should ignore 'e'
        // and 'E'.
        if (((c - 'A') * (c - 'Z') <= 0 || (c - 'a') * (c - 'z') <= 0) && c != 'e' && c != 'E') {
            return i
        }
        i++
    }
    // With no command left, the string length is returned, so the caller's segment runs to the
    // end.
    return i
}

@Suppress("NOTHING_TO_INLINE")
inline fun Long.checkNonNegative(message : String) {
    // Zero passes. Example -5L with "timeout" throws "timeout (-5) must be >= 0".
    if (this < 0) {
        throw IllegalArgumentException("$message ($this) must be >= 0")
    }
}

/**
 * 按配置选择检查器，检查结果非空时注册并返回 true；出错时上报异常并返回 false
 */
@Synchronized
fun ensureInitialized(context: Context, status: String): Boolean {
    // The setting is read again on every call.
    val checker = if (ConfigHolder.settings.enabled) {
        RegistrationChecker(2)
    } else {
        RegistrationChecker(3)
    }

    val result = try {
        // Any non-null check result leads to registration; a null result returns false without
        // registering.
        checker.check(null, context, status)?.let {
            SdkRegistry.register(context, status)
            true
        } ?: false
    } catch (e: Throwable) {
        try {
            e.printStackTrace()
        } catch (e1: Throwable) {
            // 上报失败时忽略
        }
        false
    }

    return result
}

// 记录请求耗时、路径与结果，/simulator/ 下的路径不记录
fun EventSink?.recordRequestMetrics(
    url: URL, startRealTime: Long, statusCode: Int, responseMsg: String) {
    this?.let {
        // A null path counts as outside /simulator/ and is recorded.
        if (url.path == null || !url.path.startsWith("/simulator/")) {
            val apiCallRecord = NetworkRequestRecord()
            val realTime = SystemClock.elapsedRealtime()
            // Example: start 1000 and now 1250 give 250 ms.
            apiCallRecord.durationMs = realTime - startRealTime
            apiCallRecord.path = url.apiPathName()
            // For 200 the status code and message are left unset.
            if (statusCode != 200) {
                apiCallRecord.statusCode = statusCode
                apiCallRecord.message = responseMsg
            }
            // Any code other than 200, including other 2xx codes, is recorded as 0.
            apiCallRecord.success = if (statusCode == 200) 1 else 0
            it.track(apiCallRecord)
        }
    }
}

// 取路径的最后一段，按 Java 的 split 规则丢弃末尾空段
private fun URL.apiPathName() = if (TextUtils.isEmpty(path)) {
    ""
} else if (path.contains("/")) {
    // "/v1/users/" splits to ["", "v1", "users", ""], so "users" is returned. For "/", all parts
    // are empty and the path itself is returned.
    val split =  path.split("/").dropLastWhile { it.isEmpty() }
    if (split.isEmpty()) path else split[split.size - 1]
} else path

// 上报异常事件
@Suppress("NOTHING_TO_INLINE")
inline fun EventSink?.recordError(error: Throwable) {
    // A null sink drops the error.
    this?.track(ErrorEvent(error))
}

// 按事件类型生成带耗时的事件并上报，未知类型忽略
fun EventSink?.recordEvent(eventType: String, eventInfo: String?, start: Long) {
    // The end time is taken before the type is checked, so unknown types are timed and then
    // dropped.
    val end: Long = SystemClock.elapsedRealtime()
    val event: Event? = when (eventType) {
        "sdk_init" -> SdkInitEvent(end - start)
        "api_usage" -> ApiUsageEvent(eventInfo, end - start)
        else -> null
    }
    event?.let { this?.track(it) }
}

// 上报带级别的过滤事件
fun EventSink?.recordMetrics(start: Long, name: String?, eventId: Int) {
    // A null name becomes an empty string, and eventId is stored as the level after construction.
    this?.track(FilterEvent(start, name ?: "").apply { level = eventId })
}

/**
 * 解析服务地址，非空时保存，随后在新线程中执行分发任务
 */
@Synchronized
fun initializeService(context: Context?, provider: ServiceUrlProvider?, serviceKey: String?, value: String?) {
    // Missing arguments end the call quietly; value may be null.
    if (context == null || provider == null || serviceKey == null) return

    val resolve = provider.resolve(serviceKey)
    // A null or empty address is not stored.
    if (!TextUtils.isEmpty(resolve)) {
        SdkRegistry.put(context, resolve, value)
    }

    // The dispatch thread starts whether or not an address was stored, and gets the resolved value
    // as is.
    Thread(DispatchTask(resolve, context, 7, false)).start()
}
