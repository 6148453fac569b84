/*
 * Draws a circular border image, centred across the view with its bottom edge on the bottom of an
 * ellipse that spans 80% of the view height, and spins the whole view around that image's centre.
 * Each onDraw stores the canvas in mCanvas and then calls drawLoader. drawLoader paints the image
 * and, on the first pass only, calls prepareAnimation to build and start an endless rotation. Both
 * helpers draw nothing until onDraw has stored a canvas and the constructor has decoded the
 * bitmap. The view is registered with the NotificationManager instance only while it is attached
 * to a window.
 */
package com.fensavan.android.app.ui.views.views.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.fensavan.android.R;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;

/**
 * A View to draw the loader for share view.
 *
 */
public class ShareLoaderView extends View {

    private static String TAG = "ShareLoaderView";
    private Paint          mPaint           = null;
    private Context        mContext         = null;
    private Canvas         mCanvas          = null;
    /**
     * Stays null until the first drawLoader pass that has a canvas. Nothing resets it afterwards,
     * so the pivot computed from the first size is kept even if the view is resized later.
     */
    private Animation      mLoaderAnimation = null;
    private Bitmap         mProfileBorderImg = null;

    /**
     * Percent of the view height used for the ellipse height. On a 1000-pixel-high view, 80 gives
     * 800.
     */
    private float   levelY1             = 80f;
    /**
     * Constructor.
     */
    public ShareLoaderView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor.
     */
    public ShareLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor.
     */
    public ShareLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Method to initialize the necessary variables for painting.
     *
     * @param context - {@link android.content.Context}
     */
    private void init(Context context) {

        mContext = context;
        mPaint = new Paint();
        // Decoded once per instance. Its pixel width sets both sides of the square the image is
        // scaled into.
        mProfileBorderImg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_dashboard_profile_border);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow.
        NotificationManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationManager.getInstance().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mContext != null) {

            // Kept in a field because drawLoader and prepareAnimation read the canvas from here
            // rather than taking it as a parameter.
            mCanvas = canvas;

            float lineStroke = 5.0f,
                    width = 0.0f,
                    height = 0.0f;

            if (mCanvas != null && mPaint != null) {

                width = getWidth();
                height = getHeight();

                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setStrokeWidth(lineStroke);

                RectF rectBorder = new RectF(0, 0, width, height);
                mPaint.setColor(Color.TRANSPARENT);
                mCanvas.drawRect(rectBorder, mPaint);

                // A bitmap the size of the canvas is allocated on every draw, cleared to
                // transparent, and scaled into the view bounds.
                Bitmap bitmap = Bitmap.createBitmap(
                        canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.TRANSPARENT);
                mCanvas.drawBitmap(bitmap, null, rectBorder, mPaint);

                drawLoader();

            }

        }

    }

    private void drawLoader() {
        if (mCanvas != null && mProfileBorderImg != null && mPaint != null && mContext != null) {

            float  w = getWidth(),
                    h = getHeight();

            // Worked example for a 600x1000 view with a 200-pixel-wide image: procHeight is 800,
            // the centre is (300,500) and bottom is 500+400=900. The top is then 700 and the sides
            // are 200 and 400.
            float procHeight = (levelY1 / 100) * h;
            Point centerPoint = new Point(((int) w) / 2, ((int) h) / 2);

            float imgBorderWidth = mProfileBorderImg.getWidth();
            float left = centerPoint.x - imgBorderWidth / 2f;
            // The top is the bottom minus the image width, so the target rectangle is a square
            // whatever the image's own height is.
            float top = (centerPoint.y + procHeight / 2f) - imgBorderWidth;
            float right = centerPoint.x + imgBorderWidth / 2f;
            float bottom = centerPoint.y + procHeight / 2f;
            RectF profileEllipseSpace = new RectF(left, top, right, bottom);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.TRANSPARENT);
            mCanvas.drawRect(profileEllipseSpace, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setAntiAlias(true);
            mCanvas.drawBitmap(mProfileBorderImg, null, profileEllipseSpace, mPaint);

            // The null check means the animation is created and started once per view instance.
            if (mLoaderAnimation == null) {
                prepareAnimation();
            }

        }
    }

    private void prepareAnimation() {

        if (mCanvas != null && mProfileBorderImg != null && mPaint != null && mContext != null) {

            float  w = getWidth(),
                    h = getHeight();

            float procHeight = (levelY1 / 100) * h;
            Point centerPoint = new Point(((int) w) / 2, ((int) h) / 2);

            float imgBorderWidth = mProfileBorderImg.getWidth();
            float left = centerPoint.x - imgBorderWidth / 2f;
            float top = (centerPoint.y + procHeight / 2f) - imgBorderWidth;
            float right = centerPoint.x + imgBorderWidth / 2f;
            float bottom = centerPoint.y + procHeight / 2f;
            RectF profileEllipseSpace = new RectF(left, top, right, bottom);

            // The pivot is given in absolute view pixels at the square's centre, which is
            // (300,800) in the earlier example. The view therefore turns about the image, not
            // about its own centre.
            mLoaderAnimation = new RotateAnimation(0f,360f, profileEllipseSpace.centerX(), profileEllipseSpace.centerY());
            mLoaderAnimation.setRepeatMode(Animation.RESTART);
            mLoaderAnimation.setRepeatCount(Animation.INFINITE);
            // One full turn per second, restarting from 0 degrees on each repeat.
            mLoaderAnimation.setDuration(1000);

            // startAnimation rotates this entire view, not only the bitmap.
            startAnimation(mLoaderAnimation);

        }

    }

}
