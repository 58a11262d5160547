/*
 * The stub server's state: named tables of JSON rows, loaded from its data file at start and kept
 * in memory. Rows carry the field names of the app's data classes, so a list answer is the rows as
 * they stand.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

	private final JsonObject tables;
	/** The last id nextId gave out, by table and field, so that no id is given twice. */
	private final Map<String, Integer> issued = new HashMap<String, Integer>();

	public Store(String dataFile) throws IOException {
		try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
			tables = JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	/** The table's rows (live); an unknown table starts empty. */
	public JsonArray table(String name) {
		if (!tables.has(name)) {
			tables.add(name, new JsonArray());
		}
		return tables.getAsJsonArray(name);
	}

	/** Rows whose fields equal the given values: where("users", "loginid", "zhang"). */
	public List<JsonObject> where(String table, String... fieldValues) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : table(table)) {
			JsonObject row = e.getAsJsonObject();
			boolean match = true;
			for (int i = 0; i + 1 < fieldValues.length; i += 2) {
				match &= str(row, fieldValues[i]).equals(fieldValues[i + 1]);
			}
			if (match) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The first matching row, or null. */
	public JsonObject first(String table, String... fieldValues) {
		List<JsonObject> rows = where(table, fieldValues);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public void add(String table, JsonObject row) {
		table(table).add(row);
	}

	public void remove(String table, JsonObject row) {
		table(table).remove(row);
	}

	/** One more than the largest number in the field over the table's rows and the ids it gave out. */
	public int nextId(String table, String field) {
		int max = issued.getOrDefault(table + "." + field, 0);
		for (JsonElement e : table(table)) {
			max = Math.max(max, num(e.getAsJsonObject(), field));
		}
		issued.put(table + "." + field, max + 1);
		return max + 1;
	}

	/** A field as text; a missing or null field is "". */
	public static String str(JsonObject row, String field) {
		JsonElement e = row.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** A field as a whole number; a missing, empty or non-numeric field is 0. */
	public static int num(JsonObject row, String field) {
		try {
			return (int) Double.parseDouble(str(row, field));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean flag(JsonObject row, String field) {
		String v = str(row, field);
		return v.equalsIgnoreCase("true") || v.equals("1");
	}
}
