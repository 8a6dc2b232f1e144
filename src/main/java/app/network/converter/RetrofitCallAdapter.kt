/*
 * Lets Retrofit service methods return Deferred. The constructor decides once whether the caller
 * wants the converted body or the whole Response. responseType tells Retrofit which type to
 * convert, and adapt ties a fresh CompletableDeferred to the call through a completion handler and
 * an enqueue callback that share the same index.
 */
package app.network.converter

import app.network.CancelCallHandler
import app.network.DeferredCallback
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts a Retrofit [Call] to a [Deferred]: `Deferred<T>` completes with the body (index 0),
 * `Deferred<Response<T>>` with the whole response (index 1). Cancelling the deferred cancels the call.
 */
class RetrofitCallAdapter(
    val factory: CallAdapter.Factory,
    returnType: Type,
    val annotations: Array<Annotation>,
    val retrofit: Retrofit,
) : CallAdapter<Any, Deferred<Any>> {

    /**
     * Deferred<out User> unwraps to User; a raw Deferred fails the check with
     * IllegalStateException.
     */
    private val valueType: Type = upperBound(returnType)
    private val index = if (rawType(valueType) == Response::class.java) 1 else 0

    /**
     * For Deferred<Response<User>>, Retrofit still converts only User; the whole response reaches
     * the deferred through the index.
     */
    override fun responseType(): Type = if (index == 1) upperBound(valueType) else valueType

    override fun adapt(call: Call<Any>): Deferred<Any> {
        val deferred = CompletableDeferred<Any>()
        deferred.invokeOnCompletion(CancelCallHandler(deferred, call, index))
        call.enqueue(DeferredCallback(deferred, index))
        return deferred
    }

    private fun upperBound(type: Type): Type {
        check(type is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>" }
        val arg = type.actualTypeArguments[0]
        return if (arg is WildcardType) arg.upperBounds[0] else arg
    }

    private fun rawType(type: Type): Type = if (type is ParameterizedType) type.rawType else type
}
