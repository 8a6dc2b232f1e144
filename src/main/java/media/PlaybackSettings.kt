package media

/** Stand-in for media3's PlaybackParameters, as FragmentDispatchTask hands them to a listener. */
class PlaybackSettings
