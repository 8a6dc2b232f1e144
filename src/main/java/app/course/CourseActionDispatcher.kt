package app.course

import androidx.activity.ComponentActivity

// The three producers a screen's LazyViewModel asks its host for.
private fun ComponentActivity.providerFactory() = defaultViewModelProviderFactory
private fun ComponentActivity.store() = viewModelStore
// Lifecycle 2.3.1 has no CreationExtras; the activity's intent extras are what they would carry.
private fun ComponentActivity.creationExtras() = intent?.extras

class CourseActionDispatcher(val host: ComponentActivity, val index: Int) : () -> Any? {

    // The index picks which of the host's three values is returned.
    override fun invoke(): Any? = when (index) {
        // Indices 0 to 29 cycle through the three values by index mod 3; any other index,
        // including a negative one, yields creationExtras.
        0, 3, 6, 9, 12, 15, 18, 21, 24, 27 -> host.providerFactory()
        1, 4, 7, 10, 13, 16, 19, 22, 25, 28 -> host.store()
        else -> host.creationExtras()
    }

    companion object {
        /** The function ClickActionHandler's no-argument form runs (its case 12); it yields nothing. */
        @JvmField
        val owner: () -> Any? = { null }
    }
}
