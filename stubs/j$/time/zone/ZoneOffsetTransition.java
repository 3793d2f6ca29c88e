// Stand-in for the desugared JDK's j$.time.zone.ZoneOffsetTransition (not served): the JDK's
// java.time.zone.ZoneOffsetTransition does the work.
package j$.time.zone;

import j$.time.ZoneOffset;

/**
 * Equality here is by identity, unlike the JDK class, whose equals compares transitions by value.
 */
public final class ZoneOffsetTransition {
    private final java.time.zone.ZoneOffsetTransition transition;

    private ZoneOffsetTransition(java.time.zone.ZoneOffsetTransition transition) {
        this.transition = transition;
    }

    public long toEpochSecond() {
        return transition.toEpochSecond();
    }

    public ZoneOffset getOffsetBefore() {
        return ZoneOffset.ofTotalSeconds(transition.getOffsetBefore().getTotalSeconds());
    }

    public ZoneOffset getOffsetAfter() {
        return ZoneOffset.ofTotalSeconds(transition.getOffsetAfter().getTotalSeconds());
    }
}
