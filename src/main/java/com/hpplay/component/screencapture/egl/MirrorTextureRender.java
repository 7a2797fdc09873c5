/*
 * Draws camera-style frames that arrive through a Surface into an external OES texture, using a
 * pass-through shader, then layers optional overlays on top. prepare() builds the shader program
 * and one VBO, then creates the texture with its SurfaceTexture and Surface. It also sets up the
 * watermark, YUV-callback and secondary renderers, according to setters called beforehand. For
 * each frame, updateTexImage() latches the newest image and its transform matrix, and draw()
 * renders the quad, then the screen-hide overlay, the watermark, the secondary renderer and the
 * extra renderer, in that order. configureCrop() must run before prepare(), because it rewrites
 * the static coordinate arrays that initProgram() uploads. onSizeChanged() builds mvpMatrix for
 * the recorded rotation, and GL calls here need a current EGL context on the calling thread.
 */
package com.hpplay.component.screencapture.egl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Surface;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.encode.EncoderConfig;

import java.nio.FloatBuffer;

@SuppressLint({"NewApi"})
public class MirrorTextureRender implements RenderListener {
    public static final String TAG = "MirrorTextureRender";
    // Set to identity by initProgram(); when the rotation is above 0, onSizeChanged() replaces it
    // with an orthographic projection followed by a z rotation.
    public float[] mvpMatrix = new float[16];
    // Overwritten in place by each updateTexImage() with the SurfaceTexture transform;
    // setTexMatrix() swaps the array itself, so later updates write into the caller's array.
    public float[] texMatrix = new float[16];
    public int mProgram;
    // One buffer holds all vertexCoords floats first and then all textureCoords floats;
    // enableAttributes() relies on that offset.
    public int vbo;
    public int vertexShader;
    public int fragmentShader;
    public int mTextureId;
    public int mvpLoc;
    public int texMatrixLoc;
    public int positionLoc;
    public int texCoordLoc;
    public Surface surface;
    public SurfaceTexture.OnFrameAvailableListener mFrameListener;
    public IScreenCaptureCallbackListener mCallbackListener;
    public WatermarkRender mWatermarkRender;
    public ScreenHideRender mScreenHideRender;
    public RgbTransformYuvRender mExtraRender;
    public GlMirrorRenderer mSecondRender;
    // Created only when the secondary path was enabled before prepare(); while set, draw() binds
    // through it instead of binding the OES texture directly.
    public TextureFramebuffer mOESHelper;
    public SurfaceTexture mSurfaceTexture;
    public boolean mSecondaryEnabled = false;
    public boolean screenHidden;
    public boolean mHasCallback;
    public boolean mCaptureEnabled;
    public int mRotation = 0;
    public String mMimeType = "video/avc";

    // Counts captured frames until the watermark may draw. Starting from 0, frames 1 to 4 raise it
    // to 4, and the fifth captured frame draws. It also keeps rising while no watermark exists, so
    // a watermark added later draws at once.
    public int mFrameCount = 0;
    public boolean mCropEnabled;
    public boolean mEncoderCrop = false;
    public static final int VERTEX_COUNT = 4;
    public int mVideoWidth;
    public int mVideoHeight;
    public int[] mVerticalSize;
    // Same value as the GL_TEXTURE_EXTERNAL_OES target used for SurfaceTexture-backed textures.
    public static final int TEXTURE_EXTERNAL_OES = 36197;

    // y is negated before uMVPMatrix is applied and negated again afterwards, so the rotation runs
    // in a y-down space; texture coordinates go through uTexMatrix, which holds the SurfaceTexture
    // transform.
    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
                    "uniform mat4 uTexMatrix;\n" +
                    "attribute vec2 aPosition;\n" +
                    "attribute vec2 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    vec4 vCoord = vec4(aPosition.x, -aPosition.y, 1.0, 1.0);\n" +
                    "    vec4 tCoord = vec4(aTextureCoord.x, aTextureCoord.y, 1.0, 1.0);\n" +
                    "    vec4 t = uMVPMatrix * vCoord;\n" +
                    "    gl_Position = vec4(t.x, -t.y, t.z, t.w);\n" +
                    "    vTextureCoord = (uTexMatrix * tCoord).xy;\n" +
                    "}\n";

    public static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    // Static and reassigned by configureCrop(), so a crop set on any instance changes what every
    // later initProgram() uploads.
    public static float[] vertexCoords = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f,};
    //截取显示正确的视频区域对应的纹理坐标
    public static float[] textureCoords = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f,};

    // Only stores the sizes; no GL work happens until prepare().
    public MirrorTextureRender(int videoWidth, int videoHeight, int rotation) {
        mRotation = rotation;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    private void initSurface() {
        mTextureId = createTexture();
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mSurfaceTexture.setDefaultBufferSize(mVideoWidth, mVideoHeight);
        // The listener is read here, so setFrameAvailableListener() has to be called before
        // prepare() to reach this SurfaceTexture.
        mSurfaceTexture.setOnFrameAvailableListener(mFrameListener);
        surface = new Surface(mSurfaceTexture);
    }

    private void initExtra() {
        // mHasCallback becomes true only through setCallbackListener(), so that call must precede
        // prepare() for the YUV renderer to exist; it reads mTextureId and so must follow
        // initSurface().
        if (mHasCallback) {
            mExtraRender = new RgbTransformYuvRender(mVideoWidth, mVideoHeight, mTextureId);
            mExtraRender.setCallback(mCallbackListener);
            mExtraRender.prepare();
        }
    }

    private void drawExtra() {
        if (mExtraRender != null) {
            mExtraRender.draw();
        }
    }

    private void unbindDrawState() {
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        if (mOESHelper != null) {
            mOESHelper.unbind();
        } else {
            GLES20.glBindTexture(TEXTURE_EXTERNAL_OES, 0);
        }
    }

    private void initWatermark() {
        // Called from prepare() and again on every draw(), so a watermark enabled after prepare()
        // gets its GL setup on the GL thread at the next frame; the initSurface() result decides
        // whether prepare() runs.
        if (mWatermarkRender != null && !mWatermarkRender.initSurface()) {
            mWatermarkRender.prepare();
        }
    }

    private void drawWatermarkFrame() {
        // The watermark draws only while capture is enabled and after mFrameCount passes 3;
        // otherwise the count grows, but only while capture is enabled.
        if (mWatermarkRender != null && mCaptureEnabled && mFrameCount > 3) {
            mWatermarkRender.draw();
        } else if (mCaptureEnabled) {
            mFrameCount++;
        }
    }

    private void drawScreenHide() {
        if (mScreenHideRender != null && screenHidden) {
            mScreenHideRender.draw();
        }
    }

    private void initScreenHide() {
        if (mScreenHideRender != null && !mScreenHideRender.initSurface()) {
            // The overlay is prepared only while hidden; after clearScreenHidden() it is neither
            // prepared nor drawn.
            if (screenHidden) {
                mScreenHideRender.prepare();
            }
        }
    }

    public void setTextureId(int id) {
        mTextureId = id;
    }

    // Builds a new overlay object without GL calls; its GL state is created by initScreenHide()
    // during the next draw().
    public void setScreenHideBitmap(Bitmap bitmap) {
        if (mScreenHideRender != null) {
            mScreenHideRender.release();
            mScreenHideRender = null;
        }
        CLog.i(TAG, "setScreenHideBitmap " + screenHidden);
        // A call while already hidden replaces the current overlay with one for the new bitmap.
        if (!screenHidden) {
            screenHidden = true;
        }
        mScreenHideRender = new ScreenHideRender(mVideoWidth, mVideoHeight, mRotation);
        mScreenHideRender.setHideBitmap(bitmap);
    }

    public void enableWatermark(Bitmap bitmap, Rect rect, float singlePixelWidthVer, float singlePixelHeightHor, int rotation) {
        CLog.i(TAG, "enableWatermark");
        // The renderer is built with mRotation, while the rotation argument is forwarded
        // separately to setBitmap().
        mWatermarkRender = new WatermarkRender(mVideoWidth, mVideoHeight, mRotation);
        mWatermarkRender.setBitmap(bitmap, rect, singlePixelWidthVer, singlePixelHeightHor, rotation);
    }

    public void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        mFrameListener = listener;
    }

    public void setCallbackListener(IScreenCaptureCallbackListener listener) {
        mCallbackListener = listener;
        mHasCallback = true;
    }

    public void setMimeType(String mime) {
        mMimeType = mime;
    }

    // Sizes the buffer from the current static arrays at 4 bytes per float: with the default 8 + 8
    // floats that is 64 bytes, positions at 0 and texture coordinates at 32. The passed buffers
    // must match those lengths.
    public void createVbo(FloatBuffer vBuffer, FloatBuffer cBuffer) {
        CLog.i(TAG, "createVBO");
        int[] vboArr = new int[1];
        GLES20.glGenBuffers(1, vboArr, 0);
        vbo = vboArr[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                vertexCoords.length * 4 + textureCoords.length * 4,
                null, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, vertexCoords.length * 4, vBuffer);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, vertexCoords.length * 4, textureCoords.length * 4, cBuffer);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void configureCrop(boolean cropEnabled) {
        this.mCropEnabled = cropEnabled;
        // Encoder cropping applies when the encoder is portrait and its size is not locked.
        mEncoderCrop = EncoderConfig.isPortrait() && !EncoderConfig.isSizeLocked();

        // Branch for a 90/270 rotation with encoder crop and no caller crop. With mVideoWidth 1920
        // and mVerticalSize[0] 1080, textureCutRatio is (1920-1080)/2/1920 = 0.21875, so s runs
        // from 0.21875 to 0.78125 and keeps the central 1080 of 1920 columns.
        if ((mRotation == 90 || mRotation == 270) && mEncoderCrop && !cropEnabled) {
            mVerticalSize = EncoderConfig.calculateEncodeSize(true, mMimeType);
            float textureCutRatio = (mVideoWidth - mVerticalSize[0]) / 2.0F / mVideoWidth;

            textureCoords = new float[]{
                    textureCutRatio, 0.0F,
                    1.0F - textureCutRatio, 0.0F,
                    textureCutRatio, 1.0F,
                    1.0F - textureCutRatio, 1.0F
            };
            // The x edges become -1+r and 1-r, so r>0 narrows the quad and r<0 widens it beyond
            // clip space. For 1920x1080 with size 1080, r = (1080 - 1.7778*1080)/1080 ≈ -0.778,
            // giving edges of about ±1.778.
            float vertexCutRatio = (mVideoHeight - ((float) mVideoWidth / mVideoHeight) * mVerticalSize[0]) / mVideoHeight;
            vertexCoords = new float[]{
                    -1.0F - -vertexCutRatio, -1.0F,
                    1.0F - vertexCutRatio, -1.0F,
                    -1.0F - -vertexCutRatio, 1.0F,
                    1.0F - vertexCutRatio, 1.0F
            };
            CLog.i(TAG, "====textureCutRatio==" + textureCutRatio + "=====vertexCutRatio====" +
                    " ========remain====  " + vertexCutRatio);
        } else {
            // Caller crop on a 90/270 rotation without encoder crop: the texture is cut the same
            // way using the non-portrait encode size, and the quad stays full screen.
            if (cropEnabled && (mRotation == 90 || mRotation == 270) && !mEncoderCrop) {
                mVerticalSize = EncoderConfig.calculateEncodeSize(false, mMimeType);
                float textureCutRatio = (mVideoWidth - mVerticalSize[0]) / 2.0F / mVideoWidth;
                textureCoords = new float[]{
                        textureCutRatio, 0.0F,
                        1.0F - textureCutRatio, 0.0F,
                        textureCutRatio, 1.0F,
                        1.0F - textureCutRatio, 1.0F
                };
                CLog.i(TAG, "====textureCutRatio==" + textureCutRatio);
                vertexCoords = new float[]{
                        -1.0F, -1.0F,
                        1.0F, -1.0F,
                        -1.0F, 1.0F,
                        1.0F, 1.0F
                };
            } else {
                // Every other case, including rotations 0 and 180, samples the whole texture onto
                // a full-screen quad.
                textureCoords = new float[]{
                        0.0F, 0.0F,
                        1.0F, 0.0F,
                        0.0F, 1.0F,
                        1.0F, 1.0F
                };
                vertexCoords = new float[]{
                        -1.0F, -1.0F,
                        1.0F, -1.0F,
                        -1.0F, 1.0F,
                        1.0F, 1.0F
                };
            }
        }
        CLog.i(TAG, "MirrorTextureRender " + mVideoWidth + " " + mVideoHeight + "  mRotation: " + mRotation + "  verticalSize " + mVerticalSize);
    }


    public void setTexMatrix(float[] matrix) {
        texMatrix = matrix;
    }

    @Override
    public void prepare() {

        // The program and VBO come first; initSurface() then creates mTextureId, which initExtra()
        // and the secondary renderer depend on. The secondary framebuffer is sized to the video,
        // not the surface.
        initProgram();
        initSurface();
        initWatermark();
        initExtra();
        if (mSecondaryEnabled) {
            mOESHelper = new TextureFramebuffer();
            mOESHelper.prepareFramebuffer(mVideoWidth, mVideoHeight);
            mSecondRender = new GlMirrorRenderer(mVideoWidth, mVideoHeight, mRotation);
            mSecondRender.prepare();
        }
    }

    public void releaseGlObjects(int tex) {
        // Submits queued commands before the buffer and texture are deleted. A negative tex skips
        // the texture, so after release() sets mTextureId to -1, a second release deletes no
        // texture.
        GLES20.glFlush();
        int[] tmp = new int[1];
        if (vbo != -1) {
            tmp[0] = vbo;
            GLES20.glDeleteBuffers(1, tmp, 0);
        }
        if (tex >= 0) {
            tmp[0] = tex;
            GLES20.glDeleteTextures(1, tmp, 0);
        }
    }

    public void enableAttributes(int positionLoc, int texCoordLoc) {
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        // A stride of 8 is two floats of 4 bytes; texture coordinates start right after all
        // positions, matching createVbo().
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, vertexCoords.length * 4);
    }

    @Override
    public void updateTexImage() {
        // Does nothing before prepare(); otherwise it must run on the thread whose context owns
        // the texture.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(texMatrix);
        }
    }

    @Override
    public void draw() {

        GlUtil.checkGlError("draw start");
        // Select the program.
        GLES20.glUseProgram(mProgram);
        GlUtil.checkGlError("glUseProgram");
        // Without the helper, the OES texture is bound to unit 0; with it, binding and viewport
        // come from the helper.
        if (mOESHelper == null) {
            // Bind the texture to be used.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(TEXTURE_EXTERNAL_OES, mTextureId);
            GlUtil.checkGlError("glBindTexture");
        } else {
            mOESHelper.bindAndSetViewport();
        }
        // Copy the model / view / projection matrix over.
        GLES20.glUniformMatrix4fv(mvpLoc, 1, false, mvpMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        // Copy the texture transformation matrix over.
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        // The VBO must be bound before enableAttributes(), because the attribute pointers are
        // offsets into the bound buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo);
        enableAttributes(positionLoc, texCoordLoc);
        // Draw the rect.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, VERTEX_COUNT);
        GlUtil.checkGlError("glDrawArrays");
        // Clears attribute, buffer and texture bindings so that the overlays drawn next start from
        // a known state.
        unbindDrawState();
        // Done -- disable vertex array, texture, and program.
        GLES20.glUseProgram(0);
        // Overlays are drawn after the main quad, so they land on top. The hide image comes before
        // the watermark, so the watermark stays visible over it. Each overlay is also initialized
        // here per frame.
        initScreenHide();
        drawScreenHide();
        initWatermark();
        drawWatermarkFrame();

        // The secondary renderer receives the same texture and the matrix latched by the last
        // updateTexImage().
        if (mSecondRender != null) {
            mSecondRender.setTexMatrix(getTexMatrix());
            mSecondRender.setTextureId(getTextureId());
            mSecondRender.prepareFrame();
            mSecondRender.draw();
        }

        drawExtra();
    }

    // Read only by prepare(); calling it afterwards creates no secondary renderer.
    public void enableSecondary() {
        mSecondaryEnabled = true;
    }

    // Does not remove a secondary renderer that prepare() already created.
    public void disableSecondary() {
        mSecondaryEnabled = false;
    }

    // Stops drawing the overlay but keeps the object; the next setScreenHideBitmap() releases it.
    public void clearScreenHidden() {
        screenHidden = false;
    }

    public int getTextureId() {
        return mTextureId;
    }

    public float[] getTexMatrix() {
        return texMatrix;
    }

    public void initProgram() {
        // Resets both matrices, discarding any projection from an earlier onSizeChanged(), so
        // onSizeChanged() should follow prepare().
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.setIdentityM(texMatrix, 0);
        // Uploads the static arrays as they are now; configureCrop() after this point does not
        // change the VBO.
        FloatBuffer vFloatBuffer = GlUtil.createFloatBuffer(vertexCoords);
        FloatBuffer tFloatBuffer = GlUtil.createFloatBuffer(textureCoords);
        createVbo(vFloatBuffer, tFloatBuffer);
        vertexShader = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        fragmentShader = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        mProgram = GlUtil.createProgram(vertexShader, fragmentShader);

        positionLoc = GLES20.glGetAttribLocation(mProgram, "aPosition");
        GlUtil.checkLocation(positionLoc, "aPosition");

        texCoordLoc = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        GlUtil.checkLocation(texCoordLoc, "aTextureCoord");

        mvpLoc = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        GlUtil.checkLocation(mvpLoc, "uMVPMatrix");

        texMatrixLoc = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        GlUtil.checkLocation(texMatrixLoc, "uTexMatrix");
    }

    public Surface getSurface() {
        return surface;
    }

    // Nearest filtering for minification and linear for magnification, with clamped edges; no
    // mipmaps are created for this target.
    public int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GlUtil.checkGlError("glGenTextures");
        int texId = textures[0];
        GLES20.glBindTexture(TEXTURE_EXTERNAL_OES, texId);
        GlUtil.checkGlError("glBindTexture " + texId);
        GLES20.glTexParameterf(TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtil.checkGlError("glTexParameter");
        return texId;
    }

    public void disableCapture() {
        mCaptureEnabled = false;
    }

    public void enableCapture() {
        mCaptureEnabled = true;
    }


    public boolean isScreenHidden() {
        return screenHidden;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // With rotation 0, mvpMatrix is left as it is (identity after initProgram()); only the
        // viewport and child sizes update.
        if (mRotation > 0) {
            float mirrorWidth = 0.0f;
            float mirrorHeight = 0.0f;
            // Only 90, 180 and 270 assign the mirrored size; for 90/270, surface width and height
            // swap.
            switch (mRotation) {
                case 90:
                case 270:
                    mirrorWidth = height;
                    mirrorHeight = width;
                    break;
                case 180:
                    mirrorWidth = width;
                    mirrorHeight = height;
                    break;
            }
            CLog.i(TAG, "onRenderChange : mirrorWidth :" + mirrorWidth + " mirrorHeight :" + mirrorHeight +
                    " video w " + mVideoWidth + "  video h : " + mVideoHeight + "  " + mRotation);
            // Landscape surface. With width 1920, height 1080 and rotation 90: mirrorWidth 1080,
            // mirrorHeight 1920, newWidth = 1080/1920*1080 = 607.5, and left/right = ±3.16. The
            // content therefore spans 607.5 px of width, centered.
            if (width > height) {
                // In landscape, mvpMatrix gets the ortho projection only when both crop flags are
                // false or both are true. Otherwise it is reset to identity before the rotation
                // below.
                if ((!mEncoderCrop && !mCropEnabled) || (mCropEnabled && mEncoderCrop)) {
                    float tempHeight = mirrorHeight;
                    float newWidth = height / tempHeight * mirrorWidth;
                    float left = -width / newWidth;
                    float right = width / newWidth;
                    Log.i(TAG, "left " + left + "  right " + right);
                    Matrix.orthoM(mvpMatrix, 0, left, right, -1f, 1f, -1f, 1f);
                } else {
                    Matrix.setIdentityM(mvpMatrix, 0);
                }
            } else {
                // Portrait surface. With width 1080, height 1920 and rotation 90: mirrorWidth
                // 1920, mirrorHeight 1080, newHeight = 607.5, and bottom/top = ±3.16, so the
                // content fills the width and spans 607.5 px of height.
                float newHeight = width / mirrorWidth * mirrorHeight;
                float bom = -height / newHeight;
                float up = height / newHeight;
                Log.i(TAG, "bom " + bom + "  top " + up);
                Matrix.orthoM(mvpMatrix, 0, -1f, 1f, bom, up, -1f, 1f);
            }
            // The z rotation is applied after the projection, so the image turns by the recorded
            // angle.
            switch (mRotation) {
                case 90:
                    Matrix.rotateM(mvpMatrix, 0, 90, 0f, 0f, 1f);
                    Matrix.rotateM(mvpMatrix, 0, 0f, 0f, -1f, 0f);
                    break;
                case 180:
                    Matrix.rotateM(mvpMatrix, 0, 180, 0f, 0f, 1f);
                    Matrix.rotateM(mvpMatrix, 0, 0f, -1f, -1f, 0f);
                    break;
                case 270:
                    Matrix.rotateM(mvpMatrix, 0, 270, 0f, 0f, 1f);
                    Matrix.rotateM(mvpMatrix, 0, 0f, -1f, 0f, 0f);
                    break;
            }
        }
        // The viewport always covers the whole surface, and the same size is passed to the
        // secondary and extra renderers.
        GLES20.glViewport(0, 0, width, height);
        if (mSecondRender != null) {
            mSecondRender.onSizeChanged(width, height);
        }
        if (mExtraRender != null) {
            mExtraRender.onSizeChanged(width, height);
        }
    }

    // Shaders are detached and deleted before the program, then the VBO and texture are freed, and
    // mTextureId is marked -1. The SurfaceTexture, Surface and child renderers are released, and
    // the callback is dropped; this must run on the GL thread.
    public void release() {
        GLES20.glDetachShader(mProgram, vertexShader);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDetachShader(mProgram, fragmentShader);
        GLES20.glDeleteShader(fragmentShader);
        GLES20.glDeleteProgram(mProgram);
        releaseGlObjects(mTextureId);
        mTextureId = -1;
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }
        if (surface != null) {
            surface.release();
        }
        if (mOESHelper != null) {
            mOESHelper.release();
        }
        if (mSecondRender != null) {
            mSecondRender.release();
        }
        if (mWatermarkRender != null) {
            mWatermarkRender.release();
        }
        if (mScreenHideRender != null) {
            mScreenHideRender.release();
        }
        mCallbackListener = null;
    }
}
