package app.sdk

/** A block of memory a BufferAllocator hands out. */
interface Allocation
