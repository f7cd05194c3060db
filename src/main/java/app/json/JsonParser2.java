/*
 * Contract for reading one parsed value from a JsonReader.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonParser2 {
  Object parse(JsonReader jsonReader) throws IOException;
}
