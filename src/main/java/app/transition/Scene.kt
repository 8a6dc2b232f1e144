package app.transition

import android.view.ViewGroup

/** A scene: the view group whose children a transition changes. */
class Scene(@JvmField val sceneRoot: ViewGroup)
