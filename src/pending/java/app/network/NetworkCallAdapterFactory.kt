package app.network

import Illl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2
import S1.Wwwwwwwwwwwwwwwwwwwwwww_2
import S1.Wwwwwwwwwwwwwwwwwwwwwwww
import app.network.converter.RetrofitCallAdapter
import java.lang.reflect.Type

class NetworkCallAdapterFactory  : Wwwwwwwwwwwwwwwwwwwwwwww() {

    companion object {

        /**
         * Shared, statically reachable instance, built once with a fresh k0 object, that the
         * second override forwards to.
         */
        @JvmField
        val instance =
            T1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(k0.Wwwwwwwwwwwwwwwwwwwwwwww())
    }


    override fun Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
        returnType: java.lang.reflect.Type,
        annotations: Array<Annotation>,
        retrofit: Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2,
    ): Wwwwwwwwwwwwwwwwwwwwwww_2 {
        // A new RetrofitCallAdapter is built on every call, carrying this factory and the method's
        // return type, annotations and retrofit.
        return RetrofitCallAdapter(this, returnType, annotations, retrofit)
    }


    override fun Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
        type: Type,
        parameterAnnotations: kotlin.Array<out Annotation>,
        methodAnnotations: kotlin.Array<out Annotation>,
        retrofit: Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2,
    ): Wwwwwwwwwwwwwwwwwwwwwww_2? {
        return instance.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(type, parameterAnnotations, methodAnnotations, retrofit)
    }


}
