package app.gson.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A converter factory which uses Gson to convert objects to and from JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /** Create an instance using a default {@link Gson} instance for conversion. */
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    /** Create an instance using {@code gson} for conversion. */
    public static GsonConverterFactory create(Gson gson) {
        // Null is rejected here, at factory creation, rather than failing on the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Builds the converter that reads a response body into the declared type. Only the type picks
     * the adapter; the annotations and retrofit are ignored.
     */
    @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                               Annotation[] annotations,
                               Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    /**
     * Request-side counterpart. It uses the same adapter lookup, so a type is written and read by
     * the same mapping.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                     Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
