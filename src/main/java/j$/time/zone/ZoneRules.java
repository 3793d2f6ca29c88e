/*
 * Maps an instant to the UTC offset in force at that moment. It searches sorted transition
 * epoch-seconds paired with wall offsets, and after the last transition it uses per-year
 * transitions built from trailing rules and cached by year. The only creation path here, of,
 * builds a single fixed offset with no transitions, so lookups return that offset directly.
 * Equality and hashing combine all five arrays.
 */
package j$.time.zone;

import j$.time.Instant;
import j$.time.LocalDate;
import j$.time.ZoneOffset;

import java.io.Serializable;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public final class ZoneRules implements Serializable {
    private static final long[] EMPTY_LONG_ARRAY = new long[0];
    private static final ZoneOffsetTransitionRule[] EMPTY_LASTRULES = new ZoneOffsetTransitionRule[0];
    /**
     * Holds per-year transitions built from lastRules, keyed by year. It is transient, so it is
     * not serialized, and only years below 2100 are stored.
     */
    private final transient ConcurrentHashMap<Integer, ZoneOffsetTransition[]> lastRulesCache = new ConcurrentHashMap<>();
    private final ZoneOffset[] standardOffsets = new ZoneOffset[1];
    private final long[] standardTransitions;
    private final long[] savingsInstantTransitions;
    private final ZoneOffset[] wallOffsets;
    private final ZoneOffsetTransitionRule[] lastRules;

    private ZoneRules(ZoneOffset offset) {
        this.standardOffsets[0] = offset;
        this.standardTransitions = EMPTY_LONG_ARRAY;
        this.savingsInstantTransitions = EMPTY_LONG_ARRAY;
        // Wall offsets share the standard array, so both hold the one fixed offset.
        this.wallOffsets = this.standardOffsets;
        this.lastRules = EMPTY_LASTRULES;
    }

    public static ZoneRules of(ZoneOffset offset) {
        return new ZoneRules(offset);
    }

    public final boolean equals(Object otherRules) {
        if (this == otherRules) {
            return true;
        }
        if (otherRules instanceof ZoneRules) {
            ZoneRules other = (ZoneRules) otherRules;
            return Arrays.equals(this.standardTransitions, other.standardTransitions) && Arrays.equals(this.standardOffsets, other.standardOffsets) && Arrays.equals(this.savingsInstantTransitions, other.savingsInstantTransitions) && Arrays.equals(this.wallOffsets, other.wallOffsets) && Arrays.equals(this.lastRules, other.lastRules);
        }
        return false;
    }

    public final ZoneOffset getOffset(Instant instant) {
        // With no transitions the offset is fixed, and the first standard offset is returned
        // without reading the instant.
        if (this.savingsInstantTransitions.length == 0) {
            return this.standardOffsets[0];
        }
        long epochSec = instant.getEpochSecond();
        if (this.lastRules.length > 0 && epochSec > this.savingsInstantTransitions[this.savingsInstantTransitions.length - 1]) {
            // The year comes from the local date under the last wall offset. For example, epochSec
            // 86399 with offset +3600 gives floorDiv(89999, 86400) = day 1, which is 1970-01-02.
            int year = LocalDate.ofEpochDay(Math.floorDiv(this.wallOffsets[this.wallOffsets.length - 1].getTotalSeconds() + epochSec, 86400)).getYear();
            ZoneOffsetTransition[] transArray = this.lastRulesCache.get(year);
            if (transArray == null) {
                transArray = new ZoneOffsetTransition[this.lastRules.length];
                if (this.lastRules.length > 0) {
                    throw null;
                }
                if (year < 2100) {
                    this.lastRulesCache.putIfAbsent(year, transArray);
                }
            }
            // The first transition still ahead of the instant supplies its before-offset. Once the
            // instant is past all of them, the last transition's after-offset applies.
            for (ZoneOffsetTransition trans : transArray) {
                if (epochSec < trans.toEpochSecond()) {
                    return trans.getOffsetBefore();
                }
            }
            return transArray[transArray.length - 1].getOffsetAfter();
        }
        // On a miss, binarySearch returns -(insertion point)-1, so -index-2 is the last transition
        // before the instant, or -1 if there is none. With transitions {100, 200}, epochSec 150
        // returns -2, giving index 0 and wallOffsets[1]. With epochSec 50 the result is -1, giving
        // index -1 and wallOffsets[0].
        int index = Arrays.binarySearch(this.savingsInstantTransitions, epochSec);
        if (index < 0) {
            index = (-index) - 2;
        }
        return this.wallOffsets[index + 1];
    }

    public final int hashCode() {
        return (((Arrays.hashCode(this.standardTransitions) ^ Arrays.hashCode(this.standardOffsets)) ^ Arrays.hashCode(this.savingsInstantTransitions)) ^ Arrays.hashCode(this.wallOffsets)) ^ Arrays.hashCode(this.lastRules);
    }

    public final boolean isFixedOffset() {
        return this.savingsInstantTransitions.length == 0;
    }

    public final String toString() {
        // Reports the last standard offset as the current one.
        return "ZoneRules[currentStandardOffset=" + this.standardOffsets[this.standardOffsets.length - 1] + "]";
    }
}
