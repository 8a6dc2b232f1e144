/*
 * Every lookup name routes to decode, so all of them return the same text for the same id.
 */
package strings

/**
 * The app's hidden string table (the payment, VIP and quota code also import it as StringDecoder or
 * StringLookup), called by several members. It decodes nothing: each id gets its own
 * token, "#" and the id in hex.
 */
object StringTable {
    /** The same table, for callers that write StringTable.StringTable. */
    val StringTable: StringTable get() = this

    /**
     * Example: id 255 gives "#ff"; a negative id gives sixteen hex digits, since toHexString reads
     * it as unsigned.
     */
    @JvmStatic
    fun decode(id: Long): String = "#" + java.lang.Long.toHexString(id)

    @JvmStatic
    fun lookup(id: Long): String = decode(id)

    @JvmStatic
    operator fun get(id: Long): String = decode(id)

    @JvmStatic
    fun getString(id: Long): String = decode(id)

    @JvmStatic
    fun getById(id: Long): String = decode(id)

    @JvmStatic
    fun resolve(id: Long): String = decode(id)
}
