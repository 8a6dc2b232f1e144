/*
 * Implements RandomSource by returning the Random held in its threadLocal field on each
 * currentRandom call.
 */
package app.random

import app.threading.RandomThreadLocal
import java.util.Random

class RandomProvider() : RandomSource(){

    override fun currentRandom(): Random
    {
        return threadLocal.get()
    }

    @JvmField
    val threadLocal =
      RandomThreadLocal(
        2
      )

  }
