package Il

/** An empty memory block. */
class Wwwwwwwwwwwwwwwwwwwwww_2 : Kkkkkkkkkkkkkkkkkkkkkkkkk_2
