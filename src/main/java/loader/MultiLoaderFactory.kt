package loader

/** Stand-in for the image loader's registry of loader factories. */
class MultiLoaderFactory
