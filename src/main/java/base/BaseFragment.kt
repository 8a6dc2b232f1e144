/*
 * Routes the framework's fragment callbacks into smaller hooks. The three-argument onCreateView is
 * final and forwards to the abstract two-argument one, onViewCreated hands that same view to
 * setupViews, and onResume calls onVisible. A subclass overrides only the hooks, so setupViews
 * always receives the view this instance just returned.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The app's base fragment: a subclass builds its view in [onCreateView], wires it once in
 * [setupViews], and hears [onVisible] each time the fragment resumes.
 */
abstract class BaseFragment : Fragment() {

    /** Whether the subclass's first visible load has been made; subclasses and their tasks set it. */
    @JvmField
    var initialized = false

    /** Builds (and binds) this fragment's view. */
    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    /** Wires the view built by [onCreateView]; runs once per view. */
    open fun setupViews(view: View) {}

    /** Runs each time the fragment becomes visible (resumes). */
    open fun onVisible() {}

    /**
     * Final, so no subclass can bypass the hook. savedInstanceState is dropped here, so the view
     * builder never sees it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = onCreateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }
}
