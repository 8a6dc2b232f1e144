package kotlinx.coroutines.internal;

import java.util.concurrent.atomic.AtomicReference;

import functions.SuspendFunction2;

public final class Concurrent_commonKt {
    public static final <T> T getValue(AtomicReference<T> atomicReference) {
        return atomicReference.get();
    }

    public static void getValue$annotations(AtomicReference atomicReference) {
    }

    public static final <T> void setValue(AtomicReference<T> atomicReference, T value) {
        atomicReference.set(value);
    }

    /**
     * Hands the reference and its current value to the function on every pass; the loop has no
     * exit, so only a throw ends it.
     */
    public static final <T> void loop(AtomicReference<T> atomicReference, SuspendFunction2 suspendFunction2) {
        while (true) {
            Object value = atomicReference.get();
            suspendFunction2.invoke(atomicReference, value);
        }
    }
}
