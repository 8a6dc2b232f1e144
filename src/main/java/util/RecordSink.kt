/*
 * One-method consumer; appendRecord takes any record, null included.
 */
package util

/** Stand-in for a media3 consumer of records. */
interface RecordSink {
    fun appendRecord(o: Any?)
}
