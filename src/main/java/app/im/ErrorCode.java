/*
 * Pairs a numeric error code with a localized message; the message is looked up once, when the
 * enum constants are created.
 */
package app.im;


import com.velvera.base.util.FunctionKt;

public enum ErrorCode {
    LOGIN_ERROR(10001, FunctionKt.getString(R.string.login_fail));
    
    public final int code;
    public final String message;

    private ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
