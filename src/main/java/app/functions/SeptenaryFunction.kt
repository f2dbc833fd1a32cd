/*
 * Declares seven parameter types and a result type, but no invoke method.
 */
package app.functions

interface SeptenaryFunction<P1, P2, P3, P4, P5, P6, P7, R> :
    Function<R>
