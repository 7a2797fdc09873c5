package app.im.core.util;

import com.google.gson.JsonObject;

import app.media.CacheKeyUtils;

/**
 * The message of a pay-authorisation request (GET_PAY_AUTH_CODE): the pay password as JSON, hashed
 * as PaySetPasswordActivity sets it.
 */
public class OrderFactory {

    public static String create(String password) {
        JsonObject order = new JsonObject();
        order.addProperty("paypwd", CacheKeyUtils.hash(password));
        return order.toString();
    }
}
