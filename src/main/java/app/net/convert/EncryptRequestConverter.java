/*
 * Turns a request value into text with String.valueOf and returns it encrypted through SecureUtil.
 */
package app.net.convert;

import retrofit2.Converter;

public class EncryptRequestConverter<T> implements Converter<T, String> {

    @Override
    public String convert(T value) {
        String json = String.valueOf(value);
        return SecureUtil.encrypt(json);
    }
}
