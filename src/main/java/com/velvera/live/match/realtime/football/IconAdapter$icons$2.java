/*
 * Supplies the legend icons as mipmap resource ids for IconAdapter, created once on the first
 * access of its lazy delegate. The thirteen ids line up one to one with the labels in
 * IconAdapter$data$2. Entry 0 pairs the first label with the first icon, and so on, so reordering
 * either list alone mismatches the rows.
 */
package com.velvera.live.match.realtime.football;

import com.velvera.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;

public final class IconAdapter$icons$2 extends Lambda<ArrayList<Integer>> implements Function0<ArrayList<Integer>> {

    public static final IconAdapter$icons$2 INSTANCE = new IconAdapter$icons$2();

    public IconAdapter$icons$2() {
        super(0);
    }

    public final ArrayList<Integer> invoke() {
        // Boxed Integers fill the ArrayList<Integer>; IconAdapter unboxes each one back to an int
        // id.
        return new ArrayList(Arrays.asList(new Integer[]{Integer.valueOf(R.mipmap.ic_football_jinqiu), Integer.valueOf(R
                .mipmap.ic_football_shezheng), Integer.valueOf(R.mipmap.ic_football_shepian), Integer.valueOf(R
                .mipmap.ic_football_dianqiu), Integer.valueOf(R.mipmap.ic_football_dianqiuweijin), Integer.valueOf(R
                .mipmap.ic_football_wulong), Integer.valueOf(R.mipmap.ic_football_zhugong), Integer.valueOf(R.mipmap
                .ic_football_jiaoqiu), Integer.valueOf(R.mipmap.ic_football_huangpai), Integer.valueOf(R.mipmap
                .ic_football_hongpai), Integer.valueOf(R.mipmap.ic_football_huanren), Integer.valueOf(R.mipmap
                .ic_football_lianghuanyihong), Integer.valueOf(R.mipmap.ic_football_var)}));
    }
}
