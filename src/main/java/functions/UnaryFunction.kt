package functions

/** Kotlin's Function1 over any argument and result, under the name the first-commit lambdas implement. */
typealias UnaryFunction = (Any?) -> Any?
