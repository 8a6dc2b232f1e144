/*
 * Wraps an auth Challenge in a VipNavigator subtype whose equality, hash and string form all come
 * from that one value.
 */
package app.deviceid

import app.network.util.VipNavigator
import strings.StringTable
import auth.Challenge

class ValueHolder(value: Challenge) : VipNavigator(){

    /**
     * Stored as Any, so equality uses the Challenge's own equals at runtime.
     */
    val value: Any = value


    override fun toString(): String
    {
        return StringTable.decode(-3656747433422850429L) + value + ")"
    }


    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (other !is ValueHolder)
        {
            return false
        }

        if (this.value != other.value)
        {
            return false
        }



        return true
    }

    override fun hashCode(): Int
    {
        return this.value.hashCode()

    }


}
