/*
 * Wraps one string, with equality and hashing based only on it; toString puts a string-table
 * prefix before the value and a closing parenthesis after it.
 */
package app.login

import strings.StringTable

class LabelValue(val value: String) {

    override fun toString(): String = StringTable.get(-3656714104476633469L).plus(value).plus(')')

    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelValue) return false
        if (value != other.value) return false
        return true
    }
}
