package Cccccccc

/** Something that holds resources until released. */
interface Wwwwwwwwwwwwwwwwwwwwww_2 {
    fun release()
}
