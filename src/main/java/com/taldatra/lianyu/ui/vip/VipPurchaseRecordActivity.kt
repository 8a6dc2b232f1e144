/*
 * Shows the VIP purchase record screen. onCreate inflates the layout, checks that each required
 * child view exists, and wraps the root, back button and list into the binding before making the
 * root the content view. Once the binding is set, the list gets a layout manager and spacing
 * decoration, a coroutine started on the lifecycle scope runs LoadPurchaseRecordsLambda, and the
 * back image gets a click handler. The viewModel is built in init from VipStatus and three
 * CourseActionDispatcher instances bound to this activity.
 */
package com.taldatra.lianyu.ui.vip

import app.course.ClickActionHandler
import app.course.CourseActionDispatcher
import app.course.ItemSpacingDecoration
import app.metrics.MetricsStore
import strings.StringTable
import app.ui.DarkStatusBarActivity
import app.network.util.ViewBinder as ClickHelper
import util.CoroutineLauncher
import viewmodel.LazyViewModel
import androidx.viewbinding.ViewBindings
import app.vip.LoadPurchaseRecordsLambda
import vip.VipStatus
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldatra.lianyu.R

class VipPurchaseRecordActivity : DarkStatusBarActivity() {
    /**
     * Being lateinit, any read before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MetricsStore

    @JvmField
    val viewModel: LazyViewModel

    init {
        val dispatcher = CourseActionDispatcher(this, 27)
        viewModel = LazyViewModel(
            VipStatus::class,
            CourseActionDispatcher(this, 28),
            dispatcher,
            CourseActionDispatcher(this, 29)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, so setContentView below is what places it on
        // screen.
        val root = layoutInflater.inflate(
            R.layout.activity_vip_purchase_record, null, false)
        val backId = R.id.back
        // Each required view is checked the same way: a missing id throws NullPointerException
        // with the resource name added, so a broken layout fails here at creation instead of at
        // first use.
        val backButton = ViewBindings.findChildViewById(root, backId) as ImageView?
        if (backButton == null) {
            val resourceName = root.getResources().getResourceName(backId)
            throw NullPointerException(StringTable.lookup(-3656760850900683133) + resourceName)
        }
        val recordListId = R.id.recycle
        val recordList = ViewBindings.findChildViewById(root, recordListId) as RecyclerView?
        if (recordList == null) {
            val resourceName = root.getResources().getResourceName(recordListId)
            throw NullPointerException(StringTable.lookup(-3656760850900683133) + resourceName)
        }
        val titleId = R.id.title
        val titleText = ViewBindings.findChildViewById(root, titleId) as TextView?
        if (titleText == null) {
            val resourceName = root.getResources().getResourceName(titleId)
            throw NullPointerException(StringTable.lookup(-3656760850900683133) + resourceName)
        }
        // Assumes the layout's root element is a ConstraintLayout; any other root throws
        // ClassCastException.
        val layout = root as ConstraintLayout
        val binding = MetricsStore(layout, backButton, recordList)
        StringTable.lookup(-3656661388048042365)
        // Must come before the reads below, which go through the lateinit property.
        this.binding = binding
        setContentView(layout)
        val binding2 = this.binding
        (binding2.recyclerView as RecyclerView).setLayoutManager(LinearLayoutManager(this))
        // Tied to lifecycleScope, so the load is cancelled when the activity is destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, LoadPurchaseRecordsLambda(this, null), 3)
        val binding3 = this.binding
        val imageView = binding3.imageView as ImageView
        ClickHelper.setOnClick(imageView, ClickActionHandler(8, this))
        val binding4 = this.binding
        (binding4.recyclerView as RecyclerView).addItemDecoration(ItemSpacingDecoration(5))
    }
}
