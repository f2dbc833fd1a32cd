/*
 * Serializes a recorded HTTP request into an open JsonWriter. It writes a params object holding a
 * firstline object with uri and verb, then the headers through JsonLogger.writeHeaders, then the
 * body as Base64 when there is one. Fields are untyped and cast on each write, so a wrongly typed
 * field fails only then.
 */
package app.ui.binding;

import android.util.Base64;
import android.util.JsonWriter;

import java.util.Map;

import internal.JsonLogger;
import internal.JsonPayload;

public final class HttpRequestWriter implements JsonPayload {
    public final Object uri;
    public final Object verb;
    public final Object headers;
    public final Object body;

    public HttpRequestWriter(Object obj, Object obj2, Object obj3, Object obj4) {
        this.uri = obj;
        this.verb = obj2;
        this.headers = obj3;
        this.body = obj4;
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) {
        try {
            String uriText = (String) this.uri;
            String verbText = (String) this.verb;
            Map headerMap = (Map) this.headers;
            byte[] bodyBytes = (byte[]) this.body;
            Object sharedState = JsonLogger.sharedState;
            // The writer must be at a point where a property name is allowed, inside an open
            // object. Every object opened here is closed again, so the caller's nesting is left as
            // it was.
            jsonWriter.name("params").beginObject();
            jsonWriter.name("firstline").beginObject();
            jsonWriter.name("uri").value(uriText);
            jsonWriter.name("verb").value(verbText);
            jsonWriter.endObject();
            JsonLogger.writeHeaders(jsonWriter, headerMap);
            if (bodyBytes != null) {
                jsonWriter.name("body").value(Base64.encodeToString(bodyBytes, 0));
            }
            jsonWriter.endObject();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
