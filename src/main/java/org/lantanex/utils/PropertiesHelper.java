/*
 * Validates and converts loosely typed values into typed results, and reports every rejection as a
 * PropertiesException with the caller's message. Each converter works on target.toString(), so the
 * Integer 5 and the string "5" parse alike. The plain variants pass null through as null and skip
 * all checks, the NotNull variants treat null as an error, and the four-argument forms add an
 * inclusive range check after parsing. Failures from a wrapper's valueOf are rethrown with the
 * parse error as cause.
 */
package org.lantanex.utils;

import java.util.List;

import org.lantanex.domain.exception.PropertiesException;

public class PropertiesHelper {

    public static String string(Object target) throws PropertiesException {
        return target == null ? null : target.toString();
    }

    /**
     * Length counts the UTF-16 chars of toString and both bounds are inclusive, so with bounds
     * 2..4 "abc" passes and "abcde" throws. A null target skips the check and returns null.
     */
    public static String string(Object target, Integer minLength, Integer maxLength, String msg) throws PropertiesException {
        String result = null;
        if (target != null) {
            result = target.toString();
            Integer length = result.length();
            if (length < minLength || length > maxLength) {
                throw new PropertiesException(msg);
            }

        }
        return result;
    }
    /**
     * Whitespace-only text is rejected like null, but accepted text comes back untrimmed, so " a "
     * keeps its spaces.
     */
    public static String stringNotNull(Object target, String msg) throws PropertiesException {
        if (target == null || target.toString().trim().equals("")) {
            throw new PropertiesException(msg);
        } else {
            return target.toString();
        }
    }

    /**
     * The blank check trims, but the length check measures the untrimmed text. With bounds 1..3, "
     * ab " is not blank, yet its length is 4, so it throws.
     */
    public static String stringNotNull(Object target, Integer minLength, Integer maxLength, String msg) throws PropertiesException {
        if (target == null || target.toString().trim().equals("")) {
            throw new PropertiesException(msg);
        } else {
            String result = target.toString();
            Integer length = result.length();
            if (length >= minLength && length <= maxLength) {
                return result;
            } else {
                throw new PropertiesException(msg);
            }
        }
    }

    /**
     * Byte.valueOf accepts only decimal values from -128 to 127, so "200" raises
     * NumberFormatException, which is rethrown as the cause. No bound applies here beyond the byte
     * range itself.
     */
    public static Byte byteRange(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Byte number = Byte.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * The range check runs after parsing, with inclusive bounds: min 1 and max 10 accept "10" and
     * reject "11". The PropertiesException raised here is not a NumberFormatException, so it
     * leaves the try without being caught.
     */
    public static Byte byteRange(Object target, Byte minValue, Byte maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Byte number = Byte.valueOf(target.toString());
            if (number < minValue || number > maxValue) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * The null check throws from inside the try, but the catch handles only NumberFormatException,
     * so that exception reaches the caller directly.
     */
    public static Byte byteRangeNotNull(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Byte number = Byte.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Presence is checked first, then parsing, then the inclusive bounds, and each failure carries
     * the same message.
     */
    public static Byte byteRangeNotNull(Object target, Byte minValue, Byte maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Byte number = Byte.valueOf(target.toString());
            if (number < minValue || number > maxValue) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Integer.valueOf takes only an optional sign and decimal digits, so "3.0", " 3" and
     * "2147483648" all fail and are wrapped with the parse error as cause.
     */
    public static Integer intRange(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Integer number = Integer.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * JsonHelpper.getValueByKeyIndex calls this with bounds 1..Integer.MAX_VALUE, so an index of 0
     * or below is rejected here with the caller's message.
     */
    public static Integer intRange(Object target, Integer minValue, Integer maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Integer number = Integer.valueOf(target.toString());
            if (number < minValue || number > maxValue) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Any int value is returned, and only null or text that is not an int is refused.
     */
    public static Integer intRangeNotNull(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Integer number = Integer.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * With bounds 0..100, "100" passes, "101" throws the plain message, and "abc" throws it with
     * the parse error attached.
     */
    public static Integer intRangeNotNull(Object target, Integer minValue, Integer maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Integer number = Integer.valueOf(target.toString());
            if (number < minValue || number > maxValue) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Long.valueOf covers the full signed 64-bit range, but a suffixed form such as "5L" is not
     * accepted and becomes a PropertiesException.
     */
    public static Long longRange(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Long number = Long.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * The comparisons unbox both sides, so the check is numeric rather than a reference comparison
     * of Long objects.
     */
    public static Long longRange(Object target, Long minValue, Long maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Long number = Long.valueOf(target.toString());
            if (number < minValue || number > maxValue) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Null is refused before parsing, so one message covers both missing and malformed input.
     */
    public static Long longRangeNotNull(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Long number = Long.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    public static Long longRangeNotNull(Object target, Long minValue, Long maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Long number = Long.valueOf(target.toString());
            if (number < minValue || number > maxValue) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Float.valueOf also accepts "1e3", "NaN", "Infinity" and surrounding whitespace, and it
     * rounds extra precision, so "0.1" becomes the nearest float.
     */
    public static Float floatRange(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Float number = Float.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    public static Float floatRange(Object target, Float minValue, Float maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Float number = Float.valueOf(target.toString());
            // The test is written as not-inside-the-range, so NaN, for which both comparisons are
            // false, makes the condition true and is rejected.
            if (!(number >= minValue && number <= maxValue)) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Any parseable float is returned, including NaN and infinities, because there are no bounds.
     */
    public static Float floatRangeNotNull(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Float number = Float.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * The same negated test applies, so "NaN" fails, and "Infinity" passes only when maxValue is
     * itself positive infinity.
     */
    public static Float floatRangeNotNull(Object target, Float minValue, Float maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Float number = Float.valueOf(target.toString());
            if (!(number >= minValue && number <= maxValue)) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Double.valueOf takes the same text forms as the float variants but keeps double precision.
     */
    public static Double doubleRange(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Double number = Double.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * The negated form rejects NaN, and a maxValue of Double.MAX_VALUE still rejects "Infinity".
     */
    public static Double doubleRange(Object target, Double minValue, Double maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                return null;
            }
            Double number = Double.valueOf(target.toString());
            if (!(number >= minValue && number <= maxValue)) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Null is an error here, while NaN and infinite values parse and are returned unchecked.
     */
    public static Double doubleRangeNotNull(Object target, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Double number = Double.valueOf(target.toString());
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * An error is raised for null, unparseable text, NaN, or a value outside the inclusive bounds.
     */
    public static Double doubleRangeNotNull(Object target, Double minValue, Double maxValue, String msg) throws PropertiesException {
        try {
            if (target == null) {
                throw new PropertiesException(msg);
            }
            Double number = Double.valueOf(target.toString());
            if (!(number >= minValue && number <= maxValue)) {
                throw new PropertiesException(msg);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new PropertiesException(msg, e);
        }
    }

    /**
     * Matching happens after toLowerCase, so "TRUE" and "False" work, and "1" and "0" map to true
     * and false. Anything else, such as "yes" or " true" with a leading space, falls out of the
     * switch to the exception.
     */
    public static Boolean booleanFormat(Object target, String msg) throws PropertiesException {
        if (target == null) {
            return null;
        }
        switch (target.toString().toLowerCase()) {
            case "true":
                return true;
            case "false":
                return false;
            case "1":
                return true;
            case "0":
                return false;
        }
        throw new PropertiesException(msg);
    }

    /**
     * Takes the same mapping as booleanFormat with the cases reordered, but a null target raises
     * instead of returning null.
     */
    public static Boolean booleanFormatNotNull(Object target, String msg) throws PropertiesException {
        if (target == null) {
            throw new PropertiesException(msg);
        }
        switch (target.toString().toLowerCase()) {
            case "1":
                return true;
            case "0":
                return false;
            case "true":
                return true;
            case "false":
                return false;
        }
        throw new PropertiesException(msg);
    }


    /**
     * Drops the last three decimal digits of the text form, which turns a positive millisecond
     * stamp into seconds: 1700000000123 gives 1700000000. A value of three characters or fewer,
     * such as 999, gives 0.
     */
    public static Long toSecond(Long stamp) {
        String temp = String.valueOf(stamp);
        if (temp.length() > 3) {
            return Long.valueOf(temp.substring(0, temp.length() - 3));
        } else {
            return 0L;
        }
    }

    /**
     * Each element is written by its own toString with no quoting or escaping, so a list of "a"
     * and "b" becomes [a,b] and an empty list becomes [].
     */
    public static String serializeList(List list) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (int i = 0; i < list.size(); i++) {
            buffer.append(list.get(i).toString());
            buffer.append(",");
        }
        // drop the trailing comma
        if (list.size() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        buffer.append("]");
        return buffer.toString();
    }
}
