package sequences;

import collectionkit.EmptyReadOnlyList;
import functions.UnaryFunction;
import listkit.ListFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceHelpers extends SequenceBase {
    /**
     * Keeps only elements for which FilterPredicate returns false. FilteringSequence is built with
     * expected set to false.
     */
    public static FilteringSequence mapIndexedNotNull(TransformingIndexedSequence $this$mapIndexedNotNull, UnaryFunction transform) {
        TransformingIndexedSequence transformed = new TransformingIndexedSequence($this$mapIndexedNotNull, transform, 2);
        FilterPredicate predicate = FilterPredicate.INSTANCE;
        return new FilteringSequence(transformed, false, predicate);
    }

    /**
     * The result type depends on size: 0 gives the shared empty list, 1 a single-element list,
     * more an ArrayList. Do not rely on mutating it.
     */
    public static List toList(IterableSequence $this$toList) {
        Iterator iterator = $this$toList.iterator();
        if (!iterator.hasNext()) {
            return EmptyReadOnlyList.INSTANCE;
        }
        Object singleResult = iterator.next();
        if (!iterator.hasNext()) {
            return ListFactory.singleElementList(singleResult);
        }
        ArrayList mutableList = new ArrayList();
        mutableList.add(singleResult);
        // A do-while is used because the check before it already showed that a second element
        // exists.
        do {
            mutableList.add(iterator.next());
        } while (iterator.hasNext());
        return mutableList;
    }
}
