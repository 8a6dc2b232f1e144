package Kkkkk

/** A span over one emoji: deleting next to it removes the whole emoji. */
abstract class Wwwwwwwwwwww_2
