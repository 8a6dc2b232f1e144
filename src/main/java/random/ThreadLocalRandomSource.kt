/*
 * Gives RandomSource a generator tied to the calling thread.
 */
package random

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * [RandomSource] backed by [ThreadLocalRandom].
 */
public class ThreadLocalRandomSource : RandomSource() {

    /**
     * Don't share the returned generator with other threads.
     */
    final override fun currentRandom(): Random = ThreadLocalRandom.current()
}
