/*
 * Parses by passing the reader straight to AccountListComposables.parse and lets its IOException
 * propagate; onError discards every exception it is given.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;

import errors.ErrorListener;

public final class JsonParserAdapter implements JsonParser2, ErrorListener {
  public final int maxDepth;

  public JsonParserAdapter(int maxDepth) {
    this.maxDepth = maxDepth;
  }

  @Override
  public Object parse(JsonReader jsonReader) throws IOException {
    return AccountListComposables.parse(jsonReader);
  }

  @Override
  public void onError(Exception error) {}
}
