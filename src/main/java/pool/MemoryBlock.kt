package pool

/** A block of memory handed out by a pool. */
interface MemoryBlock
