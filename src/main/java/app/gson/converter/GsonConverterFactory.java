package app.gson.converter;

import c.d.d.J;
import c.d.d.q;

import f.M;
import f.P;

import h.G;
import h.j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A converter factory which uses Gson to convert objects to and from JSON.
 */
public final class GsonConverterFactory extends j.a_2 {
    /** Create an instance using a default {@link q} instance for conversion. */
    public static GsonConverterFactory a() {
        return create(new q());
    }

    /** Create an instance using {@code gson} for conversion. */
    public static GsonConverterFactory create(q gson) {
        // Null is rejected here, at factory creation, rather than failing on the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final q gson;

    private GsonConverterFactory(q gson) {
        this.gson = gson;
    }

    /**
     * Builds the converter that reads a response body into the declared type. Only the type picks
     * the adapter; the annotations and retrofit are ignored.
     */
    @Override public j<P, ?> a(Type type,
                               Annotation[] annotations,
                               G retrofit) {
        J<?> adapter = gson.a(c.d.d.c.a_2.a(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    /**
     * Request-side counterpart. It uses the same adapter lookup, so a type is written and read by
     * the same mapping.
     */
    @Override
    public j<?, M> a(Type type,
                     Annotation[] annotations, Annotation[] methodAnnotations, G retrofit) {
        J<?> adapter = gson.a(c.d.d.c.a_2.a(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
