/*
 * Draws a white loading indicator on the padded content area. A short stroke segment travels
 * around a rounded-rectangle border, and three filled squares inside it rise in turn and then drop
 * back. onSizeChanged derives all geometry from the content size and then starts the animation. A
 * looping progress animator moves the segment along the measured border and triggers redraws. Each
 * time it repeats, it replays a forward-then-back block sequence whose callbacks advance phase,
 * and drawBlocks reads phase to choose which square follows blockY.
 */
package com.hpplay.sdk.source.browser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import java.math.BigDecimal;

public class LoadingView extends View {
    public Path firstBlockPath;
    public Path secondBlockPath;
    public Path thirdBlockPath;
    public Path wrapSegmentPath;
    public Path mainSegmentPath;
    public Paint strokePaint;
    public Paint fillPaint;
    public PathMeasure pathMeasure;
    public RectF bounds;
    public float strokeWidth = 6.0f;
    public int contentWidth;
    public int contentHeight;
    public int cornerRadius = 10;
    /**
     * Perimeter of the border, measured in onSizeChanged; it stays 0 before the first size change,
     * which makes startAnimation return early.
     */
    public float pathLength;
    /**
     * Distance along the border where the visible segment begins, kept within 0 up to pathLength
     * by the modulo in the progress listener.
     */
    public float segmentStart;
    public float segmentLength;
    public Path borderPath;
    public float blockGap;
    public float blockWidth;
    public float verticalMargin;
    /**
     * Block y range in the canvas, whose origin onDraw moves to the vertical centre: topOffset is
     * the resting row inside the border, and bottomOffset is negative, so it lifts a block above
     * the centre line.
     */
    public float topOffset;
    public float bottomOffset;
    public RectF firstBlockRect;
    public RectF secondBlockRect;
    public RectF thirdBlockRect;
    public float blockY;
    /**
     * Selects the block drawBlocks moves: 1 and 4 pick the first, 2 and 5 the second, and 3 or
     * anything else the third.
     */
    public int phase = 1;
    /**
     * Milliseconds for one lap of the segment; each block leg lasts a sixth of this (264 ms), so
     * six legs fill one lap.
     */
    public int duration = 1584;
    public ValueAnimator progressAnimator;
    public ValueAnimator forwardAnimator;
    public ValueAnimator backAnimator;
    public boolean running = false;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Divides through BigDecimal built from each float's decimal string and rounds half-up to two
     * places, so 100 / 18 gives 5.56.
     */
    private float safeDivide(float a, float b) {
        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Float.toString(b));
        return bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void initPaints() {
        borderPath = new Path();

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        firstBlockRect = new RectF();
        secondBlockRect = new RectF();
        thirdBlockRect = new RectF();

        firstBlockPath = new Path();
        secondBlockPath = new Path();
        thirdBlockPath = new Path();
        mainSegmentPath = new Path();
        wrapSegmentPath = new Path();
    }

    /**
     * Lays the three squares in a row at topOffset: the first starts two gaps past the stroke,
     * with one gap between squares. With contentWidth 180, the stroke is 10, the gap 10.67 and the
     * side 32.01, so the first square spans x 31.34 to 63.35.
     */
    private void layoutBlocks() {
        firstBlockRect.set(strokeWidth + 2 * blockGap, topOffset, strokeWidth + 2 * blockGap + blockWidth, blockWidth + topOffset);
        secondBlockRect.set(firstBlockRect.left + blockWidth + blockGap, topOffset, firstBlockRect.left + blockWidth + blockGap + blockWidth, blockWidth + topOffset);
        thirdBlockRect.set(secondBlockRect.left + blockWidth + blockGap, topOffset, secondBlockRect.left + blockWidth + blockGap + blockWidth, blockWidth + topOffset);
        firstBlockPath.reset();
        secondBlockPath.reset();
        thirdBlockPath.reset();
        firstBlockPath.addRect(firstBlockRect, Path.Direction.CW);
        secondBlockPath.addRect(secondBlockRect, Path.Direction.CW);
        thirdBlockPath.addRect(thirdBlockRect, Path.Direction.CW);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke scales with the view, one eighteenth of the content width.
        strokeWidth = safeDivide(contentWidth, 18.0f);  // stroke size adjust according to view width
        strokePaint.setStrokeWidth(strokeWidth);

        borderPath.reset();
        strokePaint.setColor(Color.WHITE);
        // The border is inset by half a stroke on each side so the stroke stays inside the width.
        // It is one half of the content high, and the translation in onDraw places it in the lower
        // half.
        bounds = new RectF(strokeWidth / 2.0f, 0, contentWidth - strokeWidth / 2.0f, contentHeight / 2 - strokeWidth / 2.0f);
        borderPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

        // Measuring the border lets onDraw cut pieces of it by distance along the perimeter.
        pathMeasure = new PathMeasure(borderPath, false);

        pathLength = pathMeasure.getLength();
        segmentLength = pathLength / 6;

        // The width between the two strokes is split into 15 units. That leaves 2 units of margin,
        // three 3-unit squares with 1-unit gaps, and 2 units of margin again, so the row is
        // centred.
        blockGap = safeDivide(contentWidth - 2 * strokeWidth, 15);
        blockWidth = 3 * blockGap;

        // Splits the height left after the square and one and a half strokes into equal top and
        // bottom margins.
        verticalMargin = safeDivide(bounds.height() - blockWidth - 1.5f * strokeWidth, 2);
        topOffset = strokeWidth + verticalMargin;
        bottomOffset = -(bounds.height() - verticalMargin);
        startAnimation();
    }

    /**
     * Does nothing until the border has been measured, or while already running. Otherwise it
     * resets the squares to their row and cancels any leftover animators before starting.
     */
    public void startAnimation() {
        if (pathLength <= 0 || running) {
            return;
        }
        layoutBlocks();
        stopAnimation();
        running = true;

        // The animator is built once and then reused, so its range and the captured offset keep
        // the values from the first start.
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofFloat(0, pathLength);
            progressAnimator.setDuration(duration);
            progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
            progressAnimator.setInterpolator(new LinearInterpolator());

            // The shift added to every animated value. With pathLength 600, segmentLength 100 and
            // cornerRadius 10 it is 480, so an animated value of 200 gives a start of 680 % 600 =
            // 80.
            final float offset = pathLength - segmentLength - cornerRadius * 2;
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    segmentStart = (offset + (float) animation.getAnimatedValue()) % pathLength;
                    invalidate();
                }
            });

            // Replaying the block sequence on each lap keeps the squares in step with the segment.
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    startBlockAnimation();
                }
            });
        }
        progressAnimator.start();
        startBlockAnimation();
    }

    /**
     * The forward leg runs linearly from the row to above the centre, three times. The back leg
     * then runs with a bounce back down, three times. Phase goes from 1 to 3 during the forward
     * leg and from 4 to 6 during the back leg, so each square rises in turn and then falls in
     * turn.
     */
    private void startBlockAnimation() {
        if (forwardAnimator == null) {
            forwardAnimator = ValueAnimator.ofFloat(topOffset, bottomOffset);
            forwardAnimator.setDuration(duration / 6);
            forwardAnimator.setRepeatCount(2);
            forwardAnimator.setInterpolator(new LinearInterpolator());
            forwardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    blockY = (float) animation.getAnimatedValue();
                }
            });
            forwardAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    phase++;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    phase = 1;
                }
            });
        }

        if (backAnimator == null) {
            backAnimator = ValueAnimator.ofFloat(bottomOffset, topOffset);
            backAnimator.setDuration(duration / 6);
            backAnimator.setRepeatCount(2);
            backAnimator.setInterpolator(new BounceInterpolator());
            backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    blockY = (float) animation.getAnimatedValue();
                }
            });
            backAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    phase++;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    phase++;
                }
            });
        }

        // A new set is made on every call, and it replays the cached animators in order.
        AnimatorSet set = new AnimatorSet();
        set.play(forwardAnimator).before(backAnimator);
        set.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the vertical centre places the border below it and lets negative
        // blockY values lift squares above it.
        canvas.translate(getPaddingLeft(), getPaddingTop() + contentHeight / 2);


        mainSegmentPath.reset();
        // This draws the segment up to the end of the path; PathMeasure gives nothing past the
        // perimeter.
        pathMeasure.getSegment(segmentStart, segmentStart + segmentLength, mainSegmentPath, true);
        canvas.drawPath(mainSegmentPath, strokePaint);


        // Draws the part of the segment that runs past the end from the start of the path. With
        // pathLength 600, segmentLength 100 and a start of 550, the pieces are 550 to 600 and 0 to
        // 50.
        if (segmentStart + segmentLength > pathLength) {
            wrapSegmentPath.reset();
            pathMeasure.getSegment(0, segmentStart + segmentLength - pathLength, wrapSegmentPath, true);
            canvas.drawPath(wrapSegmentPath, strokePaint);
        }

        drawBlocks(canvas);
    }

    /**
     * Only the square chosen by phase is rebuilt at blockY. The others keep their last path, so a
     * square whose leg has ended stays where it was left until its turn comes again.
     */
    private void drawBlocks(Canvas canvas) {
        // Matches the left edge of the first square in layoutBlocks.
        float widthOffset = 2 * blockGap + strokeWidth;
        switch (phase) {
            case 1:
            case 4:
                firstBlockRect.set(widthOffset, blockY, widthOffset + blockWidth, blockY + blockWidth);
                firstBlockPath.reset();
                firstBlockPath.addRect(firstBlockRect, Path.Direction.CW);
                break;
            case 2:
            case 5:
                float offset = widthOffset + blockWidth + blockGap;
                secondBlockRect.set(offset, blockY, offset + blockWidth, blockY + blockWidth);
                secondBlockPath.reset();
                secondBlockPath.addRect(secondBlockRect, Path.Direction.CW);
                break;
            case 3:
            default:
                float l = secondBlockRect.left + blockWidth + blockGap;
                thirdBlockRect.set(l, blockY, l + blockWidth, blockY + blockWidth);
                thirdBlockPath.reset();
                thirdBlockPath.addRect(thirdBlockRect, Path.Direction.CW);
                break;
        }
        canvas.drawPath(firstBlockPath, fillPaint);
        canvas.drawPath(secondBlockPath, fillPaint);
        canvas.drawPath(thirdBlockPath, fillPaint);
    }

    /**
     * Clears running so startAnimation may run again, and cancels only the animators that
     * startAnimation has already created.
     */
    public void stopAnimation() {
        running = false;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        if (forwardAnimator != null) {
            forwardAnimator.cancel();
        }

        if (backAnimator != null) {
            backAnimator.cancel();
        }
    }

}
