package cache

/** Stand-in for the source model type a wrapping loader reads. */
class SourceModel
