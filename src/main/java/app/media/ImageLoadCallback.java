package app.media;

public interface ImageLoadCallback<T> {
    void onSuccess(T result);
}
