package Cccccc

/** A media crypto that decrypts nothing. */
class Wwww_2
