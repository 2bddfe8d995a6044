/*
 * Tests helpers that turn loose values, given as text or as numbers, into strings, numbers and
 * booleans, checking length or inclusive bounds. Plain forms return null for null input and
 * NotNull forms refuse it. Every refusal must be a PropertiesException whose message is the text
 * the caller passed in. assertAllRefused checks this for each call in a list.
 */
package org.lantanex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.lantanex.domain.exception.PropertiesException;

class PropertiesHelperTest {

    /**
     * Each call gets "m" as its message, so an exact match shows the caller's text is reported
     * unchanged.
     */
    private static void assertAllRefused(List<Executable> calls) {
        for (Executable call : calls) {
            assertEquals("m", assertThrows(PropertiesException.class, call).getMessage());
        }
    }

    @Test
    void textIsCheckedForPresenceAndLength() throws Exception {
        // Any object is turned into its text, so 5 becomes "5".
        assertEquals("5", PropertiesHelper.string(5));
        assertNull(PropertiesHelper.string(null));
        // Length bounds are inclusive: "abc" has length 3 and passes 1..3, "abcd" with length 4 is
        // refused, and "" with length 0 falls below the minimum of 1.
        assertEquals("abc", PropertiesHelper.string("abc", 1, 3, "m"));
        assertNull(PropertiesHelper.string(null, 1, 3, "m"));
        // The value comes back untrimmed, spaces included.
        assertEquals(" a ", PropertiesHelper.stringNotNull(" a ", "m"));
        // " ab" has length 3 only when its leading space is counted, so it just fits 3..3.
        assertEquals(" ab", PropertiesHelper.stringNotNull(" ab", 3, 3, "m"));
        // "  " is refused even under bounds 0..9, which its length 2 fits, so a blank value is
        // refused apart from the length check.
        assertAllRefused(List.of(
                () -> PropertiesHelper.string("abcd", 1, 3, "m"),
                () -> PropertiesHelper.string("", 1, 3, "m"),
                () -> PropertiesHelper.stringNotNull(null, "m"),
                () -> PropertiesHelper.stringNotNull("  ", "m"),
                () -> PropertiesHelper.stringNotNull("  ", 0, 9, "m"),
                () -> PropertiesHelper.stringNotNull("abc", 1, 2, "m")));
    }

    @Test
    void numbersAreParsedWithinInclusiveBounds() throws Exception {
        // Both ends of the range are inclusive: 10 passes at a maximum of 10 and -7 passes at a
        // minimum of -7.
        assertEquals((byte) 10, PropertiesHelper.byteRange("10", (byte) 1, (byte) 10, "m"));
        assertEquals(-7, PropertiesHelper.intRangeNotNull("-7", -7, 0, "m"));
        // An Integer is accepted as well as text.
        assertEquals(7L, PropertiesHelper.longRange(7, 1L, 9L, "m"));
        // Surrounding spaces and exponent notation are accepted here: " 1e3 " becomes 1000.
        assertEquals(1000f, PropertiesHelper.floatRangeNotNull(" 1e3 ", "m"));
        assertEquals(0.5, PropertiesHelper.doubleRangeNotNull("0.5", 0.0, 1.0, "m"));
        // With null input, the plain forms give null whether or not bounds are given.
        assertNull(PropertiesHelper.byteRange(null, "m"));
        assertNull(PropertiesHelper.intRange(null, 1, 2, "m"));
        assertNull(PropertiesHelper.doubleRange(null, "m"));
    }

    @Test
    void numbersRefuseNullTextAndValuesOutOfBounds() {
        // Without bounds, "200" is still refused because it does not fit in a byte, whose largest
        // value is 127. "5.0" is refused as an int and "" is refused as a double.
        assertAllRefused(List.of(
                () -> PropertiesHelper.byteRange("200", "m"),
                () -> PropertiesHelper.byteRange("0", (byte) 1, (byte) 10, "m"),
                () -> PropertiesHelper.byteRangeNotNull(null, "m"),
                () -> PropertiesHelper.byteRangeNotNull("11", (byte) 1, (byte) 10, "m"),
                () -> PropertiesHelper.intRange("5.0", "m"),
                () -> PropertiesHelper.intRange("11", 1, 10, "m"),
                () -> PropertiesHelper.intRangeNotNull(null, 1, 10, "m"),
                () -> PropertiesHelper.longRange("x", 1L, 10L, "m"),
                () -> PropertiesHelper.longRangeNotNull(null, "m"),
                () -> PropertiesHelper.longRangeNotNull("0", 1L, 10L, "m"),
                () -> PropertiesHelper.floatRange("1.5", 2f, 3f, "m"),
                () -> PropertiesHelper.floatRange("one", "m"),
                () -> PropertiesHelper.floatRangeNotNull(null, 1f, 2f, "m"),
                () -> PropertiesHelper.doubleRange("3.5", 1.0, 3.0, "m"),
                () -> PropertiesHelper.doubleRangeNotNull("", "m"),
                () -> PropertiesHelper.doubleRangeNotNull(null, 1.0, 2.0, "m")));
    }

    @Test
    void booleansAcceptTrueFalseOneAndZeroInAnyCase() throws Exception {
        // Case is ignored: both "TRUE" and "False" are accepted. The number 0 gives false and "1"
        // gives true.
        assertEquals(true, PropertiesHelper.booleanFormat("TRUE", "m"));
        assertEquals(false, PropertiesHelper.booleanFormat(0, "m"));
        assertEquals(true, PropertiesHelper.booleanFormatNotNull("1", "m"));
        assertEquals(false, PropertiesHelper.booleanFormatNotNull("False", "m"));
        assertNull(PropertiesHelper.booleanFormat(null, "m"));
        // Besides "yes" and "2", " true" is refused, so booleans are not trimmed the way " 1e3 "
        // is for floats.
        assertAllRefused(List.of(
                () -> PropertiesHelper.booleanFormat("yes", "m"),
                () -> PropertiesHelper.booleanFormat(" true", "m"),
                () -> PropertiesHelper.booleanFormatNotNull(null, "m"),
                () -> PropertiesHelper.booleanFormatNotNull("2", "m")));
    }

    @Test
    void toSecondCutsMillisecondsAndSerializeListJoinsItems() {
        // Milliseconds are cut off rather than rounded: 1700000000123 becomes 1700000000, and 999
        // becomes 0.
        assertEquals(1700000000L, PropertiesHelper.toSecond(1700000000123L));
        assertEquals(0L, PropertiesHelper.toSecond(999L));
        // Items are joined by commas with no spaces and wrapped in brackets; an empty list gives
        // "[]".
        assertEquals("[a,1]", PropertiesHelper.serializeList(List.of("a", 1)));
        assertEquals("[]", PropertiesHelper.serializeList(List.of()));
    }
}
