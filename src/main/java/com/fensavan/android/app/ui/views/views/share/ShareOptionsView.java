/*
 * Draws a white panel holding an ellipse outline and a rounded profile photo inside a border image
 * at the bottom of that ellipse. Each share option appears as a circle with an icon, placed on the
 * ellipse at the option's angle. Options come from ShareOptionsProvider at construction and again
 * on every refreshView, which also runs when a DashboardRefreshCallback event arrives while the
 * view is registered between attach and detach. onDraw stores the canvas and paints in a fixed
 * order, each step over the last, through one Paint whose settings carry from step to step. Touch
 * presses are matched against the same ellipse geometry, and the first option hit goes to the
 * ShareItemCallback.
 */
package com.fensavan.android.app.ui.views.views.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;
import com.fensavan.android.app.observers.uicallbacks.app.DashboardRefreshCallback;
import com.fensavan.android.app.observers.uicallbacks.share.ShareItemCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.models.appmodels.share.ShareOption;
import com.fensavan.android.app.services.repositories.providers.share.ShareOptionsProvider;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * A View to draw the available share options.
 *
 */
public class ShareOptionsView extends View {

    private static String TAG = "ShareOptionsView";
    private Paint          mPaint           = null;
    private Context        mContext         = null;
    private Canvas         mCanvas          = null;
    /**
     * Replaced whole by prepareShareOptions. While it is null or empty, drawing and hit testing of
     * options are skipped.
     */
    private List<ShareOption>   mShareOptions = null;
    private Bitmap         mProfileBorderImg = null;
    /**
     * Optional. With none set, touched options are still found but not reported.
     */
    private ShareItemCallback   mShareItemCallback = null;

    /**
     * levelX1 and levelY1 are the ellipse size as percents of the view width and height.
     */
    private float   levelX1             = 80f;
    private float   levelY1             = 80f;
    /**
     * Set on mPaint in drawEllipses and left there, so later steps in the same onDraw also draw
     * with this stroke width.
     */
    private float   ellipseLineStroke   = 1.5f;
    /**
     * Pixels trimmed from each side of the border square to get the photo square. A 200-pixel
     * border leaves a 150-pixel photo.
     */
    private float   mProfilePhotoMargin = 25f;

    /**
     * Constructor.
     */
    public ShareOptionsView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor.
     */
    public ShareOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor.
     */
    public ShareOptionsView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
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
        mProfileBorderImg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_dashboard_profile_border);
        // Loaded here so the first draw already has options without waiting for a refresh event.
        prepareShareOptions();

    }

    /**
     * Method to prepare the available share options.
     */
    private void prepareShareOptions() {
        mShareOptions = ShareOptionsProvider.getInstance().getShareOptions();
    }

    /**
     * Method to set the share item callback.
     *
     * @param shareItemCallback - {@link com.fensavan.android.app.observers.uicallbacks.share.ShareItemCallback}
     */
    public void setShareItemCallback(ShareItemCallback shareItemCallback) {
        this.mShareItemCallback = shareItemCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering lets the @Subscribe method below receive events. It is paired with the
        // unregister on detach.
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

        if(mContext != null) {

            mCanvas = canvas;

            float lineStroke = 5.0f,
                    width = 0.0f,
                    height = 0.0f;

            if(mCanvas != null && mPaint != null) {

                width = getWidth();
                height = getHeight();

                // CLEAR mode wipes every pixel to transparent before the white fill is painted
                // over the whole view.
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setColor(Color.WHITE);
                mPaint.setStrokeWidth(lineStroke);
                RectF rectBorder = new RectF(0, 0, width, height);
                mCanvas.drawRect(rectBorder, mPaint);

                // Order matters because each step paints over the previous one. The photo lands
                // inside its border, and option circles go on top of everything.
                drawEllipses();

                drawProfilePhotoBorder();
                drawProfilePhoto();
                drawShareOptions();

            }
        }

    }


    /**
     * Method to draw the ellipse on which the share options are placed.
     */
    private void drawEllipses() {

        if (mCanvas != null && mPaint != null && mContext != null) {

            float  w = getWidth(),
                    h = getHeight();

            Point centerPoint = new Point(((int) w) / 2, ((int) h) / 2);

            // Worked example for a 1000x500 view: the ellipse is 800x400, centred at (500,250),
            // running from (100,50) to (900,450).
            float procWidth = (levelX1 / 100) * w;
            float procHeight = (levelY1 / 100) * h;

            float left = centerPoint.x - procWidth / 2f;
            float top = centerPoint.y - procHeight / 2f;
            float right = centerPoint.x + procWidth / 2f;
            float bottom = centerPoint.y + procHeight / 2f;

            mPaint.setStrokeWidth(ellipseLineStroke);

            RectF rect2 = new RectF(left, top, right, bottom);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.TRANSPARENT);
            mCanvas.drawRect(rect2, mPaint);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mContext.getResources().getColor(R.color.dashboard_share_view_ellipse_4_stk_color));
            mCanvas.drawOval(rect2, mPaint);

        }

    }

    /**
     * Method to draw the border image around the profile photo.
     */
    private void drawProfilePhotoBorder() {
        if (mCanvas != null && mProfileBorderImg != null && mPaint != null && mContext != null) {

            float  w = getWidth(),
                    h = getHeight();

            float procHeight = (levelY1 / 100) * h;
            Point centerPoint = new Point(((int) w) / 2, ((int) h) / 2);

            float imgBorderWidth = mProfileBorderImg.getWidth();
            float left = centerPoint.x - imgBorderWidth / 2f;
            // This is the same formula ShareLoaderView uses, so for views of equal size both place
            // the border image in the same square.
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

        }

    }

    /**
     * Method to draw the profile photo
     */
    private void drawProfilePhoto() {

        if (mContext != null && mCanvas != null && mPaint != null && mProfileBorderImg != null) {

            float  w = getWidth(),
                    h = getHeight();

            float procHeight = (levelY1 / 100) * h;
            Point centerPoint = new Point(((int) w) / 2, ((int) h) / 2);

            float imgBorderWidth = mProfileBorderImg.getWidth();
            float left = centerPoint.x - imgBorderWidth / 2f;
            float top = (centerPoint.y + procHeight / 2f) - imgBorderWidth;
            float right = centerPoint.x + imgBorderWidth / 2f;
            float bottom = centerPoint.y + procHeight / 2f;

            // The photo square is the border square shrunk by mProfilePhotoMargin on all four
            // sides, keeping the same centre.
            RectF profileEllipseSpace = new RectF(left + mProfilePhotoMargin, top + mProfilePhotoMargin,
                                                    right - mProfilePhotoMargin, bottom - mProfilePhotoMargin);

            // A null result here falls back to the placeholder drawable in the overload below.
            Bitmap bitmap = ImageUtils.getBitmap(FileConstants.PROFILE_IMG_NAME);

            drawProfilePhoto(bitmap, profileEllipseSpace);

        }

    }

    /**
     * Method to effectively draw the profile photo.
     *
     * @param bitmap
     * @param bitmapRect
     */
    private void drawProfilePhoto(Bitmap bitmap, RectF bitmapRect) {

        if (mCanvas != null && mPaint != null) {

            // When no stored profile photo is available, the bundled placeholder is drawn instead.
            if(bitmap == null) {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_profile_photo_holder);
            }

            if (bitmap != null) {

                // The rounded copy is null-checked again, and nothing is drawn if rounding yields
                // null.
                bitmap = ImageUtils.getRoundedBitmap(bitmap);

                if (bitmap != null) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.WHITE);
                    mPaint.setAntiAlias(true);
                    // The bitmap is scaled to fill bitmapRect whatever its source size.
                    mCanvas.drawBitmap(bitmap, null, bitmapRect, mPaint);
                }

            }

        }

    }

    /**
     * Method to draw the share options.
     */
    private void drawShareOptions() {
        if (mCanvas != null && mPaint != null && mContext != null &&
                mShareOptions != null && !mShareOptions.isEmpty()) {

            float  w = getWidth(),
                    h = getHeight();

            Point centerPoint = new Point(((int) w) / 2, ((int) h) / 2);
            Bitmap optionBg = null;
            Bitmap shareOptionImg = null;
            int shareResourceID = -1;
            float diameter = 0f,
            angleInDegree = 0;

            for(ShareOption option : mShareOptions) {

                diameter = option.getShareDiameter();
                angleInDegree = option.getShareAngleDegree();

                float procWidth = (levelX1 / 100) * w,
                        procHeight = (levelY1 / 100) * h;

                // semi-axes of the ellipse
                float rX = procWidth / 2;
                float rY = procHeight / 2;

                double angle = Math.toRadians(angleInDegree);

                float left = 0,
                        top = 0,
                        right = 0,
                        bottom = 0;

                // left holds the centre x here, so the option's x below is measured from the
                // ellipse centre.
                left = centerPoint.x;
                top = centerPoint.y - procHeight / 2f;
                right = centerPoint.x + procWidth / 2f;
                bottom = centerPoint.y;

                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                mPaint.setColor(Color.TRANSPARENT);
                mPaint.setAntiAlias(true);

                RectF rectBorder = new RectF(left, top, right, bottom);
                mCanvas.drawRect(rectBorder, mPaint);

                // point on the ellipse at the option's angle
                double x = rX * Math.cos(angle) + left;
                // Subtracting the sine term suits screen coordinates, where y grows downward, so
                // angles run counter-clockwise from the right. With the 800x400 ellipse at
                // (500,250), 0 degrees gives (900,250) and 90 gives (500,50).
                double y = centerPoint.y -  (rY * Math.sin(angle));

                // The background image is decoded again for each option on every draw.
                optionBg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_gradiant_cercle_share);

                if(optionBg != null) {

                    // The cast applies to diameter before doubling. A diameter of 20.7 therefore
                    // gives a 40-pixel square.
                    int shareImgWidth = (int) diameter * 2,
                    shareImgHeight = (int) diameter * 2;

                    RectF recOp = new RectF((float) (x - shareImgWidth / 2), (float) (y - shareImgHeight / 2), (float) (x + shareImgWidth / 2), (float) (y + shareImgHeight / 2));
                    mPaint.setColor(Color.WHITE);
                    // The option's diameter value is used as the circle radius, so the circle and
                    // the background square both span twice that value.
                    mCanvas.drawCircle((float) x, (float) y, diameter, mPaint);
                    mCanvas.drawBitmap(optionBg, null, recOp, mPaint);

                } else {

                    // If the background image fails to decode, a solid circle in the selected
                    // colour is drawn instead.
                    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    mPaint.setColor(mContext.getResources().getColor(R.color.dashboard_share_option_selected_bg_color));
                    mCanvas.drawCircle((float) x, (float) y, diameter, mPaint);

                }

                // The icon is looked up by the drawable name the option carries.
                shareResourceID = RessourcesUtils.getResourseId(mContext, option.getShareImg(), "drawable",
                        mContext.getPackageName());

                // Only an ID above -1 is decoded. Otherwise the option shows its circle without an
                // icon.
                if(shareResourceID > -1) {

                    shareOptionImg = BitmapFactory.decodeResource(mContext.getResources(), shareResourceID);

                    if(shareOptionImg != null) {

                        int shareImgWidth = shareOptionImg.getWidth(),
                        shareImgHeight = shareOptionImg.getHeight();

                        // The icon is drawn at its own pixel size, centred on the same point and
                        // over the background.
                        RectF recOp = new RectF((float) (x - shareImgWidth / 2), (float) (y - shareImgHeight / 2), (float) (x + shareImgWidth / 2), (float) (y + shareImgHeight / 2));
                        mCanvas.drawBitmap(shareOptionImg, null, recOp, mPaint);

                    }

                }

            }

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean result = false;

        // Before the first draw, the event is returned unconsumed.
        if(mCanvas == null) {
            return result;
        }

        // Only presses are hit-tested. Moves and releases just trigger a redraw.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {

            float touchX = 0,
            touchY = 0;

            touchX = event.getX();
            touchY = event.getY();
            Logger.i(TAG, "onTouchEvent touchX = " + touchX + " touchY = " + touchY);

            findTouchedShareOptions(touchX, touchY);

        }

        invalidate();

        // Returning true for every event once a canvas exists keeps the rest of a gesture coming
        // to this view after it takes the press.
        result = true;

        return result;

    }

    /**
     * Method to detect which share option has been touched and call the share item callback interface method in such case.
     *
     * @param touchX
     * @param touchY
     */
    private void findTouchedShareOptions(float touchX, float touchY) {
        if (mShareOptions != null && !mShareOptions.isEmpty()) {

            float  w = getWidth(),
                    h = getHeight();

            // This geometry must stay in step with drawShareOptions, or touches will miss the
            // drawn circles.
            Point centerPoint = new Point(((int) w) / 2, ((int) h) / 2);
            float diameter = 0f,
                    angleInDegree = 0;
            ShareOption touchedShareOption = null;

            for(ShareOption option : mShareOptions) {

                diameter = option.getShareDiameter();
                angleInDegree = option.getShareAngleDegree();

                float procWidth = (levelX1 / 100) * w,
                        procHeight = (levelY1 / 100) * h;

                // semi-axes of the ellipse
                float rX = procWidth / 2;
                float rY = procHeight / 2;

                double angle = Math.toRadians(angleInDegree);
                // Gives the same point drawShareOptions computes through its left variable.
                double x = rX * Math.cos(angle) + centerPoint.x;
                double y = centerPoint.y -  (rY * Math.sin(angle));

                // The hit box is the square around the drawn circle, whose radius is diameter. A
                // diameter of 40 at (540,250) accepts x 500..580 and y 210..290.
                RectF recOp = new RectF((float) (x - diameter), (float) (y - diameter), (float) (x + diameter), (float) (y + diameter));
                Logger.i(TAG, "onTouchEvent shareImgBounds : " + recOp);
                if(recOp.contains(touchX, touchY)) {
                    Logger.i(TAG, "onTouchEvent touched : " + option);
                    touchedShareOption = option;
                    // When hit boxes overlap, the option earliest in the list wins.
                    break;
                }

            }

            if(mShareItemCallback != null && touchedShareOption != null) {
                mShareItemCallback.onShareIemClicked(touchedShareOption);
            }

        }
    }

    /**
     * Called through the NotificationManager registration whenever a DashboardRefreshCallback is
     * posted while the view is attached.
     */
    @Subscribe
    public void onDashBoardRefreshCallback(DashboardRefreshCallback dashboardRefreshCallback) {
        refreshView();
    }

    /**
     * Method to reload the share options and redraw the view.
     */
    public void refreshView() {
        // The list is reloaded before invalidate schedules onDraw, so the next draw and later
        // touches use the new options.
        prepareShareOptions();
        invalidate();
    }

}
