/*
 * Checks that rules built from a fixed +09:00 offset report that offset, count as fixed, compare
 * and hash by offset, and print their standard offset.
 */
package j$.time.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import j$.time.Instant;
import j$.time.ZoneOffset;

import org.junit.Test;

/** Z1: fixed-offset rules. */
public class ZoneRulesTest {
    @Test
    public void z1_fixedOffsetRules() {
        ZoneRules rules = ZoneRules.of(ZoneOffset.ofTotalSeconds(9 * 3600));
        // Fixed rules give the same offset for any instant; 1_700_000_000 s is one sample point.
        assertEquals(ZoneOffset.ofTotalSeconds(9 * 3600), rules.getOffset(Instant.ofEpochSecond(1_700_000_000L)));
        assertTrue(rules.isFixedOffset());
        assertEquals(ZoneRules.of(ZoneOffset.ofTotalSeconds(9 * 3600)), rules);
        assertEquals(ZoneRules.of(ZoneOffset.ofTotalSeconds(9 * 3600)).hashCode(), rules.hashCode());
        assertNotEquals(ZoneRules.of(ZoneOffset.ofTotalSeconds(-3600)), rules);
        assertEquals("ZoneRules[currentStandardOffset=+09:00]", rules.toString());
    }
}
