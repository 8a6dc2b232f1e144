/*
 * Exposes Retrofit's default call adapters and converters, plus a platform settings object. It
 * builds throwaway Retrofit instances and picks each factory by its position in their lists, in
 * the order given in the comment on bare. The localhost base URL only satisfies the builder's
 * required base URL, and no request is sent.
 */
package rest

import android.os.Handler
import android.os.Looper
import java.lang.reflect.Type
import java.util.concurrent.Executor
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Short names, so the signatures here read as adapter and converter factories.
 */
typealias AdapterFactory = CallAdapter.Factory
typealias ConverterFactory = Converter.Factory

// Retrofit keeps its default factories package-private; a Retrofit built with nothing added holds
// them: call adapters [CompletableFuture, Call], converters [built-in, Optional].
private fun bare(executor: Executor? = null): Retrofit = Retrofit.Builder().baseUrl("http://localhost/")
    .apply { if (executor != null) callbackExecutor(executor) }.build()

/** Platform settings: callbacks on the main thread; Java 8 default methods and types supported. */
object AppFlags {
    // config returns the object itself, so Java's AppFlags.getConfig() and Kotlin's AppFlags reach
    // the same settings.
    @JvmStatic
    val config: AppFlags get() = this

    val defaultMethods: Boolean = true

    // The main-thread Handler is created on the first executor call, not when AppFlags loads;
    // Looper.getMainLooper works from any thread.
    private val mainThread by lazy { Handler(Looper.getMainLooper()) }

    // Each call returns a new Executor, but all of them post to the same Handler, so tasks run
    // later on the main thread in the order they were posted.
    fun executor(): Executor = Executor { mainThread.post(it) }
}

/** Retrofit's own adapter for `Call<T>` return types, whose callbacks run on [executor]. */
fun CallbackExecutor(executor: Executor): AdapterFactory = bare(executor).callAdapterFactories().last()

/**
 * The adapter is read once, when DefaultAdapters is first used, from the first entry of the bare
 * adapter list.
 */
object DefaultAdapters {
    /** Retrofit's own adapter for `CompletableFuture<T>` return types. */
    @JvmStatic
    val defaultAdapter: AdapterFactory = bare().callAdapterFactories().first()
}

/**
 * Built once on first access by taking the last entry of the bare converter list.
 */
object VipPurchaseBinding {
    /** Retrofit's own converter for `Optional<T>` bodies. */
    @JvmStatic
    val defaultFactory: ConverterFactory = bare().converterFactories().last()
}

/** Retrofit's built-in converters (ResponseBody, RequestBody, Void, Unit, toString); consulted only when [enabled]. */
class DefaultConverter : ConverterFactory() {
    /**
     * Each DefaultConverter instance builds its own bare Retrofit to get this factory.
     */
    private val builtIn: ConverterFactory = bare().converterFactories().first()
    /**
     * Starts false, so a new converter declines every type by returning null, and Retrofit moves
     * on to the next factory until this is set.
     */
    var enabled: Boolean = false

    /**
     * While enabled, a ResponseBody or Void return type, for example, is answered by the built-in
     * factory. Types it does not handle still give null.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        if (enabled) builtIn.responseBodyConverter(type, annotations, retrofit) else null

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        if (enabled) builtIn.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) else null

    /**
     * Follows the same rule for string conversion; while disabled it always returns null.
     */
    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? =
        if (enabled) builtIn.stringConverter(type, annotations, retrofit) else null
}
