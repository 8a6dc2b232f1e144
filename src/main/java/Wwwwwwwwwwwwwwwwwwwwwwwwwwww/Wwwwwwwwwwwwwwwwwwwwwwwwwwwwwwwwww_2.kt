package Wwwwwwwwwwwwwwwwwwwwwwwwwwww

/** Marks a class that Gson fills from the backend's JSON. */
annotation class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2
