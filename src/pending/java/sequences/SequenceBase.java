package sequences;

import sequencekit.SequenceSupport;

/**
 * Common base for sequence helpers; it adds nothing to SequenceSupport.
 */
public abstract class SequenceBase extends SequenceSupport {}
