package pool

/** An empty memory block. */
class EmptyMemoryBlock : MemoryBlock
