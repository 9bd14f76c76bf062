package app.gson.converter;

import c.d.d.J;
import c.d.d.d.d_2;
import c.d.d.q;

import f.C;
import f.M;

import g.g_2;

import h.j;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class GsonRequestBodyConverter<T> implements j<T, M> {
    private static final C MEDIA_TYPE = C.a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final q gson;
    private final J<T> adapter;

    GsonRequestBodyConverter(q gson, J<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public M a(T value) throws IOException {
        g_2 buffer = new g_2();
        // Encodes explicitly as UTF-8 so the bytes match the charset declared in MEDIA_TYPE.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.n(), UTF_8);
        d_2 jsonWriter = gson.a(writer);
        adapter.write(jsonWriter, value);
        // Closing before reading the buffer pushes any characters still held by the writers into
        // it. Reading first could give an empty or truncated body.
        jsonWriter.close();
        return M.a(MEDIA_TYPE, buffer.p());
    }
}
