/*
 * Wraps the bar view that BaseTitleBarActivity inflates, finding its back arrow, title and menu
 * row once in the constructor. Callers then set the title, toggle the whole bar and append menus,
 * which appear in the order they are added; nothing here removes them.
 */
package com.velvera.base.activity;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.velvera.base.R;

/**
 * The app bar of a BaseTitleBarActivity: back arrow, title and right-hand menus.
 */
public class TitleBar {
    public final View view;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final LinearLayout menuLayout;

    public TitleBar(View view) {
        this.view = view;
        ivBack = view.findViewById(R.id.base_iv_back);
        tvTitle = view.findViewById(R.id.base_tv_title);
        menuLayout = view.findViewById(R.id.base_menu_layout);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public TextView addTextMenu(String text, View.OnClickListener listener) {
        // The short form uses no background and 14sp text.
        return addTextMenu(text, 0, 14, listener);
    }

    /**
     * bg is a drawable or colour resource for the menu's background, 0 for none.
     */
    public TextView addTextMenu(String text, int bg, int textSizeSp, View.OnClickListener listener) {
        // Inflating with menuLayout as parent but not attached gives the menu that parent's layout
        // params and returns the menu itself rather than the row.
        TextView menu = (TextView) LayoutInflater.from(view.getContext())
                .inflate(R.layout.base_title_bar_text_menu, menuLayout, false);
        menu.setText(text);
        menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // With 0 the layout's own background stays.
        if (bg != 0) menu.setBackgroundResource(bg);
        menu.setOnClickListener(listener);
        menuLayout.addView(menu);
        return menu;
    }

    public ImageView addIconMenu(@DrawableRes int icon, View.OnClickListener listener) {
        ImageView menu = (ImageView) LayoutInflater.from(view.getContext())
                .inflate(R.layout.base_title_bar_icon_menu, menuLayout, false);
        menu.setImageResource(icon);
        menu.setOnClickListener(listener);
        menuLayout.addView(menu);
        return menu;
    }

    public void addCustomMenu(View menu) {
        // A view that still has a parent cannot be added to another, so it is detached first;
        // passing a menu already in this bar moves it to the end.
        ViewGroup parent = (ViewGroup) menu.getParent();
        if (parent != null) parent.removeView(menu);
        menuLayout.addView(menu);
    }
}
