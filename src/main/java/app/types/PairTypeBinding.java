/*
 * Holds two Class values and a PairFactory together; all three fields are final, so the
 * constructor sets each once.
 */
package app.types;

import factories.PairFactory;

public final class PairTypeBinding {

    public final Class type;
    public final Class secondType;
    public final PairFactory factory;

    public PairTypeBinding(
            final Class type,
            final Class secondType,
            final PairFactory factory
    ) {
        this.type = type;
        this.secondType = secondType;
        this.factory = factory;
    }
}
