/*
 * Ignores its Int key and returns a new, empty ArrayList on every call.
 */
package com.bumptech.glide.load.data

import java.util.ArrayList


object NewListFactory : Function1<Int, java.util.ArrayList<Any>?> {
    override fun invoke(key: Int): java.util.ArrayList<Any>? {
        return ArrayList()
    }
}
