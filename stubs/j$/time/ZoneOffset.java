// Stand-in for the desugared JDK's j$.time.ZoneOffset (not served): the JDK's java.time.ZoneOffset
// does the work, and equality, hash and text are those of the offset it holds.
package j$.time;

public final class ZoneOffset {
    private final java.time.ZoneOffset offset;

    private ZoneOffset(java.time.ZoneOffset offset) {
        this.offset = offset;
    }

    public static ZoneOffset ofTotalSeconds(int totalSeconds) {
        return new ZoneOffset(java.time.ZoneOffset.ofTotalSeconds(totalSeconds));
    }

    public int getTotalSeconds() {
        return offset.getTotalSeconds();
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof ZoneOffset) && offset.equals(((ZoneOffset) other).offset);
    }

    @Override
    public int hashCode() {
        return offset.hashCode();
    }

    @Override
    public String toString() {
        return offset.toString();
    }
}
