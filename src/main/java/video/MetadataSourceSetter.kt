/*
 * The source is typed Any?, so implementations check its type before passing it on.
 */
package video

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Sets a media source on an extractor or a metadata retriever. */
interface MetadataSourceSetter {
    fun setExtractorSource(extractor: MediaExtractor, source: Any?)
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?)
}
