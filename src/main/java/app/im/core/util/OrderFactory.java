package app.im.core.util;

import com.google.gson.JsonObject;

/**
 * The message of a pay-authorisation request (GET_PAY_AUTH_CODE): the pay password as JSON.
 */
public class OrderFactory {

    public static String create(String password) {
        JsonObject order = new JsonObject();
        order.addProperty("paypwd", password);
        return order.toString();
    }
}
