/*
 * Wraps Gson's normal adapter for each type so that, once an object has been read, an object
 * implementing JsonPostProcessable gets onJsonPostProcess. Writing passes straight through to the
 * wrapped adapter.
 */
package app.survey.json;

import com.brabelia.mobilesdk.core.framework.JsonPostProcessable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class JsonPostProcessAdapterFactory implements TypeAdapterFactory {


  public static final class JsonPostProcessAdapter extends TypeAdapter {

    public final TypeAdapter delegate;

    public JsonPostProcessAdapter(TypeAdapter delegate) {
      this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
      Object value = this.delegate.read(in);
      // give the freshly read object a chance to finish its setup
      if (value instanceof JsonPostProcessable) {
        ((JsonPostProcessable) value).onJsonPostProcess();
      }
      return value;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
      this.delegate.write(out, value);
    }
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // getDelegateAdapter skips this factory, so the wrapper delegates to the adapter Gson would
    // otherwise use instead of wrapping itself again. create never returns null, so every type is
    // wrapped.
    TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
    return new JsonPostProcessAdapter(delegate);
  }
}
