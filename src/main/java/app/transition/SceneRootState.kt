package app.transition

/** The state a transition's scene root is in. */
interface SceneRootState
