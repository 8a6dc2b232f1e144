/*
 * One constant string, exposed as a static Java field.
 */
package http

/** The HTTP client's defaults: the name its threads and pools carry. */
object HttpDefaults {
    @JvmField
    val clientName = "OkHttp"
}
