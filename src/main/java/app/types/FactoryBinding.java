/*
 * Pairs a Class with a ComponentFactory; both final fields are set once in the constructor.
 */
package app.types;

public final class FactoryBinding {

    public final Class type;
    public final factories.ComponentFactory factory;

    public FactoryBinding(final Class type, final factories.ComponentFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
