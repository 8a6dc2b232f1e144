package app.cache

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader

/** What a ResourceLoader builds for one model: its cache key and the fetcher of its data (Glide's LoadData). */
class LoadRequest(key: Key, fetcher: DataFetcher<*>) : ModelLoader.LoadData<Any?>(key, fetcher as DataFetcher<Any?>)
