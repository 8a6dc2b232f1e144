package kotlinx.coroutines.future;

import java.util.function.BiFunction;

import kotlinx.coroutines.Job;

import functions.SuspendFunction2;

/**
 * Adapts one of two completion callbacks to BiFunction, chosen by the kind fixed at construction.
 */
public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 implements BiFunction {
    public final int Wwwwwwwwwwwwwwwwwwwwwwwwwwww;
    public final Object Wwwwwwwwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(int kind, Object target) {
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwww = kind;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwww = target;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object result, Object exception) {
        // The kind selects which completion handler this instance forwards to
        switch (this.Wwwwwwwwwwwwwwwwwwwwwwwwwwww) {
            // Kind 0 expects the target to be a SuspendFunction2.
            case 0:
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.Wwwwwwwwwwwwwwwwwwwwwwwwwww;
                // The exception argument must be null or a Throwable, or the cast fails.
                return FutureKt.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(suspendFunction2, result, (Throwable) exception);
            // Any other kind treats the target as a Job; a mismatched target fails with
            // ClassCastException.
            default:
                Job job = (Job) this.Wwwwwwwwwwwwwwwwwwwwwwwwwww;
                return FutureKt.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(job, result, (Throwable) exception);
        }
    }
}
