/*
 * Holds a spherical-video Surface, its SurfaceTexture and a list of listeners. Each listener keeps
 * the VideoPlayer whose output it set. All fields are public; the surface and texture start as
 * null.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.view.Surface

/** Stand-in for media3's spherical-video surface owner: its surface, texture and listeners. */
class SphericalSurfaceOwner {
    @JvmField var surface: Surface? = null
    @JvmField var texture: SurfaceTexture? = null
    @JvmField val listeners = ArrayList<Listener>()

    /** A listener and the player whose video output it set. */
    class Listener(@JvmField val player: VideoPlayer)

    /** The one call made on the player. */
    interface VideoPlayer {
        fun setVideoOutput(output: Any?)
    }
}
