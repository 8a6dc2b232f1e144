package app.cache

import lru.SizedCache

/** The cache of equal url models, so loads of one url share one model. */
class ModelLruCache(maxSize: Int) : SizedCache(maxSize)
