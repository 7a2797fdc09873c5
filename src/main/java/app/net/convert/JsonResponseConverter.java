/*
 * Reads a response body as text and decrypts it through SecureUtil unless it already parses as a
 * JSON object or array. It then returns the text itself when the declared type is String, or binds
 * it to that type with the shared Gson. Any failure is printed and yields null, and the body is
 * closed in every case.
 */
package app.net.convert;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.velvera.base.net.GsonManager;

import java.io.StringReader;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {

    public final Type type;

    public JsonResponseConverter(Type type) {
        this.type = type;
    }


    /**
     * Only an object or array counts as JSON, so a bare string, a number or unparseable text
     * returns false and is treated as encrypted.
     */
    public static boolean isJson(String s) {
        try {
            JsonElement element = new JsonParser().parse(s);
            if (element == null)
                return false;
            if (element.isJsonObject() || element.isJsonArray())
                return true;
        } catch (Exception e) {
            // not valid JSON
        }
        return false;
    }

    @Override
    public T convert(@NonNull ResponseBody value) {

        String json = "";
        try {
            json = value.string();
            if (!isJson(json)) {
                json = SecureUtil.decrypt(json);
            }
            if (type == String.class) {
                return (T) json;
            }
            TypeAdapter<T> adapter = (TypeAdapter<T>) GsonManager.getGson().getAdapter(TypeToken.get(type));
            JsonReader reader = GsonManager.getGson().newJsonReader(new StringReader(json));
            T result = adapter.read(reader);
            // Requiring END_DOCUMENT rejects bodies with extra data after the first value; the
            // exception thrown then is caught below and becomes null.
            if (reader.peek() == JsonToken.END_DOCUMENT) {
                return result;
            } else {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            value.close();
        }

    }
}
