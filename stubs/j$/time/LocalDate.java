// Stand-in for the desugared JDK's j$.time.LocalDate (not served): the JDK's java.time.LocalDate
// does the work.
package j$.time;

public final class LocalDate {
    private final java.time.LocalDate date;

    private LocalDate(java.time.LocalDate date) {
        this.date = date;
    }

    public static LocalDate ofEpochDay(long epochDay) {
        return new LocalDate(java.time.LocalDate.ofEpochDay(epochDay));
    }

    public int getYear() {
        return date.getYear();
    }
}
