/*
 * Tracks which media period a player is on and which timeline each known period belongs to.
 * findMatch works out the player's current period uid, its ad state and, during content, the next
 * ad group. It returns the first listed period that matches, or a single fallback period when the
 * list is empty. resolve rebuilds result as a map from each candidate period to the new timeline,
 * or else to the timeline kept for it from before.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import internal.ArrayReadOnlyList;
import internal.ArrayReadOnlyMap;
import internal.MediaPeriodId;
import internal.ObjectUtils;
import internal.Period;
import internal.Player;
import internal.ReadOnlyIterator;
import internal.ReadOnlyList;
import internal.ReadOnlyMap;
import internal.ReadOnlyMapBuilder;
import internal.Timeline;
import internal.Util;

public final class SelectionResolver {

    public final Object root;

    public Object primary;
    public Object result;
    public Object second;
    public Object third;
    public Object first;

    public SelectionResolver(@NonNull final ConstraintLayout root, @NonNull final MaterialButton leftButton,
                             @NonNull final ImageView leftTop, @NonNull final ImageView rightTop,
                             @NonNull final MaterialTextView leftBottom, @NonNull final MaterialTextView rightBottom) {
        this.root = root;
        this.primary = leftButton;
        this.result = leftTop;
        this.first = rightTop;
        this.second = leftBottom;
        this.third = rightBottom;
    }

    /**
     * Starts with an empty list and an empty map, so resolve and addCandidate can read primary and
     * result right away. second, third and first stay null, and addCandidate skips null
     * candidates.
     */
    public SelectionResolver(Period period) {
        this.root = period;
        ReadOnlyIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
        primary = ArrayReadOnlyList.EMPTY;
        result = ArrayReadOnlyMap.EMPTY;
    }

    @Nullable
    public static MediaPeriodId findMatch(Player player, ReadOnlyList periods, MediaPeriodId period, Period scratch) {
        Timeline timeline = player.getCurrentTimeline();
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        Object uid;
        // With an empty timeline, uid stays null. By the equals contract no candidate's uid equals
        // null, so findMatch then returns null.
        if (timeline.isEmpty()) {
            uid = null;
        } else {
            uid = timeline.getUidOfPeriod(currentPeriodIndex);
        }
        boolean playingAd = player.isPlayingAd();
        int i = 0;
        int nextAdGroupIndex = -1;
        // nextAdGroupIndex is computed only during content on a non-empty timeline and stays -1
        // otherwise; matches ignores it while an ad plays.
        if (!playingAd && !timeline.isEmpty()) {
            Period currentPeriod = timeline.getPeriod(currentPeriodIndex, scratch, false);
            int sdkInt = Util.sdkInt;
            Objects.requireNonNull(currentPeriod);
            // The player's content position, converted by Util.msToUs, minus the period's position
            // in its window gives a position inside the period. The ad group index after that
            // position becomes the expected next ad group.
            nextAdGroupIndex = currentPeriod.getAdGroupIndexAfterPositionUs(Util.msToUs(player.getContentPosition()) - currentPeriod.getPositionInWindowUs());
        }
        for (; i < periods.size(); i++) {
            MediaPeriodId candidate = (MediaPeriodId) periods.get(i);
            if (matches(candidate, uid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return candidate;
            }
        }
        // period is used only as a fallback when the list is empty. A non-empty list with no match
        // returns null even if period itself would match.
        if (periods.isEmpty() && period != null && matches(period, uid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
            return period;
        }
        return null;
    }

    /**
     * unit.periodUid must be non-null. During an ad, both the ad group and the ad index must
     * match. During content, the candidate must have no ad group (-1) and the player's next ad group.
     */
    public static boolean matches(MediaPeriodId unit, Object obj, boolean playingAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        if (!unit.periodUid.equals(obj)) {
            return false;
        }
        if (playingAd) {
            if (unit.adGroupIndex != adGroupIndex) {
                return false;
            }
            if (unit.adIndexInAdGroup != adIndexInAdGroup) {
                return false;
            }
        } else if (unit.adGroupIndex != -1 || unit.nextAdGroupIndex != nextAdGroupIndex) {
            return false;
        }
        return true;
    }

    public final void addCandidate(final ReadOnlyMapBuilder collector, final MediaPeriodId candidate, final Timeline timeline) {
        if (candidate == null) {
            return;
        }
        // A candidate whose uid is still in the new timeline maps to that timeline. Otherwise it
        // keeps the timeline stored for it by the previous resolve, and it is dropped if it had
        // none.
        if (timeline.getIndexOfPeriod(candidate.periodUid) != -1) {
            collector.put(candidate, timeline);
            return;
        }
        // result still holds the previous map here, because resolve replaces it only after all
        // candidates are added.
        Timeline fallback = (Timeline) ((ReadOnlyMap) result).get(candidate);
        if (fallback != null) {
            collector.put(candidate, fallback);
        }
    }

    public final void resolve(final Timeline timeline) {
        ReadOnlyMapBuilder collector = new ReadOnlyMapBuilder();

        // With no period list, second, third and first are added with equal ones skipped, so each
        // distinct period is put once. For example, if first equals second, only second and third
        // are added. With a list, every entry is added, and first is added only when the list
        // lacks it.
        if (((ReadOnlyList) primary).isEmpty()) {
            addCandidate(collector, (MediaPeriodId) second, timeline);
            if (!ObjectUtils.equal((MediaPeriodId) third, (MediaPeriodId) second)) {
                addCandidate(collector, (MediaPeriodId) third, timeline);
            }
            if (!ObjectUtils.equal((MediaPeriodId) first, (MediaPeriodId) second) && !ObjectUtils.equal((MediaPeriodId) first, (MediaPeriodId) third)) {
                addCandidate(collector, (MediaPeriodId) first, timeline);
            }
        } else {
            for (int i = 0; i < ((ReadOnlyList) primary).size(); i++) {
                addCandidate(collector, (MediaPeriodId) ((ReadOnlyList) primary).get(i), timeline);
            }
            if (!((ReadOnlyList) primary).contains((MediaPeriodId) first)) {
                addCandidate(collector, (MediaPeriodId) first, timeline);
            }
        }

        result = collector.build();
    }
}
