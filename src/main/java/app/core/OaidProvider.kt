/*
 * Converts a system-service binder into a client for one of two device-identifier AIDL interfaces,
 * picked by `type`, and reads identifiers from it with raw Parcel transactions. The calls go in
 * order: `asInterface` turns the `IBinder` into a client object, then `readIds` takes that object
 * and returns either a single string (`type` 1) or a `Pair` of identifier and flag. `getOaid` is a
 * separate path that queries a content provider directly. The companion holds helpers that don't
 * use `type`: opening the chat screen and one-time analytics setup.
 */
package app.core

import oaid.OaidResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Pair
import app.aidl.StringDeviceIds
import app.aidl.StringDeviceIdsProxy
import app.core.Wrapper
import app.aidl.WrapperProxy
import app.binder.BinderProvider
import app.callback.Action
import app.config.ConfigDefaults
import app.event.ObserverRegistry
import app.event.OaidSource
import app.sdk.AnalyticsConfig
import app.sdk.AnalyticsSdk
import app.wrapper.KeyChange
import app.network.util.AppContextHolder
import strings.StringTable
import com.taldatra.lianyu.App
import com.taldatra.lianyu.ui.chat.ChatDetailActivity
import com.umeng.commonsdk.UMConfigure
import logging.Logger

/**
 * OAID API提供者实现
 * type参数可以是:
 * 1 -> 通过 com.asus.msa.SupplementaryDID.IDidAidlInterface 获取
 * 其他 -> 通过 OpenDeviceIdentifierService 获取
 * 
 * 该类也实现了BinderProvider接口，用于把IBinder转换为服务接口并读取设备标识
 */
class OaidProvider(private val type: Int) : OaidSource, BinderProvider {
    
    /**
     * Helpers callable without an instance; none of them reads the provider's `type`.
     */
    companion object {
        /**
         * 启动聊天详情页面
         * @param context Android上下文
         * @param userId 用户ID
         * @param username 用户名
         * @param channel 频道
         */
        fun startChatDetail(context: Context, userId: Int, username: String, channel: Int) {
            // The user id, name and channel go into three extras whose keys come from StringTable
            // lookups.
            val intent = Intent(context, ChatDetailActivity::class.java)
            intent.putExtra(StringTable.StringTable.lookup(-3656685147807123837L), userId)
            intent.putExtra(StringTable.StringTable.lookup(-3656685182166862205L), username)
            intent.putExtra(StringTable.StringTable.lookup(-3656685225116535165L), channel)
            context.startActivity(intent)
        }

        /**
         * 初始化AppLog统计和友盟分析
         * @param activity 当前Activity
         * @param callback 注册到观察者列表的回调
         */
        fun initAnalytics(activity: Activity, callback: Action) {
            // The `as` cast requires the holder's context to be the `App` instance; otherwise it
            // throws ClassCastException before any setup runs.
            val app = AppContextHolder.context as App
            
            // 配置AppLog参数
            val channel = StringTable.StringTable.lookup(-3656745779860441469L)
            val config = AnalyticsConfig(channel, App.channel)
            config.enabledFlag = ConfigDefaults.DEFAULT
            config.useSdk = true
            config.useNetwork = true
            config.useLogs = true
            config.useDebug = false
            config.useStats = false
            // All flags are set before the lock below, because `initLog` receives this config
            // object.
            config.enabled = AnalyticsFlags.enabled
            
            // 初始化AppLog
            // Locking on the class lets only the first caller initialize the shared instance.
            // Later calls log an assertion and skip initLog.
            synchronized(AnalyticsSdk::class.java) {
                // `started` is read and set inside the same lock, so only one caller can get
                // through to `initLog`.
                if (!AnalyticsSdk.started) {
                    AnalyticsSdk.started = true
                    // The second check is on a non-empty literal, so it always passes. Any empty
                    // or null `appName` therefore becomes "applog_stats"; for example, `appName`
                    // "" ends up as "applog_stats".
                    if (TextUtils.isEmpty(config.appName) && !TextUtils.isEmpty("applog_stats")) {
                        config.appName = "applog_stats"
                    }
                    AnalyticsSdk.instance.initLog(app, config, activity)
                } else {
                    // Later calls only log this message. They still go on to register the observer
                    // and call `UMConfigure.init`.
                    Logger.getTree().log(
                        0, 5, null, null, 
                        "[Assert failed] {}", 
                        "Default AppLog is initialized, please create another instance by `new AppLogInstance()`"
                    )
                }
            }
            
            // 注册回调观察者
            val observer = Wrapper(callback)
            val observers = ObserverRegistry.observers
            // The shared list is locked while adding, so registrations from several threads don't
            // overlap.
            synchronized(observers) {
                observers.add(observer)
            }
            
            // 已有监听键时立即通知新观察者
            val listenerKey = ObserverRegistry.listenerKey
            // If a listener key was already set, the new observer is notified right away with a
            // `KeyChange` instead of waiting for the next change.
            if (listenerKey != null) {
                ObserverRegistry.log(KeyChange(listenerKey, false), observer)
            }
            
            // 初始化友盟分析
            UMConfigure.init(
                activity,
                StringTable.StringTable.lookup(-3656759330482260349L),
                App.channel,
                1,
                StringTable.StringTable.lookup(-3656759437856442749L)
            )
        }

        /** The part of [text] that [range] covers (a split piece; see app.text2.IndexRangeIterator). */
        @JvmStatic
        fun join(text: CharSequence, range: IntRange): String = text.substring(range)

        /**
         * 获取应用Context
         */
        fun getContext(): Context? {
            return App.appContext
        }
    }
    
    /**
     * 将IBinder转换为对应的接口实现
     * @param binder 系统服务返回的IBinder
     */
    override fun asInterface(binder: IBinder?): Any? {
        // A null binder yields null for either type.
        return when (type) {
            1 -> { // ASUS 补充设备标识服务
                if (binder == null) null else {
                    // `queryLocalInterface` returns an object only when the service lives in this
                    // process. In that case it is used as is; otherwise a proxy wraps the remote
                    // binder.
                    val serviceInterface = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                    if (serviceInterface != null && serviceInterface is StringDeviceIds) 
                        serviceInterface
                    else
                        StringDeviceIdsProxy().apply {
                            remote = binder
                        }
                }
            }
            else -> { // OpenDeviceIdentifierService
                if (binder == null) null else {
                    val serviceInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    if (serviceInterface != null && serviceInterface is Wrapper) 
                        serviceInterface
                    else
                        WrapperProxy().apply {
                            remote = binder
                        }
                }
            }
        }
    }
    
    /**
     * 检查API是否支持
     */
    override fun isSupported(context: Context?): Boolean {
        // Always reports support, without looking at the context.
        return true
    }
    
    /**
     * 读取设备标识符
     * @param serviceInterface 已转换的客户端接口
     */
    @Throws(RemoteException::class)
    override fun readIds(serviceInterface: Any?): Any? {
        // `readIds` casts its argument to the proxy classes, so it expects the proxy made by
        // `asInterface`. A local implementation that is not a proxy fails the cast.
        return when (type) {
            1 -> {
                val service = serviceInterface as StringDeviceIds?
                if (service == null) {
                    null
                } else {
                    val proxy = service as StringDeviceIdsProxy
                    // Both parcels are recycled in `finally`, so they are released even when
                    // `transact` or `readException` throws.
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        // The token must match the descriptor the remote side enforces, or the
                        // call is rejected.
                        data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                        // Transaction code 3 is sent. `readException` rethrows a failure reported
                        // by the service before the string is read.
                        proxy.remote.transact(3, data, reply, 0)
                        reply.readException()
                        reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
            }
            else -> {
                val service = serviceInterface as Wrapper?
                if (service == null) {
                    null
                } else {
                    // The same remote binder serves both transactions below, each with its own
                    // pair of parcels.
                    val binder = (service as WrapperProxy).remote
                    // 第一次调用读取OAID
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    val oaid = try {
                        data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        // Code 1 replies with the identifier string, which may be null.
                        binder.transact(1, data, reply, 0)
                        reply.readException()
                        reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                    // 第二次调用读取标志位
                    val flagData = Parcel.obtain()
                    val flagReply = Parcel.obtain()
                    val limited = try {
                        flagData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        // Code 2 replies with an int, and any non-zero value counts as true. For
                        // example, 1 gives true and 0 gives false.
                        binder.transact(2, flagData, flagReply, 0)
                        flagReply.readException()
                        flagReply.readInt() != 0
                    } finally {
                        flagReply.recycle()
                        flagData.recycle()
                    }
                    // First holds the identifier string and second holds the boolean flag.
                    Pair(oaid, limited)
                }
            }
        }
    }
    
    /**
     * 获取厂商信息
     */
    override fun getVendor(): String {
        // The same fixed string is returned whatever `type` is.
        return "Nubia"
    }
    
    /**
     * 通过ContentProvider获取OAID
     * @param context 应用Context
     */
    override fun getOaid(context: Context): OaidResult? {
        return try {
            val uri = Uri.parse("content://cn.nubia.identity/identity")
            val contentResolver = context.contentResolver
            // This returns null when no provider is registered for the URI, so the result stays
            // null.
            val provider = contentResolver.acquireContentProviderClient(uri)
            var result: OaidResult? = null
            if (provider != null) {
                // The client is closed right after the call, also when it throws. Only the
                // returned bundle is used afterwards.
                val bundle = provider.use { it.call("getOAID", null, null) }
                if (bundle != null) {
                    // A missing code defaults to -1 and counts as failure. Only code 0 produces a
                    // result, and its `id` can still be null.
                    if (bundle.getInt("code", -1) == 0) {
                        result = OaidResult().apply {
                            id = bundle.getString("id")
                        }
                    } else {
                        val errorMsg = bundle.getString("message")
                        // Only a non-empty message is logged; a null or empty one is dropped
                        // silently.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            Logger.getTree().logInfoAt(
                                1, 
                                null, 
                                errorMsg, 
                                *emptyArray()
                            )
                        }
                    }
                }
            }
            // The result is null when there is no provider, the call returned no bundle, or the
            // code was not 0.
            result
        } catch (e: Exception) {
            // Any Exception from the resolver or the call, such as a SecurityException, is logged
            // and turned into null; Errors are not caught.
            Logger.getTree().logInfoErrorAt(
                1, 
                "getOaid failed", 
                e, 
                *emptyArray()
            )
            null
        }
    }
}
