/*
 * Tests helpers that build a parenthesised SQL value list, such as ('a','b') or (1,2), from
 * arrays, lists or maps of strings, or from an accessor named on each element. The first argument
 * chooses between quoted strings, with single quotes doubled, and bare integers. The
 * ValidateNotNull forms also take inclusive bounds and a name that starts the error message.
 * ITEMS, ITEM_LIST and ITEM_MAP hold the same two records, so each container form can be checked
 * against the same expected text.
 */
package org.lantanex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.lantanex.domain.exception.PropertiesException;
import org.lantanex.domain.exception.Universal_500_X_Exception;

class SQLHelperTest {

    /**
     * The accessors code() and id() are the methods the helpers look up by name.
     */
    record Item(String code, Integer id) {
    }

    /**
     * "it's" makes every quoted result show quote doubling.
     */
    private static final Item[] ITEMS = { new Item("a", 1), new Item("it's", 2) };
    private static final List<Item> ITEM_LIST = List.of(ITEMS);
    /**
     * LinkedHashMap keeps insertion order, so map values come out as first then second in the
     * order the expected strings assume.
     */
    private static final Map<String, Item> ITEM_MAP = new LinkedHashMap<>();

    static {
        ITEM_MAP.put("first", ITEMS[0]);
        ITEM_MAP.put("second", ITEMS[1]);
    }

    @Test
    void stringsAreQuotedWithQuotesDoubledAndNumbersWrittenBare() throws Exception {
        // With true, each value is quoted and its apostrophe doubled: it's becomes 'it''s'.
        assertEquals("('a','it''s')", SQLHelper.arrayToSQLRange(true, new String[] { "a", "it's" }));
        assertEquals("(1,2)", SQLHelper.arrayToSQLRange(false, new String[] { "1", "2" }));
        assertEquals("('a','it''s')", SQLHelper.listToSQLRange(true, List.of("a", "it's")));
        assertEquals("(7,8)", SQLHelper.listToSQLRange(false, List.of("7", "8")));
    }

    @Test
    void emptyInputKeepsBothParentheses() throws Exception {
        // Empty input still gives "()", never an empty string.
        assertEquals("()", SQLHelper.arrayToSQLRange(false, new String[0]));
        assertEquals("()", SQLHelper.listToSQLRange(true, List.of()));
        assertEquals("()", SQLHelper.mapToSQLRange(true, Map.<String, Item>of(), "code", Item.class));
        // Bounds apply per item, so zero items pass even with a minimum of 1.
        assertEquals("()", SQLHelper.arrayToSQLRangeValidateNotNull(true, 1, 3, new String[0], "codes"));
    }

    @Test
    void nonNumbersAndBlankStringsAreRefused() {
        // In number mode both "x" and "1.5" are refused, so values must be integers; in quoted
        // mode a blank " " is refused.
        for (Executable call : List.<Executable>of(
                () -> SQLHelper.arrayToSQLRange(false, new String[] { "1", "x" }),
                () -> SQLHelper.listToSQLRange(false, List.of("1.5")),
                () -> SQLHelper.listToSQLRange(true, List.of("a", " ")))) {
            assertThrows(PropertiesException.class, call);
        }
    }

    @Test
    void valuesComeFromTheNamedGetterOfArraysListsAndMaps() throws Exception {
        // Values are read through the accessor named by the third argument, in element order.
        assertEquals("('a','it''s')", SQLHelper.arrayToSQLRange(true, ITEMS, "code", Item.class));
        assertEquals("(1,2)", SQLHelper.arrayToSQLRange(false, ITEMS, "id", Item.class));
        assertEquals("('a','it''s')", SQLHelper.listToSQLRange(true, ITEM_LIST, "items", "code", Item.class));
        assertEquals("(1,2)", SQLHelper.listToSQLRange(false, ITEM_LIST, "items", "id", Item.class));
        assertEquals("('a','it''s')", SQLHelper.mapToSQLRange(true, ITEM_MAP, "code", Item.class));
        assertEquals("(1,2)", SQLHelper.mapToSQLRange(false, ITEM_MAP, "id", Item.class));
    }

    @Test
    void anUnknownGetterEndsInA500Error() {
        // Item has no name() accessor, so every container form must fail the same way.
        for (Executable call : List.<Executable>of(
                () -> SQLHelper.arrayToSQLRange(true, ITEMS, "name", Item.class),
                () -> SQLHelper.arrayToSQLRangeValidateNotNull(false, 1, 9, ITEMS, "items", "name", Item.class),
                () -> SQLHelper.listToSQLRange(false, ITEM_LIST, "items", "name", Item.class),
                () -> SQLHelper.listToSQLRangeValidateNotNull(true, 1, 9, ITEM_LIST, "items", "name", Item.class),
                () -> SQLHelper.mapToSQLRange(true, ITEM_MAP, "name", Item.class),
                () -> SQLHelper.mapToSQLRangeValidateNotNull(false, 1, 9, ITEM_MAP, "items", "name", Item.class))) {
            // The state code is compared as a double, and the message is the accessor name
            // followed by "()" and "was not found.".
            Universal_500_X_Exception e = assertThrows(Universal_500_X_Exception.class, call);
            assertEquals(500.0, e.getStateCode());
            assertEquals("name() was not found.", e.getMessage());
        }
    }

    @Test
    void validatingFormsKeepItemsWithinBounds() throws Exception {
        // String bounds are on length: "c'" has length 2 and fits 1..2, even though it is written
        // as 'c'''.
        assertEquals("('ab','c''')", SQLHelper.arrayToSQLRangeValidateNotNull(true, 1, 2, new String[] { "ab", "c'" }, "codes"));
        // Number bounds are on value: 1 and 2 both lie in 1..2.
        assertEquals("(1,2)", SQLHelper.listToSQLRangeValidateNotNull(false, 1, 2, List.of("1", "2"), "ids"));
        assertEquals("(1,2)", SQLHelper.arrayToSQLRangeValidateNotNull(false, 1, 2, ITEMS, "ids", "id", Item.class));
        // The code "it's" has length 4, which is why the upper bound is 4.
        assertEquals("('a','it''s')", SQLHelper.listToSQLRangeValidateNotNull(true, 1, 4, ITEM_LIST, "codes", "code", Item.class));
        assertEquals("('a','it''s')", SQLHelper.mapToSQLRangeValidateNotNull(true, 1, 4, ITEM_MAP, "codes", "code", Item.class));
    }

    @Test
    void validatingFormsRefuseAnItemOutOfBoundsByName() {
        // Each call has one item out of bounds. "it's" has length 4, above 3. "4" is above 3 by
        // value although its length fits. Id 1 is below 3. In the map, id 2 is above the maximum
        // of 1.
        for (Executable call : List.<Executable>of(
                () -> SQLHelper.arrayToSQLRangeValidateNotNull(true, 1, 3, new String[] { "it's" }, "items"),
                () -> SQLHelper.listToSQLRangeValidateNotNull(false, 1, 3, List.of("4"), "items"),
                () -> SQLHelper.arrayToSQLRangeValidateNotNull(true, 1, 3, ITEMS, "items", "code", Item.class),
                () -> SQLHelper.listToSQLRangeValidateNotNull(false, 3, 9, ITEM_LIST, "items", "id", Item.class),
                () -> SQLHelper.mapToSQLRangeValidateNotNull(false, 1, 1, ITEM_MAP, "items", "id", Item.class))) {
            PropertiesException e = assertThrows(PropertiesException.class, call);
            // The message begins with the name passed in, here "items", inside a bracket.
            assertTrue(e.getMessage().startsWith("[items:"), e.getMessage());
        }
    }
}
