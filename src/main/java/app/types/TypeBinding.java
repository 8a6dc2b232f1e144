/*
 * Pairs one Class with a TypeFactory; both final fields are set once in the constructor.
 */
package app.types;

import factories.TypeFactory;

public final class TypeBinding {

    public final Class type;
    public final TypeFactory factory;

    public TypeBinding(final Class type, final TypeFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
