package pool

/** A block given back to its pool. */
interface ReturnedBlock
