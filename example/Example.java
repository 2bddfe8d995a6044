import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lantanex.utils.JsonHelpper;
import org.lantanex.utils.SQLHelper;
import org.lantanex.utils.TextFileReader;

/**
 * Reads the tab-separated file named by the first argument, prints its rows as indented JSON and
 * its id column as an SQL value list.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        TextFileReader reader = new TextFileReader().setFilePath(args[0]);
        try {
            reader.deSerialize();
        } catch (TextFileReader.TextFileReaderException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        System.out.println(JsonHelpper.formate(reader.getDataMap()));
        List<String> ids = new ArrayList<>();
        for (Object row : reader.getDataMap().values()) {
            ids.add(String.valueOf(((Map<?, ?>) row).get("id")));
        }
        System.out.println(SQLHelper.listToSQLRange(false, ids));
    }
}
