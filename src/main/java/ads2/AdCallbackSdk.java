/*
 * Wraps one object and, as a task continuation, releases a CountDownLatch when the task before it
 * completes, so a thread blocked in await on that latch goes on.
 */
package ads2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import b1.EarnedReward;

import ld.RewardEvent;

import ne.RewardItem;

import u3.LoadListener;

import vc.OnUserEarnedRewardListener;

import wg.BackgroundExecutor;

/**
 * Serves two roles, and target's type depends on which one is used: a LoadListener for rewards, a
 * CountDownLatch for task continuations. Using the other role throws ClassCastException.
 */
public final class AdCallback implements OnUserEarnedRewardListener, Continuation {
    public final Object target;

    public AdCallback(Object target) {
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executor = BackgroundExecutor.executor;
        // Counts down whatever the task's outcome, so waiters wake on failure as well as success.
        countDownLatch.countDown();
        // The continuation's result is null, so a task chained after this one completes with a
        // null value.
        return null;
    }
}
