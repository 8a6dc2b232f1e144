package loading

/** Stand-in for media3's LoadEventInfo. */
class LoadRequestInfo
