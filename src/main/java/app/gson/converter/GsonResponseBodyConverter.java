/*
 * Reads one value from a response body using the shared Gson's reader settings and the type's
 * adapter, and requires that the whole body is that single value.
 */
package app.gson.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody body) throws IOException {
        JsonReader reader = gson.newJsonReader(body.charStream());
        try {
            T result = adapter.read(reader);
            // Content left after the value fails the read instead of being ignored.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether reading succeeds or throws.
            body.close();
        }
    }
}
