package sequences;

import collectionkit.EmptyReadOnlyIterator;

import java.util.Iterator;

public final class EmptySequence implements IterableSequence, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    /**
     * Dropping any count from an empty sequence leaves it empty, so n is ignored and the singleton
     * returned.
     */
    @Override
    public final IterableSequence drop(int n) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyReadOnlyIterator.INSTANCE;
    }
}
