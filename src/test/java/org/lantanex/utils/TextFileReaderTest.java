/*
 * Tests reading a delimited text file: tab is the default separator, the first line names the
 * columns, and each later row is stored under a number counting from one as a map from column name
 * to text. It also covers a custom separator and the exception for a missing file.
 */
package org.lantanex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextFileReaderTest {

    /**
     * JUnit creates a new empty directory for each test.
     */
    @TempDir
    Path dir;

    @Test
    void headerLineNamesTheColumnsOfRowsKeyedFromOne() throws Exception {
        // No split symbol is set, so the tab characters here test the default.
        Path file = Files.writeString(dir.resolve("colors.tsv"), "id\tcolor\n7\tred\n8\tblue\n");
        TextFileReader reader = new TextFileReader().setFilePath(file.toString());
        // Must be called before the getters, whose contents it fills.
        reader.deSerialize();
        // Header columns are indexed from zero in both directions, while data rows are keyed from
        // 1; values stay text, such as "7".
        assertEquals(Map.of(0, "id", 1, "color"), reader.getTags_IndexToKey());
        assertEquals(Map.of("id", 0, "color", 1), reader.getTags_KeyToIndex());
        assertEquals(Map.of(1, Map.of("id", "7", "color", "red"), 2, Map.of("id", "8", "color", "blue")),
                reader.getDataMap());
    }

    @Test
    void anotherSplitSymbolSplitsTheLines() throws Exception {
        Path file = Files.writeString(dir.resolve("colors.csv"), "id,color\n7,red\n");
        // Setters return the reader, so they can be chained before reading.
        TextFileReader reader = new TextFileReader().setFilePath(file.toString()).setSplitSymbol(",");
        reader.deSerialize();
        assertEquals(Map.of(1, Map.of("id", "7", "color", "red")), reader.getDataMap());
    }

    @Test
    void aMissingFileEndsInTextFileReaderException() {
        String missing = dir.resolve("missing.tsv").toString();
        TextFileReader reader = new TextFileReader().setFilePath(missing);
        TextFileReader.TextFileReaderException e = assertThrows(TextFileReader.TextFileReaderException.class,
                reader::deSerialize);
        // The message wraps the given path in "File[" and "] was not found.".
        assertEquals("File[" + missing + "] was not found.", e.getMessage());
    }
}
