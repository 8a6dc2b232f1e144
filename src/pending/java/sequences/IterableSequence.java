package sequences;

import java.util.Iterator;

/**
 * The minimal sequence contract: something that can hand out an Iterator.
 */
public interface IterableSequence {
    Iterator iterator();
}
