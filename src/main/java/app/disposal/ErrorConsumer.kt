package app.disposal

import T0.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2

/**
 * Consumers that ignore errors.
 */
public object ErrorConsumer {
    /**
     * Each consumer ignores the Throwable it receives. The three are kept as separate instances.
     */
    public val ERROR_0: Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<Throwable> = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 { }
    public val ERROR_1: Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<Throwable> = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 { }
    public val ERROR_2: Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<Throwable> = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 { }
}
