/*
 * Abstract base whose constructor takes a listener key without storing it.
 */
package api.internal;

public abstract class RegistrationBase<A, L> {
   public RegistrationBase(h_2.a_2<L> key) {
   }
}
