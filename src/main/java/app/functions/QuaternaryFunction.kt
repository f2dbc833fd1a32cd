/*
 * Declares four parameter types and a result type, but no invoke method.
 */
package app.functions

interface QuaternaryFunction<P1, P2, P3, P4, R>
    : Function<R>
