package sequences;

import markers.IndexedSource;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, IndexedSource {
    // -1: next element not looked up yet, 0: no more elements, 1: pending holds the next element
    public int state = -1;
    public final Iterator iterator;
    public Object pending;
    public final FilteringSequence source;

    public FilteringIterator(FilteringSequence $outer) {
        this.source = $outer;
        this.iterator = $outer.sequence.iterator();
    }

    /**
     * Skips elements until the predicate result equals expected. A match is stored in pending with
     * state 1. If the source runs out, state becomes 0.
     */
    public final void computeNext() {
        while (this.iterator.hasNext()) {
            Object item = this.iterator.next();
            if (((Boolean) this.source.predicate.invoke(item)).booleanValue() == this.source.expected) {
                this.pending = item;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object answer = this.pending;
        // Clearing pending releases the element, and resetting state to -1 makes the next call
        // look ahead again.
        this.pending = null;
        this.state = -1;
        return answer;
    }

    @Override
    public final boolean hasNext() {
        // Repeated calls consume nothing, because state stays 1 until next() takes the element.
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final void remove() {
        // Always throws; filtered elements cannot be removed through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
