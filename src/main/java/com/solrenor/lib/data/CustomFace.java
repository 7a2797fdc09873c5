/*
 * Describes one custom face image: the asset path it loads from, its name, and its width and
 * height. The int fields stay 0 until they are set, and nothing here checks that a path or size is
 * valid.
 */
package com.solrenor.lib.data;

public class CustomFace {
    public String assetPath;
    public String faceName;
    public int faceWidth;
    public int faceHeight;

    public String getAssetPath() {
        return assetPath;
    }

    public int getFaceHeight() {
        return faceHeight;
    }

    public String getFaceName() {
        return faceName;
    }

    public int getFaceWidth() {
        return faceWidth;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setFaceHeight(int faceHeight) {
        this.faceHeight = faceHeight;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setFaceWidth(int faceWidth) {
        this.faceWidth = faceWidth;
    }
}
