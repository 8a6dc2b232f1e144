/*
 * Wraps a map of string parameters and renders a fixed-format description of it, reading each
 * field by a fixed key and using a fixed default when that key is absent.
 */
package app.payment

import androidx.lifecycle.ToStringHelper
import strings.StringTable as StringDecoder
import util.StringBuilderUtil

data class ParamMap(private val params: Map<String, String>) {
    /**
     * Never null: a missing key yields the default, so the status inserted into toString always
     * has a value.
     */
    val status: String get() = params[StringDecoder.decode(-3656744719003519357L)] ?: StringDecoder.decode(-3656744774838094205L)

    override fun toString(): String {
        val builder = StringBuilder().append(StringDecoder.decode(-3656744839262603645L)).append(status).append(StringDecoder.decode(-3656744903687113085L))
        ToStringHelper.appendValueAndLabel(
            builder,
            params[StringDecoder.decode(-3656744813492799869L)] ?: StringDecoder.decode(-3656744834967636349L),
            -3656744942341818749L
        )
        return StringBuilderUtil.finish(
            builder,
            params[StringDecoder.decode(-3656744779133061501L)] ?: StringDecoder.decode(-3656744809197832573L),
            '}'
        )
    }
}
