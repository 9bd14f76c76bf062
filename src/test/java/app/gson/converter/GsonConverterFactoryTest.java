/*
 * Checks the JSON converters that GsonConverterFactory gives Retrofit: UTF-8 output and its
 * content type, reading back, refusing trailing content, refusing a null Gson, and a method
 * annotation kept at run time.
 */
package app.gson.converter;

import static org.junit.Assert.*;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import h.b.m_2;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactoryTest {
    static class Game {
        String name;
    }

    /**
     * Empty annotation arrays, so no parameter or method annotations reach the converter lookups.
     */
    private static final Annotation[] NONE = {};
    private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create()).build();

    private Game read(String json) throws Exception {
        Converter<ResponseBody, Game> converter = retrofit.responseBodyConverter(Game.class, NONE);
        return converter.convert(ResponseBody.create(null, json));
    }

    @Test
    public void writesAndReadsUtf8Json() throws Exception {
        Game game = new Game();
        game.name = "caf\u00e9";
        Converter<Game, RequestBody> converter = retrofit.requestBodyConverter(Game.class, NONE, NONE);
        RequestBody body = converter.convert(game);
        assertEquals(MediaType.get("application/json; charset=UTF-8"), body.contentType());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // The é stays a raw character rather than a backslash-u escape, and the body's bytes
        // decode as UTF-8.
        assertEquals("{\"name\":\"caf\u00e9\"}", buffer.readUtf8());
        assertEquals("caf\u00e9", read("{\"name\":\"caf\u00e9\"}").name);
    }

    @Test(expected = JsonIOException.class)
    public void rejectsContentAfterTheValueEvenWhenLenient() throws Exception {
        GsonConverterFactory lenient = GsonConverterFactory.create(new GsonBuilder().setLenient().create());
        // Even a lenient Gson must fail here: the first {} is a whole value and the second is
        // extra content after it.
        lenient.responseBodyConverter(Game.class, NONE, retrofit).convert(ResponseBody.create(null, "{}{}"));
    }

    @Test(expected = NullPointerException.class)
    public void rejectsNullGson() {
        GsonConverterFactory.create(null);
    }

    /**
     * m_2 must be retained until run time for getAnnotation to find it and return the value games.
     */
    @m_2("games")
    @Test
    public void methodAnnotationIsReadableAtRunTime() throws Exception {
        assertEquals("games", getClass().getMethod("methodAnnotationIsReadableAtRunTime").getAnnotation(m_2.class).value());
    }
}
