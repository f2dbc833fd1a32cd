/*
 * Function contract taking two arguments; implementers provide invoke returning R.
 */
package app.functions

interface BinaryFunction<P1, P2, R> : Function<R> {

    fun invoke(p1: P1, p2: P2): R

}
