package callbacks

/** A callback an extractor reports to. */
interface Callback
