/*
 * Collects custom face groups in insertion order behind a fluent add method.
 */
package com.solrenor.lib.data;

import java.util.ArrayList;
import java.util.List;

public class CustomFaceConfig {
    public List<CustomFaceGroup> mFaceConfigs;

    /**
     * Creates the list on the first add, so getFaceGroups returns null until a group is added.
     * Returns this, so calls can be chained.
     */
    public CustomFaceConfig addFaceGroup(CustomFaceGroup group) {
        if (mFaceConfigs == null) {
            mFaceConfigs = new ArrayList<>();
        }
        mFaceConfigs.add(group);
        return this;
    }

    public List<CustomFaceGroup> getFaceGroups() {
        return mFaceConfigs;
    }
}
