package app.cache

import com.bumptech.glide.load.model.GlideUrl

/** An image url to load (Glide's GlideUrl). */
class UrlModel(url: String) : GlideUrl(url)
