/*
 * Provides three shared no-argument callbacks, picked by mode, whose invoke returns
 * COROUTINE_SUSPENDED on every branch. Any mode other than 0 or 1, as used by THIRD_CHOICE, first
 * starts a payment with three strings looked up from the table.
 */
package app.agreement

import app.payment.PaymentLauncher
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import strings.StringTable
import kotlin.jvm.internal.Lambda

class AgreementChoiceLambda(
    arity: Int,
    val mode: Int
) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        return when (mode) {
            // Modes 0 and 1 do nothing beyond returning the marker.
            0 -> COROUTINE_SUSPENDED
            1 -> COROUTINE_SUSPENDED
            else -> { PaymentLauncher.startPayment(StringTable.StringTable.lookup(-3656685920901237117L), StringTable.StringTable.lookup(-3656685950966008189L), StringTable.StringTable.lookup(-3656743988859079037L))
                COROUTINE_SUSPENDED
            }
        }
    }

    companion object {
        @JvmField
        val FIRST_CHOICE = AgreementChoiceLambda(0, 0)
        @JvmField
        val SECOND_CHOICE = AgreementChoiceLambda(0, 1)
        @JvmField
        val THIRD_CHOICE = AgreementChoiceLambda(0, 2)
    }
}
