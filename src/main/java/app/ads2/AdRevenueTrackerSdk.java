/*
 * Wraps one object and implements several interfaces over it. Two paths hold real logic. One
 * merges over an array of pi_2 items: zza_3 finds the smallest pending value, and b advances the
 * items at that value until a pass changes nothing. The other is a builder over eu2, where addAll
 * and addItem add features and build turns them into an a60.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import app.utils.k3_2;
import app.utils.r4_2;
import app.utils.t6_2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import ne.a60;
import ne.bl2;
import ne.eu2;
import ne.hw1;
import ne.ma_2;
import ne.os2;
import ne.pi_2;
import ne.tt2;
import ne.vv0;
import ne.wt2;

/**
 * One class serves several unrelated interfaces. Each method casts target to the type its
 * interface expects, so calling a method whose type does not match target throws
 * ClassCastException.
 */
public final class AdRevenueTracker implements MaxAdRevenueListener, pi_2, hw1, vv0, tt2, t6_2 {
    // The wrapped object; its type depends on which of the implemented interfaces is used.
    public final Object target;

    /**
     * The target's type follows the interface in use: a pi_2 array for b and zza_3, an r4_2 for c,
     * a WindowManager for d and an os2 for zza_2.
     */
    public AdRevenueTracker(Object target) { this.target = target; }

    /**
     * The no-argument form backs the builder methods addAll, addItem and build.
     */
    public AdRevenueTracker() { this.target = new eu2(); }

    @Override
    public final void a(Object obj) {
        bl2 event = (bl2) obj;
    }

    /**
     * Repeatedly advances every item that shares the smallest pending value until a pass makes no
     * progress. Returns whether any pass did. Long.MIN_VALUE from zza_3 means nothing is pending.
     */
    @Override
    public final boolean b(long value)
    {
        boolean anyProgress = false;
        boolean madeProgress;
        do {
            // The minimum is taken anew on every pass, so each pass works on the smallest value as
            // it stands after the previous pass.
            long next = zza_3();
            if (next == Long.MIN_VALUE) {
                return anyProgress;
            }
            madeProgress = false;
            for (pi_2 item : (pi_2[]) this.target) {
                // Every item tied at the minimum gets b, not just the first. With items at 3, 3
                // and 7, the first pass calls b on both 3s.
                if (item.zza_3() == next) {
                    // item.b is called for every tied item, even after an earlier one has made
                    // progress, because the call is on the right of |=.
                    madeProgress |= item.b(value);
                }
            }
            anyProgress |= madeProgress;
        } while (madeProgress);
        return anyProgress;
    }

    @Override
    public final void c(String name, Bundle bundle) {
        if (!TextUtils.isEmpty(name)) {
            Objects.requireNonNull((r4_2) this.target);
            k3_2.k();
            throw null;
        }
        ((r4_2) this.target).m("auto", "_err", bundle);
    }

    @Override
    public final void d(ma_2 source) {
        // Hands wt2.a the object in source.c, cast to wt2, together with the default display of
        // the wrapped WindowManager.
        wt2.a((wt2) source.c, ((WindowManager) this.target).getDefaultDisplay());
    }

    @Override
    public final void zza() {}

    /**
     * Smallest value over all items, skipping Long.MIN_VALUE. For example, 5, MIN_VALUE and 3 give
     * 3. If every item returns MIN_VALUE, the result is MIN_VALUE, not MAX_VALUE.
     */
    @Override
    public final long zza_3() {
        long min = Long.MAX_VALUE;
        // An empty array leaves min at MAX_VALUE, so the method returns MIN_VALUE in that case
        // too.
        for (pi_2 item : (pi_2[]) this.target) {
            long next = item.zza_3();
            if (next != Long.MIN_VALUE) {
                min = Math.min(min, next);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    @Override
    public final Object zza_2() {
        return (os2) this.target;
    }

    public final AdRevenueTracker addAll(a60 source) {
        eu2 builder = (eu2) this.target;
        // Copies every entry of source's list into the builder in index order, from 0 to
        // values.b() - 1.
        ne.a_2 values = source.a;
        for (int i = 0; i < values.b(); i++) {
            builder.a(values.a(i));
        }
        return this;
    }

    /**
     * feature is added only when isConfigurationEffective is true. Returns this for chaining.
     */
    public final AdRevenueTracker addItem(int feature, boolean isConfigurationEffective) {
        eu2 builder = (eu2) this.target;
        if (isConfigurationEffective) {
            builder.a(feature);
        }
        return this;
    }

    /**
     * Builds an a60 from what addAll and addItem have added so far.
     */
    public final a60 build() {
        return new a60(((eu2) this.target).b());
    }
}
