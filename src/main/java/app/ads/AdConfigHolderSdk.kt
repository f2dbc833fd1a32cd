package app.ads

import ad.h_2
import android.content.Context
import app.ads3.AdConfigManager
import cd.n_2
import com.google.android.gms.tasks.OnSuccessListener
import ne.cf0
import ne.ws1
import qd.q
import proto.k_2

/**
 * The constructor used decides what target holds. Each callback casts target to the type it needs
 * and throws ClassCastException on a mismatch.
 */
class AdConfigHolder : cf0, ws1, OnSuccessListener<Any> {
    private val target: Any

    constructor(target: Any) {
        this.target = target
    }

    constructor() {
        this.target = ArrayList<Any>()
    }

    /**
     * j is a start time in ms. For example, j = now - 250 reports 250.
     */
    override fun d(i: Int, j: Long) {
        ((target) as h_2).j.d(i, System.currentTimeMillis() - j)
    }

    /**
     * Like d, this passes the elapsed milliseconds, here with str last and nulls in the two places
     * before it.
     */
    override fun b(i: Int, j: Long, str: String?) {
        ((target) as h_2).j.f(i, System.currentTimeMillis() - j, null, null, str)
    }

    override fun g(
        z: Boolean
    ) {
        (target as n_2).e?.y0()
    }

    override fun onSuccess(obj: Any?) {
        val holder: k_2 = this.target as k_2
        val result: q? = obj as q?
        val logger = k_2.f
        // A null result leaves holder unchanged.
        if (result != null) {
            holder.e = result
            holder.d?.I()
        }
    }
}
