/*
 * Function contract for one argument; implementers define invoke returning R.
 */
package app.functions

interface UnaryFunction<P1, R> : Function<R> {

    fun invoke(p1: P1): R

}
