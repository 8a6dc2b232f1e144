/*
 * Wraps an IOException in a VipNavigator subtype whose equality, hash and string form all come
 * from that single cause.
 */
package app.deviceid

import app.network.util.VipNavigator
import strings.StringTable
import java.io.IOException

class ExceptionHolder(cause: IOException): VipNavigator(){

    val cause: Exception = cause


    override fun toString(): String
    {
        return StringTable.decode(-3656746729048213885L) + cause + ")"
    }


    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (other !is ExceptionHolder)
        {
            return false
        }

        // Holders match only when their causes are equal, which keeps equals consistent with
        // hashCode.
        if (this.cause != other.cause)
        {
            return false
        }



        return true
    }

    override fun hashCode(): Int
    {
        return this.cause.hashCode()

    }


}
