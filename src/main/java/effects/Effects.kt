/*
 * An AnimationEffect carries info whose operation is typed Any?, and an EffectOperation is told
 * through completeEffect when an effect finishes.
 */
package effects

/** Stand-in for AndroidX fragment's DefaultSpecialEffectsController animation effect. */
class AnimationEffect(@JvmField val animationInfo: Info) {
    /** The effect's animation info: the operation it belongs to. */
    class Info(@JvmField val operation: Any?)
}

/** Stand-in for AndroidX fragment's SpecialEffectsController.Operation. */
interface EffectOperation {
    fun completeEffect(effect: AnimationEffect)
}
