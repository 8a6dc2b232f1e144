package app.sdk

/** A block given back to a BufferAllocator. */
interface BufferEntry
