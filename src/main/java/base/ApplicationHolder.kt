package base

/** The application's companion holder; [id] is the value it was made with. */
class ApplicationHolder(@JvmField val id: Int)
