/*
 * Allocates blocks by size and type, takes blocks back, trims itself and reports its size.
 */
package pool

/** A pool of memory blocks. */
interface MemoryBlockPool {
    fun allocate(size: Int, type: Int): MemoryBlock
    fun recycle(item: ReturnedBlock)
    fun trim()
    fun getPoolSize(): Int
}
