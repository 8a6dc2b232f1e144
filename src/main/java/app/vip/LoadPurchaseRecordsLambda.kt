/*
 * Loads the purchase records off the main thread and shows their orders in the activity's list. It
 * does this by replacing the list's adapter on each run.
 */
package app.vip

import androidx.recyclerview.widget.RecyclerView
import app.mine.MultiTypeAdapter
import com.bumptech.glide.load.data.PurchaseRecordRsp
import com.taldatra.lianyu.ui.vip.VipPurchaseRecordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPurchaseRecordsLambda(val activity: VipPurchaseRecordActivity, private val unused: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel.value
        // withContext runs the network call on the IO dispatcher and resumes on the caller's
        // dispatcher, so the adapter is assigned back there.
        val result: PurchaseRecordRsp = withContext(Dispatchers.IO) { FetchPurchaseRecordLambda().invoke() }
        (activity.binding.source as RecyclerView).adapter = MultiTypeAdapter(1, result.orders)
    }
}
