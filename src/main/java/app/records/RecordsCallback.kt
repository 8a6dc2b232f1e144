/*
 * Implementers expose callback as any type, possibly null; the interface itself delivers nothing.
 */
package app.records

/** Something waiting for a metrics store's records: [callback] receives the list of them. */
interface RecordsCallback {
    val callback: Any?
}
