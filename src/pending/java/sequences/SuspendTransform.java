package sequences;

import kotlin.coroutines.Continuation;

/**
 * Base for transforms called with a value and a coroutine continuation.
 */
public abstract class SuspendTransform {
    public abstract Object invokeSuspend(Object value, Continuation completion);
}
