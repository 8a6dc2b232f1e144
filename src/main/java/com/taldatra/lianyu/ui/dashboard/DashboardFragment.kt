/*
 * Inflates the dashboard preview layout, builds its binding from the single text view found in it,
 * and copies every value of the view model's text LiveData into that view. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.taldatra.lianyu.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.FragmentDashboardPreviewBinding
import com.taldatra.lianyu.R
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import strings.StringTable
import androidx.viewbinding.ViewBindings
import viewmodel.DashboardViewModel

class DashboardFragment : Fragment() {

    private var binding: FragmentDashboardPreviewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The provider is keyed on this fragment, so the same view model instance is returned when
        // the view is recreated.
        val dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        val layoutId = R.layout.fragment_dashboard_preview
        // Passing false leaves attaching the view to the fragment machinery.
        val view = inflater.inflate(layoutId, group, false)

        // 获取 ViewBinding 实例
        val viewIdTextView = R.id.text_dashboard_preview
        // A missing view makes creation fail with an exception whose message ends with the
        // resource name.
        val textView = ViewBindings.findChildViewById<TextView>(view, viewIdTextView)
            ?: throw NullPointerException(StringTable.decode(-3656763874557659517L) + view.resources.getResourceName(viewIdTextView))

        // The cast requires the layout root to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown.
        binding = FragmentDashboardPreviewBinding(view as ConstraintLayout, textView)

        // 观察 LiveData
        val textDashboard = binding!!.textDashboardPreview
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        dashboardViewModel.text.observe(viewLifecycleOwner) {
            textDashboard.text = it
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
