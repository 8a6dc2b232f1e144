package loader

/** Stand-in for an image model loader. */
interface Loader
