// Stand-in for the desugared JDK's j$.time.Instant (not served): the JDK's java.time.Instant does
// the work.
package j$.time;

public final class Instant {
    private final java.time.Instant instant;

    private Instant(java.time.Instant instant) {
        this.instant = instant;
    }

    public static Instant ofEpochSecond(long epochSecond) {
        return new Instant(java.time.Instant.ofEpochSecond(epochSecond));
    }

    public long getEpochSecond() {
        return instant.getEpochSecond();
    }
}
