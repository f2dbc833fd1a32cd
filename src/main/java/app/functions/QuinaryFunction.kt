/*
 * Declares five parameter types and a result type, but no invoke method.
 */
package app.functions

interface QuinaryFunction<P1, P2, P3, P4, P5, R>
    : Function<R>
