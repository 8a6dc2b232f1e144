package Il

/** A block of memory handed out by a pool. */
interface Kkkkkkkkkkkkkkkkkkkkkkkkk_2
