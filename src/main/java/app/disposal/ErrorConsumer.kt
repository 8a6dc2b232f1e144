package app.disposal

import androidx.core.util.Consumer

/** The error consumer that ignores what it gets (ErrorConsumer.ERROR_0). */
val SilentHandler: Consumer<Throwable> get() = ErrorConsumer.ERROR_0

/**
 * Consumers that ignore errors.
 */
public object ErrorConsumer {
    /**
     * Each consumer ignores the Throwable it receives. The three are kept as separate instances.
     */
    public val ERROR_0: Consumer<Throwable> = Consumer { }
    public val ERROR_1: Consumer<Throwable> = Consumer { }
    public val ERROR_2: Consumer<Throwable> = Consumer { }
}
