package app.types;

import ArgumentChecks.TypePath;
import ArgumentChecks.TypeStep;

import cache.CacheMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {

    // Placeholder path built only from Object types, with a single empty step.
    public static final TypePath SINGLE_BINDING;

    static {
        // A singleton list is immutable, so the shared path's single step can never be added to or
        // removed.
        List steps = Collections.singletonList(new TypeStep(
                Object.class,
                Object.class,
                Object.class,
                Collections.emptyList(),
                new values.IntValue(0),
                null
        ));
        SINGLE_BINDING = new TypePath(
                Object.class,
                Object.class,
                Object.class,
                steps,
                null
        );
    }

    public final CacheMap lookup = new CacheMap();

    /**
     * An AtomicReference, so its value can be swapped atomically between threads without locking.
     */
    public final AtomicReference holder = new AtomicReference<>();
}
