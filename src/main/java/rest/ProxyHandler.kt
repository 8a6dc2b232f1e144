/*
 * Routes every call on a service proxy to a cached Retrofit implementation of the interface that
 * declares the method.
 */
package rest

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import restclient.RetrofitInstance

/** Dispatches each call on the service proxy to Retrofit's own implementation of that interface. */
class ProxyHandler(private val retrofit: RetrofitInstance) : InvocationHandler {
    /**
     * Holds one Retrofit implementation per interface, created on first use and then reused.
     * getOrPut may run create twice in a race, but only one result is kept.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        // Object methods such as toString and hashCode run on this handler, not on a Retrofit
        // service.
        val target = if (method.declaringClass == Any::class.java) this
            else services.getOrPut(method.declaringClass) { retrofit.retrofit.create(method.declaringClass) }
        return try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            // Unwrapping the reflective wrapper rethrows the service's own exception, such as an
            // IOException, to the caller.
            throw e.targetException
        }
    }
}
