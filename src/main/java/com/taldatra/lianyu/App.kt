/*
 * Sets up the process when the app starts: it stores the application context in statics, installs
 * an HTTP interceptor, and builds a client with fixed timeouts and either an extra interceptor or
 * host pinning. It then assembles ordered adapter and converter factory lists, checks the base URL
 * and the ApiService interface, and publishes a dynamic proxy of ApiService through UserSession.
 * Last, it sets the channel from the package name, pre-initialises UMConfigure with that channel
 * and installs a crash handler. Each step reads the values built by the steps before it, so their
 * order matters.
 */
package com.taldatra.lianyu

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

import app.api.ApiService
import api.AppInterceptorHolder
import app.api.PinningHostnameVerifier
import app.api.SharedPrefsCache
import app.api.UserSession

import app.network.util.AppContextHolder
import appinfo.AppPackage

import base.ApplicationHolder
import app.core.CrashHandler
import base.FeatureFlags

import http.ClientBuilder
import http.OkHttpHolder
import http.RetrofitBuilder
import httputil.TimeoutUtil
import interceptor.ConverterOptions

import app.network.NetworkCallAdapterFactory
import network.NetworkConverterFactory

import rest.AdapterFactory
import rest.AppFlags
import rest.CallbackExecutor
import rest.ConverterFactory
import rest.DefaultAdapters
import rest.DefaultConverter
import rest.ProxyHandler
import rest.VipPurchaseBinding
import restclient.RetrofitInstance
import strings.StringTable

import com.umeng.commonsdk.UMConfigure

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Android runs onCreate once per process, before any activity, service or receiver is created.
 */
class App : Application() {

    companion object {
        init {
            StringTable.decode(-3656746093393054077L)
        }

        @SuppressLint("StaticFieldLeak")
        @JvmField
        val applicationHolder = ApplicationHolder(0)

        init {
            StringTable.decode(-3656746200767236477L)
        }

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var appContext: Context? = null

        @JvmField
        var privacyAgreed : Boolean = false

        @JvmField
        var debugEnabled : Boolean = false

        @JvmField
        var appKey: String = StringTable.decode(-3656746205062203773L)
        /**
         * Starts with a value from the string table and is replaced in onCreate by the package
         * name when that name is non-empty.
         */
        @JvmField
        var channel: String = StringTable.decode(-3656746209357171069L)

    }

    override fun onCreate() {
        super.onCreate()
        StringTable.decode(-3656758806496250237L)
        val context = applicationContext
        StringTable.decode(-3656758669057296765L)
        // Set first, so the static is already filled in for every later step of this method.
        appContext = context
        AppContextHolder.application = this
        session.userPrefs = SharedPrefsCache(this)

        // Decides which of two branches runs below: true adds the converter interceptor, false
        // installs certificate pinning. Exactly one of them applies.
        val build = FeatureFlags.enabledFlag

        //网络请求初始化
        var holder = UserSession.interceptor
        val mock = StringTable.decode(-3656757423516780925L)
        val httpMockInterceptor = AppInterceptorHolder(this)
        StringTable.decode(-3656757307552663933L)
        // Overwrites whatever interceptor UserSession held before this point.
        UserSession.interceptor = httpMockInterceptor
        val platformMock = StringTable.decode(-3656757457876519293L)

        val build1 = StringTable.decode(-3656757629675211133L)

        val flags = AppFlags.config

        val adapterFactories = ArrayList<AdapterFactory>()
        val converterFactories = ArrayList<ConverterFactory>()

        //获取baseUrl
        var urlBuilder = RetrofitBuilder()
        // The base URL can be overridden with the system property lianyu.baseUrl; otherwise the
        // shown host is used.
        urlBuilder.baseUrl(null, System.getProperty("lianyu.baseUrl", "https://www.app.example"))
        val httpUrl = urlBuilder.build()
        val pathSegments = httpUrl.pathSegments
        // The build fails unless the last path segment is empty, which the error message ties to a
        // URL ending in "/".
        val lastSegment = pathSegments[pathSegments.size - 1]
        if ("" != lastSegment) {
            throw java.lang.IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }

        // Added first, so it comes before the executor and default adapters appended later.
        adapterFactories.add(NetworkCallAdapterFactory())

        val converter = ConverterOptions()
        converter.level = 4

        StringTable.decode(-3656757702689655165L)
        val clientCreator = ClientBuilder()
        val timeUnit = TimeUnit.SECONDS
        // The connect, read and write timeouts all get the same TimeoutUtil value, in seconds.
        clientCreator.connectTimeout = TimeoutUtil.timeout(timeUnit)
        clientCreator.readTimeout = TimeoutUtil.timeout(timeUnit)
        clientCreator.writeTimeout = TimeoutUtil.timeout(timeUnit)

        val httpOptions = StringTable.decode(-3656757754229262717L)

        //增加拦截器
        if (build) {
            clientCreator.interceptors.add(converter)
        }

        if (!build) {
            val hosts = listOf(
                StringTable.decode(-3656757779999066493L),
                StringTable.decode(-3656757831538674045L)
            )
            StringTable.decode(-3656757191588546941L)
            StringTable.decode(-3656757221653318013L)
            // Pinning covers only the two hosts in the list above.
            clientCreator.certificatePinner = PinningHostnameVerifier(hosts)
        }

        val okHttpHolder = OkHttpHolder(clientCreator)

        converterFactories.add(NetworkConverterFactory())

        val useExecutor = flags.executor()

        val adapters: MutableList<AdapterFactory> = java.util.ArrayList(adapterFactories)
        // The executor from AppFlags is wrapped here and appended after the adapters supplied
        // above.
        val executor = CallbackExecutor(useExecutor)
        // Make a defensive copy of the adapters and add the default Call adapter.
        adapters.addAll(if (flags.defaultMethods) listOf(DefaultAdapters.defaultAdapter, executor) else listOf(
            executor
        ))

        // Make a defensive copy of the converters.
        val converters: MutableList<ConverterFactory> =
            java.util.ArrayList(1 + converterFactories.size + if (flags.defaultMethods) 1 else 0)

        // Add the built-in converter factory first.
        val builtInConverter = DefaultConverter()
        builtInConverter.enabled = true
        // The converter order is: built-in, then NetworkConverterFactory, then
        // VipPurchaseBinding.defaultFactory when defaultMethods is on.
        converters.add(builtInConverter)

        converters.addAll(converterFactories)
        converters.addAll(
            if (flags.defaultMethods)
                listOf(VipPurchaseBinding.defaultFactory)
            else
                emptyList()
        )


        // Both lists are wrapped as unmodifiable views, so they can't be changed through the
        // references handed over.
        val retrofit = RetrofitInstance(okHttpHolder, httpUrl,
            Collections.unmodifiableList(converters), Collections.unmodifiableList(adapters))

        val service = ApiService::class.java

        // require throws IllegalArgumentException if ApiService is not an interface.
        require(service.isInterface) { "API declarations must be interfaces." }
        val check = ArrayDeque<Class<*>>(1)
        check.add(service)
        // Breadth-first walk over ApiService and all of its superinterfaces. Any generic interface
        // fails, and when that interface is a parent, the message also names ApiService.
        while (!check.isEmpty()) {
            val candidate = check.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val message =
                    "Type parameters are unsupported on " + candidate.name
                if (candidate != service) {
                    throw java.lang.IllegalArgumentException("$message which is an interface of ${service.name}")
                }
                throw java.lang.IllegalArgumentException(message)
            }
            Collections.addAll(check, *candidate.interfaces)
        }

        val eagerly = retrofit.validateEagerly

        // Force the retrofit to do some eager load operation
        if (eagerly) {
            val f = AppFlags.config
            for (method in service.declaredMethods) {
                if (!(f.defaultMethods && method.isDefault ) && !Modifier.isStatic(method.modifiers)
                ) {
                    retrofit.loadServiceMethod(method)
                }
            }
        }

        // Every call on the returned object is routed to ProxyHandler, which holds the retrofit
        // instance, and the proxy is loaded by ApiService's class loader.
        val serviceProxy =  Proxy.newProxyInstance(
            service.classLoader, arrayOf<Class<*>>(service), ProxyHandler(retrofit)
        )

        val apiService = serviceProxy as ApiService

        StringTable.decode(-3656757389157042557L)

        // Other code reaches the API through UserSession.apiService once onCreate has passed this
        // point.
        UserSession.apiService = apiService

        StringTable.decode(-3656745376133515645L)


        StringTable.decode(-3656745410493254013L)

        try {
            // If either lookup throws NameNotFoundException, the stack trace is printed and
            // channel keeps its earlier value.
            val appPackageName: String = AppPackage.name(this)
            val versionName: String = AppPackage.version(this)
            StringTable.decode(-3656745483507698045L)
            LogUtil.log(StringTable.decode(-3656745500687567229L) + appPackageName + StringTable.decode(-3656745543637240189L) + "1.1.0" + StringTable.decode(-3656745595176847741L) + versionName)
            // An empty package name also leaves channel unchanged.
            if (appPackageName.isNotEmpty()) channel = appPackageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Runs after the channel is resolved, so preInit receives the package name when one was
        // found.
        UMConfigure.preInit(this, StringTable.decode(-3656745268759333245L), channel)
        // Installed last, so exceptions thrown earlier in onCreate don't reach this handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
    }


}
