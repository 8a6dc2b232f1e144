package Il

/** A pool of memory blocks. */
interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwww {
    fun allocate(size: Int, type: Int): Kkkkkkkkkkkkkkkkkkkkkkkkk_2
    fun recycle(item: Wwwwwww_2)
    fun trim()
    fun getPoolSize(): Int
}
