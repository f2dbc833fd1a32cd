package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import androidx.collection.ArraySet

/**
 * A [LiveData] subclass that ensures only the most recent value was observed.
 *  Useful when an event should only be emitted once, and observers added after the event was emitted
 * should not receive it
 */
class SingleEventLiveData<T : Any> : MutableLiveData<T>() {
    /**
     * Holds every wrapper so setValue can arm them all and removeObserver can find a wrapper from its raw observer.
     */
    private val observers = ArraySet<SingleEventObserver<in T>>(0)

    /**
     * Subscribe an [Observer] to this [SingleEventLiveData] to receive values.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Create a wrapper observer and add it to the set of observers.
        val wrapper = SingleEventObserver(observer)
        // Each call adds a new wrapper, so one observer registered twice gets two.
        this@SingleEventLiveData.observers.add(wrapper)
        super.observe(
            owner,
            wrapper
        )

    }

    /**
     * Unsubscribe an [Observer] from this [SingleEventLiveData] to stop receiving values.
     */
    override fun removeObserver(observer: Observer<in T>) {
        // If the observer is a SingleEventObserver, directly remove it from the set of observers.
        if (observers.remove(observer as? SingleEventObserver<T>)) {
            super.removeObserver(observer)
            return
        }

        // Otherwise remove the first wrapper around the given observer.
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                return
            }
        }
    }

    /**
     * Sets the value to the live data and prepares all current subscribers to receive this value
     */
    override fun setValue(value: T) {
        // Arming before super.setValue lets each current wrapper deliver this value once; a wrapper added
        // later stays unarmed and skips it.
        observers.forEach {
            (it as? SingleEventObserver<in T>)?.pending?.set(true)
        }
        super.setValue(value)
    }

    /**
     * Instantiate the wrapper around one [Observer] to observe the [LiveData].
     */
    private class SingleEventObserver<T>(val observer: Observer<T>) : Observer<T> {
        val pending = AtomicBoolean()

        /**
         * Emit the data to the observer only if the data has been changed.
         */
        override fun onChanged(data: T) {
            // Use the atomic boolean's compareAndSet to see if it was true and set it to false here.
            if (pending.compareAndSet(true, false)) {
                // Further dispatches find pending false and are dropped until setValue arms the wrapper
                // again.
                observer.onChanged(data)
            }
        }
    }
}
