package app.gson.converter;

import c.d.d.J;
import c.d.d.d.b_2;
import c.d.d.d.c_2;
import c.d.d.q;
import c.d.d.x;

import f.P;

import h.j;

import java.io.IOException;

final class GsonResponseBodyConverter<T> implements j<P, T> {
    private final q gson;
    private final J<T> adapter;

    GsonResponseBodyConverter(q gson, J<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T a(P body) throws IOException {
        b_2 reader = gson.a(body.m());
        try {
            T result = adapter.read(reader);
            // Rejects trailing content after the first value, e.g. two concatenated objects,
            // instead of silently dropping it.
            if (reader.C() != c_2.END_DOCUMENT) {
                throw new x("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            body.close();
        }
    }
}
