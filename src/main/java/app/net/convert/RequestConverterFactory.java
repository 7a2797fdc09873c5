/*
 * Retrofit factory whose string converter encrypts each value Retrofit turns into a string, such
 * as query or path parameters.
 */
package app.net.convert;

import com.velvera.base.net.GsonManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestConverterFactory extends Converter.Factory {

    public RequestConverterFactory() {
        // The created Gson factory is not used
        GsonConverterFactory.create(GsonManager.getGson());
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The type and annotations are ignored, so every such parameter gets the same encryption.
        return new EncryptRequestConverter<>();
    }
}
