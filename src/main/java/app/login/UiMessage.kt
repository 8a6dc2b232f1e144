/*
 * Carries text content, a string resource id, or both, each nullable.
 */
package app.login

data class UiMessage(
    val content: LabelValue? = null,
    val resId: Int? = null
)
