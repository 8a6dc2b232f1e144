/*
 * FontMetadataLoader holds a lock and an executor that starts as null. A MetadataLoader loads into
 * a ForwardingLoaderCallback, which pairs the receiving LoaderCallback with a ThreadPoolExecutor.
 */
package fontload

import fontconfig.LoaderCallback
import java.util.concurrent.ThreadPoolExecutor

/** Stand-in for EmojiCompat's FontRequestMetadataLoader: its lock and executor. */
class FontMetadataLoader {
    @JvmField val lock = Any()
    @JvmField var executor: ThreadPoolExecutor? = null
}

/** Stand-in for EmojiCompat's MetadataRepoLoader. */
interface MetadataLoader {
    fun load(callback: ForwardingLoaderCallback)
}

/** Stand-in for EmojiCompat's callback that forwards to another on an executor. */
class ForwardingLoaderCallback(@JvmField val callback: LoaderCallback, @JvmField val executor: ThreadPoolExecutor)
