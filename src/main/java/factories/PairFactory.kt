package factories

/** A factory that a registry entry (app.types) binds to its class. */
interface PairFactory
