package androidx.viewpager.widget;

/**
 * Taps on the left, centre or right part of a paging view.
 */
public interface OnAreaClickListener {
    void onClickLeft();

    void onClickCenter();

    void onClickRight();
}
