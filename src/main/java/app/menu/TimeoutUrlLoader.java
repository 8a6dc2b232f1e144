/*
 * Turns URL models into load requests that fetch over HTTP, with a timeout taken from the load
 * options. When a renderer is supplied, its model cache deduplicates equal URLs, so later loads
 * reuse the first cached instance. handles accepts every model.
 */
package app.menu;

import app.cache.CacheKey;
import app.cache.LoadRequest;
import app.cache.ModelLruCache;
import app.cache.ResourceLoader;
import app.cache.UrlModel;

import lru.SizedCache;

import options.LoadOption;
import options.LoadOptions;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

public final class TimeoutUrlLoader implements ResourceLoader {
	/**
	 * The default is 2500, which Glide's HttpUrlFetcher reads as milliseconds. The string is the
	 * option's key in LoadOptions.
	 */
	public static final LoadOption TIMEOUT = LoadOption.of(
			2500,
			"com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout"
	);

	public final app.player.PlayerRenderer cache;

	public TimeoutUrlLoader(app.player.PlayerRenderer renderer) {
		cache = renderer;
	}

	@Override
	public final LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
		UrlModel url = (UrlModel) model;
		if (cache != null) {
			// Reuse an equal url from the cache; the lookup key goes back to the pool afterwards.
			CacheKey key = CacheKey.obtain(url);
			SizedCache modelCache = (ModelLruCache) cache.modelCache;
			UrlModel cached = (UrlModel) modelCache.get(key);
			ArrayDeque pool = CacheKey.KEY_POOL;
			synchronized (pool) {
				// The lookup key is returned to the pool before any put, so the put below obtains
				// a fresh key instead of reusing the pooled one.
				pool.offer(key);
			}
			if (cached != null) {
				url = cached;
			} else {
				modelCache.put(CacheKey.obtain(url), url);
			}
		}
		return new LoadRequest(url,
				new HttpUrlFetcher(url, ((Integer) options.get(TIMEOUT)).intValue()));
	}

	@Override
	public final boolean handles(Object model) {
		return true;
	}
}
