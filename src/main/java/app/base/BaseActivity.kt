package app.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

/** The app's base screen: the AppCompatActivity that every activity of the app extends. */
abstract class BaseActivity : AppCompatActivity() {

    /** The lifecycle owner that this screen's delayed main-thread tasks are bound to. */
    fun scopeOwner(): LifecycleOwner = this
}
