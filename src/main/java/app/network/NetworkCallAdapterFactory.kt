package app.network

import app.network.converter.RetrofitCallAdapter
import kotlinx.coroutines.Deferred
import retrofit2.CallAdapter
import retrofit2.Retrofit

class NetworkCallAdapterFactory  : CallAdapter.Factory() {

    override fun get(
        returnType: java.lang.reflect.Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // A new RetrofitCallAdapter is built on every call for a Deferred return type, carrying
        // this factory and the method's return type, annotations and retrofit; other types are
        // left to the next factory.
        if (getRawType(returnType) != Deferred::class.java) return null
        return RetrofitCallAdapter(this, returnType, annotations, retrofit)
    }

}
