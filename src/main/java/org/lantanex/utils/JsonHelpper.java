/*
 * Turns objects or JSON text into Jackson trees or pretty-printed strings, and pulls text values
 * out by field name. The shared mapper parses and serializes compactly, and mapperFormat, indented
 * by the static block, writes the formatted output. Non-String inputs are serialized and re-read,
 * so lookups search the object's JSON shape, and every failure surfaces as a PropertiesException.
 */
package org.lantanex.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.lantanex.domain.exception.PropertiesException;

public class JsonHelpper {
    private static ObjectMapper mapper = new ObjectMapper();
    private static ObjectMapper mapperFormat = new ObjectMapper();

    static {
        mapperFormat.configure(SerializationFeature.INDENT_OUTPUT, true);
    }

    @SuppressWarnings("unchecked")
    public static String formate(Object targetObj) throws PropertiesException {
        try {
            if (targetObj instanceof String) {
                Map root = mapper.readValue(targetObj.toString(), Map.class);
                return mapperFormat.writeValueAsString(root);
            } else if(targetObj != null){
                return mapperFormat.writeValueAsString(targetObj);
            }else{
                return null;
            }
        } catch (IOException e) {
            // Not a JSON object, retry as a JSON array
            try {
                // Reached after any IOException in the first branch, so text such as "[1,2]" that
                // fails as a Map is re-read as a List. When both attempts fail, the thrown
                // exception does not keep either parse error as its cause.
                List root = mapper.readValue(targetObj.toString(), List.class);
                return mapperFormat.writeValueAsString(root);
            } catch (IOException e1) {
                throw new PropertiesException("Invalid targetObjc,it can't format to Json.");
            }
        }
    }

    public static String getSingleValueByKey(Object targetObj, String key) throws PropertiesException {
        String result = null;
        try {
            JsonNode root;
            if (targetObj instanceof String) {
                root = mapper.readTree(targetObj.toString());
            } else {
                root = mapper.readTree(mapper.writeValueAsString(targetObj));
            }
            // findValue searches the whole tree and returns the first field with this name at any
            // depth. textValue gives null when that node is a number, an object or another
            // non-text value.
            JsonNode resultNode = root.findValue(key);
            if (resultNode != null) {
                result = resultNode.textValue();
            } else {
                // This is not an IOException, so the catch below lets it pass to the caller
                // unchanged.
                throw new PropertiesException("Result of Key(" + key + ") was not found.");
            }
        } catch (IOException e) {
            throw new PropertiesException("Invalid targetObjc,it can't format to Json.");
        }
        return result;
    }

    public static String getValueByKeyIndex(Object targetObj, String key, Integer index) throws PropertiesException {
        // The index is 1-based and must be at least 1, and the decrement turns it into a list
        // position, so index 2 selects the second match.
        index = PropertiesHelper.intRange(index, 1, Integer.MAX_VALUE, "[index] starts at 1,1 means the first one.");
        index--;
        String result = null;
        try {
            JsonNode root;
            if (targetObj instanceof String) {
                root = mapper.readTree(targetObj.toString());
            } else {
                root = mapper.readTree(mapper.writeValueAsString(targetObj));
            }
            // findValues collects every field with this name in traversal order. With three
            // matches, index 4 becomes 3 and fails the size check.
            List<JsonNode> resultNodes = root.findValues(key);
            if (resultNodes.size() > index) {
                result = resultNodes.get(index).textValue();
            } else {
                throw new PropertiesException("Result of Key(" + key + ") was not found.");
            }
        } catch (IOException e) {
            throw new PropertiesException("Invalid targetObjc,it can't format to Json.");
        }
        return result;
    }
}
