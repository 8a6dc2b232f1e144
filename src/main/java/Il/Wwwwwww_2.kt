package Il

/** A block given back to its pool. */
interface Wwwwwww_2
