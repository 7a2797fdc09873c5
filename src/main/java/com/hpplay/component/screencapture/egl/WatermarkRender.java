/*
 * Draws a bitmap watermark as a textured quad in its own small viewport over whatever is already
 * in the framebuffer, and can bounce it left and right across landscape frames. setBitmap must
 * supply the bitmap, the size rect and the placement before prepare runs. prepare compiles the
 * shader pair, uploads the bitmap as a texture, builds the vertex buffer and sizes the projection.
 * draw then runs once per frame: it measures the frame rate, moves or places the viewport, and
 * blends the quad in. release frees the parent's objects and the watermark texture.
 */
package com.hpplay.component.screencapture.egl;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class WatermarkRender extends MirrorTextureRender {
    public static final String TAG = "WatermarkRender";

    /**
     * Full-viewport quad in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     */
    public float vertexCoords2[] = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    /**
     * Texture coordinates for the same four corners run opposite to the positions on both axes.
     * With the x mirroring from onSizeChanged's rotations, the bitmap's right edge lands on the
     * right and its first row at the top.
     */
    public float texCoords[] = new float[]{
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f,
    };

    public FloatBuffer vertexBuffer2;
    public FloatBuffer texCoordBuffer;

    /**
     * Texture name returned by createTexture; release sets it to -1.
     */
    public int textureId2;
    //模型、视角、投影矩阵
    public final float[] mvpMatrix2 = new float[16];

    public static final String VERTEX_SHADER = "" +
            "attribute vec4 v_Position;\n" +
            "attribute vec2 f_Position;\n" +
            "varying vec2 ft_Position;\n" +
            "uniform mat4 u_Matrix;\n" +
            "void main() {\n" +
            "    ft_Position = f_Position;\n" +
            "    gl_Position = v_Position * u_Matrix;\n" +
            "}";
    /**
     * Attribute and uniform locations are looked up in prepare and used by draw.
     */
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public int matrixLocation;
    public static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 ft_Position;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor=texture2D(sTexture, ft_Position);\n" +
            "}";
    public Bitmap bitmap;
    /**
     * These defaults only matter until setBitmap replaces them with the bitmap's real size;
     * onSizeChanged uses them for the aspect ratio.
     */
    public float bitmapWidth = 442f;
    public float bitmapHeight = 82f;
    /**
     * rect.left and rect.top serve as the watermark's width and height in pixels: they are the
     * viewport size in draw and the arguments to onSizeChanged in prepare. right and bottom are
     * never read.
     */
    public Rect rect;


    /**
     * offsetRatio is the fraction of frame width used for fixed x placement. yRatio is the
     * fraction of frame height, measured from the bottom, where the watermark's top edge sits.
     */
    public float offsetRatio = 0.0f;
    public float yRatio = 1.0f;
    public int offsetX = 0;
    public int offsetY = 0;

    /**
     * Set at the start of prepare and reported by initSurface; nothing here clears it.
     */
    public boolean ready = false;

    /**
     * draw recomputes fps once per second from frameCount2, and it drives updateScrollStep.
     * scrollStep is in pixels per frame; scrollSpeed is the milliseconds for one full crossing.
     */
    public int fps = 0;
    public int frameCount2;
    public long lastFpsTime;
    public int scrollStep;
    public int scrollSpeed;

    public WatermarkRender(int mWidth, int mHeight, int mDirection) {
        super(mWidth, mHeight, mDirection);
        vertexBuffer2 = ByteBuffer.allocateDirect(vertexCoords2.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertexCoords2);
        vertexBuffer2.position(0);

        texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(texCoords);
        texCoordBuffer.position(0);
    }

    /**
     * Builds an orthographic projection that keeps the bitmap's aspect ratio inside a width x
     * height viewport. The longer axis gets a range wider than -1..1, so the unit quad covers only
     * part of it.
     */
    @Override
    public void onSizeChanged(int width, int height) {
        if (width > height) {
            // Example: a 442x82 bitmap in an 884x82 viewport gives 82/82*442 = 442, so left = -2
            // and right = 2, and the quad is 442 px wide and centred.
            float left = -width / (height / bitmapHeight * bitmapWidth);
            float right = width / (height / bitmapHeight * bitmapWidth);
            Log.i(TAG, "left " + left + "  right " + right);
            Matrix.orthoM(mvpMatrix2, 0, left, right, -1.0f, 1.0f, -1.0f, 1.0f);
        } else {
            // The portrait case applies the same idea to y: a 442x82 bitmap in a 442x164 viewport
            // gives bom = -2 and top = 2.
            float bom = -height / (width / bitmapWidth * bitmapHeight);
            float top = height / (width / bitmapWidth * bitmapHeight);
            Log.i(TAG, "bom " + bom + "  top " + top);
            Matrix.orthoM(mvpMatrix2, 0, -1.0f, 1.0f, bom, top, -1.0f, 1.0f);
        }
        // The two half turns multiply to diag(-1,1,-1), which mirrors x. With the symmetric ortho
        // the whole matrix stays diagonal, so the shader's v_Position * u_Matrix order gives the
        // same result as matrix times vector.
        Matrix.rotateM(mvpMatrix2, 0, 180, 0f, 0f, 1f);
        Matrix.rotateM(mvpMatrix2, 0, 180, 1f, 0f, 0f);
        GLES20.glViewport(0, 0, width, height);
    }

    public boolean initSurface() {
        return ready;
    }

    /**
     * Needs a current GL context, and setBitmap must have run first, since bitmap and rect are
     * read here.
     */
    @Override
    public void prepare() {
        ready = true;
        vertexShader = GlUtil.createShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        fragmentShader = GlUtil.createShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        mProgram = GlUtil.createProgram(vertexShader, fragmentShader);

        positionLocation = GLES20.glGetAttribLocation(mProgram, "v_Position");
        texCoordLocation = GLES20.glGetAttribLocation(mProgram, "f_Position");
        textureLocation = GLES20.glGetUniformLocation(mProgram, "sTexture");
        matrixLocation = GLES20.glGetUniformLocation(mProgram, "u_Matrix");


        textureId2 = createTexture(bitmap);//create  watermark texture

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);//bind watermark texture

        createVbo(vertexBuffer2, texCoordBuffer);//create  watermark vertexBuffer

        // Clears the bindings so later drawing doesn't pick up the watermark buffer or texture;
        // draw binds both again itself.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Sized to the watermark rect rather than the frame, because draw sets the viewport to
        // that rect.
        onSizeChanged(rect.left, rect.top);
    }


    public void setBitmap(Bitmap bitmap, Rect rect, float xRatio, float yRatio, int speed) {
        this.bitmap = bitmap;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        this.rect = rect;
        this.offsetRatio = xRatio;
        // yRatio starts at 1.0 and this subtracts the argument, so a first call with 0.1 stores
        // 0.9. Each further call subtracts again.
        this.yRatio -= yRatio;
        this.scrollSpeed = speed;
        CLog.i(TAG, "mBitmapWith :" + bitmapWidth + " mBitmapHeight: " + bitmapHeight + "  " + bitmap.getWidth() + "  " + bitmap.getHeight()+"  "+scrollStep);
    }

    /**
     * Makes a texture with repeat wrapping and linear filtering, uploads the bitmap as level 0,
     * unbinds it and returns its name.
     */
    public int createTexture(Bitmap bitmap) {
        int[] texture = new int[1];
        //生成纹理
        GLES20.glGenTextures(1, texture, 0);
        //绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        //设置环绕方向S为重复
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        //设置环绕方向T为重复
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        //设置缩小过滤为线性插值
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        //设置放大过滤为线性插值
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        //根据以上指定的参数，生成一个2D纹理
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return texture[0];
    }

    /**
     * Example: a 1920-wide frame with rect.left 400, scrollSpeed 10000 and fps 30 gives 1520 / (10
     * * 30) = 5.07, truncated to 5 px per frame, so one crossing takes about 10 seconds.
     */
    public void updateScrollStep(int fps) {
        int scrollLength = mVideoWidth - rect.left;
        scrollStep = (int) (scrollLength / (scrollSpeed / 1000f * fps));
    }

    @Override
    public void draw() {
        // lastFpsTime starts at 0, so the first draw closes a window with a count of 1. That is
        // not more than 1, so fps stays 0 until the next full second; only windows with more than
        // one frame update fps.
        frameCount2++;
        if (System.currentTimeMillis() - lastFpsTime >= 1000) {
            if (frameCount2 > 1) {
                fps = frameCount2;
            }
            frameCount2 = 0;
            lastFpsTime = System.currentTimeMillis();
        }
        // Scrolling applies only to landscape frames with a positive speed. Otherwise a positive
        // offsetRatio pins x, and with neither, offsetX keeps its last value.
        if (mVideoWidth > mVideoHeight && scrollSpeed > 0) {
            unbindDrawState();
        } else if (offsetRatio > 0) {
            offsetX = (int) (offsetRatio * mVideoWidth);
        }
        if (yRatio > 0) {
            // GL viewport y counts from the bottom, so subtracting rect.top puts the top edge at
            // yRatio of the height. Example: height 1080, yRatio 0.9 and rect.top 82 give 972 - 82
            // = 890.
            offsetY = (int) (mVideoHeight * yRatio) - rect.top;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        // Adds the source colour unscaled and scales the destination by 1 - alpha, the blend for
        // colours already multiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Confining the viewport to the watermark rect makes the full -1..1 quad land only there.
        GLES20.glViewport(offsetX, offsetY, rect.left, rect.top);
        GLES20.glUseProgram(mProgram);
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, mvpMatrix2, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo);
        enableAttributes(positionLocation, texCoordLocation);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Unbinds and disables blending so the rest of the frame draws with default state.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void release() {
        super.release();
        releaseGlObjects(textureId2);
        textureId2 = -1;
    }

    public boolean reversed;

    // Moves the watermark horizontally, bouncing between the left and right edges
    public void unbindDrawState() {
        if (fps > 0) {
            updateScrollStep(fps);
        }
        // The direction checks run before the move, so offsetX can pass 0 or mVideoWidth -
        // rect.left by up to one step before it turns.
        if (reversed && offsetX < 0) {
            reversed = false;
        } else if (offsetX > mVideoWidth - rect.left) {
            reversed = true;
        }
        offsetX = reversed ? offsetX - scrollStep : offsetX + scrollStep;
    }
}
