/*
 * Tests JSON helpers that pretty-print a map or JSON text and that look up a value by key at any
 * depth of a map, list or JSON text. Each test pairs expected results with the inputs that must
 * end in PropertiesException.
 */
package org.lantanex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.lantanex.domain.exception.PropertiesException;

class JsonHelpperTest {

    /**
     * Key "k" occurs twice inside the "list" array and "deep" sits one object down, so lookups can
     * tell the first match from the second.
     */
    private static final String NESTED = "{\"list\":[{\"k\":\"one\"},{\"k\":\"two\"}],\"n\":{\"deep\":\"x\"}}";

    @Test
    void formateIndentsObjectsJsonTextAndArrays() throws Exception {
        // Built with the platform line separator so the comparison holds on any system; objects
        // get a two-space indent and " : " between key and value.
        String expected = "{\n  \"a\" : 1\n}".replace("\n", System.lineSeparator());
        assertEquals(expected, JsonHelpper.formate(Map.of("a", 1)));
        assertEquals(expected, JsonHelpper.formate("{\"a\":1}"));
        // Arrays stay on one line with a space inside each bracket, unlike objects.
        assertEquals("[ 1, 2 ]", JsonHelpper.formate("[1,2]"));
        // A null input gives null rather than an exception.
        assertNull(JsonHelpper.formate(null));
        assertThrows(PropertiesException.class, () -> JsonHelpper.formate("not json"));
    }

    @Test
    void getSingleValueByKeyFindsTheFirstMatchAtAnyDepth() throws Exception {
        assertEquals("x", JsonHelpper.getSingleValueByKey(NESTED, "deep"));
        // "k" matches twice and the first in document order, "one", is returned.
        assertEquals("one", JsonHelpper.getSingleValueByKey(NESTED, "k"));
        assertEquals("v", JsonHelpper.getSingleValueByKey(Map.of("key", "v"), "key"));
        assertThrows(PropertiesException.class, () -> JsonHelpper.getSingleValueByKey(NESTED, "missing"));
        // Malformed text ends in the same exception type as a missing key.
        assertThrows(PropertiesException.class, () -> JsonHelpper.getSingleValueByKey("{oops", "k"));
    }

    @Test
    void getValueByKeyIndexCountsMatchesFromOne() throws Exception {
        // The index counts from one: 1 gives "one" and 2 gives "two", while 3 is past the two
        // matches and 0 is below the range.
        assertEquals("one", JsonHelpper.getValueByKeyIndex(NESTED, "k", 1));
        assertEquals("two", JsonHelpper.getValueByKeyIndex(NESTED, "k", 2));
        assertEquals("b", JsonHelpper.getValueByKeyIndex(List.of(Map.of("k", "a"), Map.of("k", "b")), "k", 2));
        assertThrows(PropertiesException.class, () -> JsonHelpper.getValueByKeyIndex(NESTED, "k", 3));
        assertThrows(PropertiesException.class, () -> JsonHelpper.getValueByKeyIndex(NESTED, "k", 0));
        assertThrows(PropertiesException.class, () -> JsonHelpper.getValueByKeyIndex(NESTED, "missing", 1));
    }
}
