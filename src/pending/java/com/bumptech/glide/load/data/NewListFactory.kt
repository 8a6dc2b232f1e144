package com.bumptech.glide.load.data

import java.util.ArrayList
import r1.Wwwwwwwwwwwwwwwwwwwwwww_2

object NewListFactory : Wwwwwwwwwwwwwwwwwwwwwww_2<Int, java.util.ArrayList<Any>?> {
    override fun invoke(key: Int): java.util.ArrayList<Any>? {
        // Ignores key; every call returns a fresh empty list, never null.
        return ArrayList()
    }
}
