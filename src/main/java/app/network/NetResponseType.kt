/*
 * Describes the generic type NetResponse<dataType> at runtime, as a reflection ParameterizedType
 * with that single type argument and no owner type.
 */
package app.network

import com.base.net.NetResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NetResponseType(val dataType: Type) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(dataType)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return NetResponse::class.java
    }
}
