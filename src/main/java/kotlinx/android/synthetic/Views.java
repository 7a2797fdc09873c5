package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment view lookup for the synthetic accessors. Like kotlin-android-extensions it gives null
 * while the fragment has no view, and being Java it leaves the nullability to the caller.
 */
public final class Views {
    private Views() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        // Gives null before onCreateView, after onDestroyView, or if the id is absent from the
        // view tree.
        return view == null ? null : view.<T>findViewById(id);
    }
}
