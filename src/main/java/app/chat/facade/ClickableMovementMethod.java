package app.chat.facade;

import android.text.method.LinkMovementMethod;

/**
 * Lets ClickableSpans in a TextView take taps; one shared instance.
 */
public class ClickableMovementMethod extends LinkMovementMethod {
    public static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }
}
