package sequences;

public interface DroppableSequence extends IterableSequence {
    /**
     * A sequence type that supplies its own drop; EmptySequence returns itself for any count.
     */
    IterableSequence drop(int i);
}
