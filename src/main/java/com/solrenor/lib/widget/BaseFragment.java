package com.solrenor.lib.widget;

import androidx.fragment.app.Fragment;

/** Base of the chat input panels (emoji and "more"). */
public class BaseFragment extends Fragment {
}
