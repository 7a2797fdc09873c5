/*
 * Adds response decoding to the encrypting request factory, so one registered factory covers both
 * directions; each body converter receives the declared return type.
 */
package app.net.convert;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConverterFactory extends RequestConverterFactory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseConverter<>(type);
    }
}
