package media

/** Stand-in for media3's PlaybackParameters (renamed), as FragmentDispatchTask hands them to a listener. */
class PlaybackSettings
