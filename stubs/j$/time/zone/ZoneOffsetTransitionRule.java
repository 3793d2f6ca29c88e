// Stand-in for the desugared JDK's j$.time.zone.ZoneOffsetTransitionRule (not served): ZoneRules
// only holds an empty array of it.
package j$.time.zone;

/**
 * Empty here, unlike the JDK class, which describes a yearly transition.
 */
public final class ZoneOffsetTransitionRule {
}
