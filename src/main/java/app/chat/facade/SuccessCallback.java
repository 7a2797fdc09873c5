/*
 * Single-method callback that hands a result of type T to onSuccess.
 */
package app.chat.facade;

public interface SuccessCallback<T> {

    void onSuccess(T data);

}
