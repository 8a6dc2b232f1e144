package cache

/** Stand-in for an image model loader. */
interface ModelLoader
