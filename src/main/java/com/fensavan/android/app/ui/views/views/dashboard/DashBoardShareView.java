/*
 * Draws a dashboard panel with a white background, four centred ellipses, a profile photo in a
 * border image at the centre, and round social option icons placed on the ellipses. Ellipse sizes
 * are percentages of the view's width and height, and each option sits on one of them according to
 * its level and angle. Touch handling repeats the same geometry: a down touch inside a square
 * around the centre reports a profile click, and otherwise the first option whose square holds the
 * point goes to the callback. Options come from SocialOptionsProvider in init and are reloaded by
 * refresh events, which the view receives only while attached to a window. onDraw stores its
 * canvas in mCanvas, and touches are ignored until that first draw.
 */
package com.fensavan.android.app.ui.views.views.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;
import com.fensavan.android.app.observers.uicallbacks.app.DashboardRefreshCallback;
import com.fensavan.android.app.observers.uicallbacks.app.ProfileChangedCallback;
import com.fensavan.android.app.observers.uicallbacks.social.SocialItemCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.squareup.otto.Subscribe;

import java.util.List;

public class DashBoardShareView extends View {

    private static String TAG = "DashBoardShareView";

    /* params */
    private Context mContext;
    /**
     * Set by every onDraw and read by the draw helpers; onTouchEvent treats a non-null value as
     * "drawn at least once".
     */
    private Canvas mCanvas;
    private Paint mPaint;
    /* drawing shape parms */
    private float levelX1 = 140;
    /**
     * levelX1 to levelX4 are ellipse widths as a percent of view width, outermost first; 140 makes
     * the outer ellipse wider than the view, so its sides fall outside the visible area.
     */
    private float levelX2 = 120;
    private float levelX3 = 85;
    private float levelX4 = 60;
    /**
     * levelY1 to levelY4 are the matching ellipse heights as a percent of view height; they also
     * set the vertical radius used to place options on that level.
     */
    private float levelY1 = 84;
    private float levelY2 = 65;
    private float levelY3 = 50;
    private float levelY4 = 35;
    /**
     * Width of the profile hit square as a percent of view width; it does not depend on the border
     * bitmap, so the hit area can differ from the drawn photo.
     */
    private float levelProfile = 25;
    /**
     * Stroke width set once in drawEllipses; later circles drawn with FILL_AND_STROKE keep it
     * because no later step resets it.
     */
    private float ellipseLineStroke = 1.5f;
    /**
     * Inset in pixels on each side between the border image square and the photo frame.
     */
    private float mProfilePhotoMargin = 25;
    /**
     * Decoded again at the start of each drawSocialOptions pass and replaced by each checked
     * option whose background resource resolves; a later checked option without its own background
     * reuses whatever was set last in that pass.
     */
    private Bitmap mSocialBgBitmap;

    /* data params */
    private List<SocialOption> mSocialOptions;
    /**
     * Its width sets the side of the centred square for both the border and the photo.
     */
    private Bitmap mProfileBorderImg;
    /**
     * May be null; touches are then still hit-tested but nothing is reported.
     */
    private SocialItemCallback mSocialItemCallback;

    /**
     * Every constructor runs init, so the border bitmap and option list are loaded whichever way
     * the view is created.
     */
    public DashBoardShareView(Context context) {
        super(context);
        init(context);
    }

    public DashBoardShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DashBoardShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init view
     *
     * @param context
     */
    private void init(Context context) {
        this.mContext = context;
        this.mPaint = new Paint();
        // Decoded once per view. If decoding returns null, no border or photo is drawn.
        this.mProfileBorderImg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_dashboard_profile_border);
        // set drawable img for social options
        prepareSocialOptions();
    }

    /** Getters & Setters */
    public void setSocialItemCallback(SocialItemCallback socialItemCallback) {
        this.mSocialItemCallback = socialItemCallback;
    }
    /** Overrides */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers with the bus so the @Subscribe handlers below receive refresh and profile
        // events while the view is on screen.
        NotificationManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is no longer shown.
        NotificationManager.getInstance().unregister(this);
    }

    /**
     * prepare social options
     */
    private void prepareSocialOptions() {
        // Replaces the list reference; drawing and hit testing both read this list, so they stay
        // in step after a reload.
        this.mSocialOptions = SocialOptionsProvider.getInstance().getSocialOptions();
    }

    /** refresh view data */
    public void refreshView() {
        prepareSocialOptions();
        // Schedules onDraw, which redraws the options and reloads the profile photo.
        invalidate();
    }

    /**
     * @param canvas : canvas cotext
     */
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mContext != null) {

            // Kept so the helpers, which take no parameters, draw on this canvas.
            this.mCanvas = canvas;

            if (mCanvas != null && mPaint != null) {

                float screenWidth, screenHeight;
                // Used only for the background rectangle; drawEllipses sets its own stroke.
                float stroke = 5.f;

                // get with and heigth of canvas
                screenWidth = getWidth();
                screenHeight = getHeight();

                //clear bg view
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // prepare paint
                this.mPaint.setAntiAlias(true);
                this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.mPaint.setColor(Color.WHITE);
                this.mPaint.setStrokeWidth(stroke);

                // draw view bg
                RectF rectBG = new RectF(0, 0, screenWidth, screenHeight);
                // Order below matters: each step paints over the previous one, so options end up
                // on top of the ellipses and the photo.
                mCanvas.drawRect(rectBG, mPaint);

                // draw ellipse
                drawEllipses();

                // draw profil photo bg;
                drawProfilePhotoBorder();

                // draw profile photo
                drawProfilePhoto();

                // draw all social option
                drawSocialOptions();
            }
        }
    }


    /**
     * draw cerceles on onDraw()
     */
    private void drawEllipses() {

        if (mCanvas != null && mPaint != null && mContext != null) {

            float levelX, levelY, diameterOfShape, leftTopX, leftTopY, rightBottomX, rightBottomY;
            int screenWidth, screenHeight;
            Point centerPoint;
            RectF roundRetangle;

            // get with and heigth of canvas
            screenWidth = getWidth();
            screenHeight = getHeight();

            // center point
            centerPoint = new Point(screenWidth / 2, screenHeight / 2);

            // circle 1
            levelX = levelX1;
            levelY = levelY1;

            // Example for a 1000×800 view and circle 1: width 1.4×1000 = 1400, height 0.84×800 =
            // 672, bounds x −200..1200, y 64..736 around centre (500, 400).
            diameterOfShape = (levelX / 100) * screenWidth;
            leftTopX = centerPoint.x - (diameterOfShape / 2);
            leftTopY = centerPoint.y - (((levelY / 100) * screenHeight) / 2);
            rightBottomX = centerPoint.x + (diameterOfShape / 2);
            rightBottomY = centerPoint.y + (((levelY / 100) * screenHeight) / 2);

            // Set once here and used by all four ovals.
            mPaint.setStrokeWidth(ellipseLineStroke);

            roundRetangle = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);
            // bg color
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.TRANSPARENT);
            // A fully transparent fill under the default blending leaves the pixels unchanged.
            mCanvas.drawRect(roundRetangle, mPaint);
            // border color
            mPaint.setStyle(Paint.Style.STROKE);
            // Each ellipse takes its own stroke colour from resources.
            mPaint.setColor(mContext.getResources().getColor(R.color.dashboard_share_view_ellipse_1_stk_color));
            mCanvas.drawOval(roundRetangle, mPaint);

            // circle 2
            levelX = levelX2;
            levelY = levelY2;

            diameterOfShape = (levelX / 100) * screenWidth;
            leftTopX = centerPoint.x - (diameterOfShape / 2);
            leftTopY = centerPoint.y - (((levelY / 100) * screenHeight) / 2);
            rightBottomX = centerPoint.x + (diameterOfShape / 2);
            rightBottomY = centerPoint.y + (((levelY / 100) * screenHeight) / 2);

            roundRetangle = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);
            // bg color
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.TRANSPARENT);
            mCanvas.drawRect(roundRetangle, mPaint);
            // border color
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mContext.getResources().getColor(R.color.dashboard_share_view_ellipse_2_stk_color));
            mCanvas.drawOval(roundRetangle, mPaint);

            // circle 3
            levelX = levelX3;
            levelY = levelY3;

            diameterOfShape = (levelX / 100) * screenWidth;
            leftTopX = centerPoint.x - (diameterOfShape / 2);
            leftTopY = centerPoint.y - (((levelY / 100) * screenHeight) / 2);
            rightBottomX = centerPoint.x + (diameterOfShape / 2);
            rightBottomY = centerPoint.y + (((levelY / 100) * screenHeight) / 2);

            roundRetangle = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);
            // bg color
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.TRANSPARENT);
            mCanvas.drawRect(roundRetangle, mPaint);
            // border color
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mContext.getResources().getColor(R.color.dashboard_share_view_ellipse_3_stk_color));
            mCanvas.drawOval(roundRetangle, mPaint);

            // circle 4
            levelX = levelX4;
            levelY = levelY4;

            diameterOfShape = (levelX / 100) * screenWidth;
            leftTopX = centerPoint.x - (diameterOfShape / 2);
            leftTopY = centerPoint.y - (((levelY / 100) * screenHeight) / 2);
            rightBottomX = centerPoint.x + (diameterOfShape / 2);
            rightBottomY = centerPoint.y + (((levelY / 100) * screenHeight) / 2);

            roundRetangle = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);
            // bg color
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.TRANSPARENT);
            mCanvas.drawRect(roundRetangle, mPaint);
            // border color
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mContext.getResources().getColor(R.color.dashboard_share_view_ellipse_4_stk_color));
            mCanvas.drawOval(roundRetangle, mPaint);


        }
    }


    /** draw profile photo border */
    private void drawProfilePhotoBorder() {

        if (mCanvas != null && mProfileBorderImg != null && mPaint != null && mContext != null) {

            float leftTopX, leftTopY, rightBottomX, rightBottomY, bitmapWidth;
            int screenWidth, screenHeight;
            Point centerPoint;
            RectF imgPosition;

            // get with and heigth of canvas
            screenWidth = getWidth();
            screenHeight = getHeight();

            // center point
            centerPoint = new Point(screenWidth / 2, screenHeight / 2);

            // Only the bitmap width is read, so the square uses it for both sides whatever the
            // bitmap's height.
            bitmapWidth = mProfileBorderImg.getWidth();

            leftTopX = centerPoint.x - bitmapWidth / 2;
            leftTopY = centerPoint.y - bitmapWidth / 2;
            rightBottomX = centerPoint.x + bitmapWidth / 2;
            rightBottomY = centerPoint.y + bitmapWidth / 2;

            // Example: a 200 px wide border at centre (500, 400) gives the square x 400..600, y
            // 300..500.
            imgPosition = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);

            // bg color
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.TRANSPARENT);
            mCanvas.drawRect(imgPosition, mPaint);
            // border
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setAntiAlias(true);
            // A null source rectangle scales the whole bitmap into imgPosition.
            mCanvas.drawBitmap(mProfileBorderImg, null, imgPosition, mPaint);
        }
    }

    /* draw profile photo */
    private void drawProfilePhoto() {

        if (mContext != null && mCanvas != null && mPaint != null && mProfileBorderImg != null) {

            float leftTopX, leftTopY, rightBottomX, rightBottomY, bitmapWidth;
            int screenWidth, screenHeight;
            Point centerPoint;
            RectF roundRetangle;
            Bitmap userProfilePhoto;

            // get with and heigth of canvas
            screenWidth = getWidth();
            screenHeight = getHeight();

            // center point
            centerPoint = new Point(screenWidth / 2, screenHeight / 2);

            bitmapWidth = mProfileBorderImg.getWidth();

            leftTopX = centerPoint.x - bitmapWidth / 2;
            leftTopY = centerPoint.y - bitmapWidth / 2;
            rightBottomX = centerPoint.x + bitmapWidth / 2;
            rightBottomY = centerPoint.y + bitmapWidth / 2;


            // With the example above, the margin of 25 gives a photo frame of x 425..575, y
            // 325..475; the photo is then loaded from the profile file on every draw, so a changed
            // file shows on the next invalidate.
            roundRetangle = new RectF(leftTopX + mProfilePhotoMargin, leftTopY + mProfilePhotoMargin, rightBottomX - mProfilePhotoMargin, rightBottomY - mProfilePhotoMargin);

            // get user photo
            userProfilePhoto = ImageUtils.getBitmap(FileConstants.PROFILE_IMG_NAME);

            // draw user photo
            drawProfilePhoto(userProfilePhoto, roundRetangle);
        }
    }


    /**
     * draw profile photo
     *
     * @param userProfilePhoto : user profile photo
     */
    private void drawProfilePhoto(Bitmap userProfilePhoto, RectF frame) {

        if (mCanvas != null && mPaint != null) {

            // verify photo
            if (userProfilePhoto == null) {
                // Falls back to the placeholder drawable when no stored photo is available.
                userProfilePhoto = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_profile_photo_holder);
            }

            // test to get circle photo
            if (userProfilePhoto != null) {
                // If rounding yields null, nothing is drawn, leaving only the border.
                userProfilePhoto = ImageUtils.getRoundedBitmap(userProfilePhoto);

                if (userProfilePhoto != null) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.WHITE);
                    mPaint.setAntiAlias(true);
                    // Scaled to fill the inset frame whatever the photo's own size.
                    mCanvas.drawBitmap(userProfilePhoto, null, frame, mPaint);
                }
            }
        }
    }


    /** draw all share options */
    private void drawSocialOptions() {

        // Returns early when there are no options, so no bitmap is decoded.
        if (mCanvas != null && mPaint != null && mContext != null && mSocialOptions != null && !mSocialOptions.isEmpty()) {


            float levelX, levelY, diameterOfShape, degreeAngle, leftTopX, leftTopY, rightBottomX, rightBottomY;
            double colissionX, colissionY;
            int screenWidth, screenHeight;
            Point centerPoint;
            Bitmap socialBitmap;
            double radianAngle;


            // get with and heigth of canvas
            screenWidth = getWidth();
            screenHeight = getHeight();

            // center point
            centerPoint = new Point(screenWidth / 2, screenHeight / 2);

            // Starting values for the level; an option whose level is outside 1 to 4 keeps the
            // previous option's level, or level 1 if it comes first.
            levelX = this.levelX1;
            levelY = this.levelY1;

            // Default circle background used by checked options that name no background of their
            // own.
            mSocialBgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_gradiant_cercle_big);

            for (SocialOption option : mSocialOptions) {

                // set level
                switch (option.getSocialPositionLevel()) {
                    // Levels map to the same percentages as drawEllipses, so each option sits on
                    // the ellipse of its level.
                    case 1:
                        levelX = levelX1;
                        levelY = levelY1;
                        break;

                    case 2:
                        levelX = levelX2;
                        levelY = levelY2;
                        break;

                    case 3:
                        levelX = levelX3;
                        levelY = levelY3;
                        break;

                    case 4:
                        levelX = levelX4;
                        levelY = levelY4;
                        break;
                }

                // get diametre of shareImage ;
                diameterOfShape = option.getSocialDiameter();

                // get degree anhle of share image
                degreeAngle = option.getSocialAngleDegree();

                // calculate paramaters of draw
                float alphaX = levelX / 100;
                float alphaY = levelY / 100;
                float ray1 = ((alphaX * screenWidth) / 2);
                // ray1 and ray2 are the horizontal and vertical radii of the chosen ellipse, e.g.
                // level 3 on 1000×800 gives 425 and 200.
                float ray2 = ((alphaY * screenHeight) / 2);

                //calculating colission point
                radianAngle = Math.toRadians(degreeAngle);

                // Bounding box of the ellipse's upper-right quarter; drawn only in transparent
                // paint, so it changes no pixels.
                leftTopX = centerPoint.x;
                leftTopY = centerPoint.y - ray2;
                rightBottomX = centerPoint.x + ray1;
                rightBottomY = centerPoint.y;

                // don't show retangle bounds
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setColor(Color.TRANSPARENT);
                mPaint.setAntiAlias(true);
                RectF axeS = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);
                mCanvas.drawRect(axeS, mPaint);

                // y is subtracted because screen y grows downwards, so positive angles go up;
                // level 3 at 45° on 1000×800 gives (500 + 425×0.707, 400 − 200×0.707) ≈ (800.5,
                // 258.6).
                colissionX = leftTopX + (ray1) * Math.cos(radianAngle);
                colissionY = centerPoint.y - ray2 * Math.sin(radianAngle);


                // draw a fill circle
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);


                // Checked options use a background image or selected colour; unchecked ones use
                // the unselected colour.
                if (option.isSocialChecked()) {

                    // draw official social color
                    // check bg color
                    if (!TextUtils.isEmpty(option.getSocialBg())) {
                        // get social bg color
                        int ressourceId = RessourcesUtils.getResourseId(mContext, option.getSocialBg(), "drawable", mContext.getPackageName());

                        // verify ressource id
                        if (ressourceId > 0) {
                            // Only a positive resource id replaces the default gradient.
                            mSocialBgBitmap = BitmapFactory.decodeResource(mContext.getResources(), ressourceId);
                        }
                    }

                    // check sqre img
                    if (mSocialBgBitmap != null) {

                        // draw bg ressource
                        // get positioning
                        int imageWidth, imageHeight;
                        RectF frame;
                        // The cast applies before doubling, so a value of 40.7 becomes 40 and
                        // gives an 80 px square.
                        imageWidth = (int) diameterOfShape * 2;
                        imageHeight = (int) diameterOfShape * 2;
                        frame = new RectF((float) (colissionX - imageWidth / 2), (float) (colissionY - imageHeight / 2), (float) (imageWidth / 2 + colissionX), (float) (imageHeight / 2 + colissionY));
                        mPaint.setColor(Color.WHITE);
                        // A white disc of radius getSocialDiameter sits under the background
                        // bitmap.
                        mCanvas.drawCircle((float) colissionX, (float) colissionY, diameterOfShape, mPaint);

                        // draw frame bitmap
                        mCanvas.drawBitmap(mSocialBgBitmap, null, frame, mPaint);


                    } else if (!TextUtils.isEmpty(option.getSocialSelectedColor())) {
                        // parse bg color to int
                        mPaint.setColor(RessourcesUtils.parseColor(option.getSocialSelectedColor()));
                        mCanvas.drawCircle((float) colissionX, (float) colissionY, diameterOfShape, mPaint);
                    } else {
                        // Used when the option has neither a bitmap nor a selected colour.
                        mPaint.setColor(mContext.getResources().getColor(R.color.dashboard_share_option_selected_bg_color));
                        mCanvas.drawCircle((float) colissionX, (float) colissionY, diameterOfShape, mPaint);
                    }
                } else {

                    // check unselected bg color
                    if (!TextUtils.isEmpty(option.getSocialUnSelectedColor())) {
                        // parse bg color to int
                        mPaint.setColor(RessourcesUtils.parseColor(option.getSocialUnSelectedColor()));
                    } else {
                        // Default unselected colour when the option gives none.
                        mPaint.setColor(mContext.getResources().getColor(R.color.dashboard_share_option_unselected_bg_color));
                    }
                    // draw circle bg
                    mCanvas.drawCircle((float) colissionX, (float) colissionY, diameterOfShape, mPaint);
                }

                // draw share image
                // get share image from drawables ressources
                int shareResourceID = RessourcesUtils.getResourseId(mContext, option.getSocialImg(), "drawable", mContext.getPackageName());

                // A null decode result is still checked below before anything is drawn.
                if (shareResourceID > -1) {
                    //decode image
                    socialBitmap = BitmapFactory.decodeResource(mContext.getResources(), shareResourceID);
                    // set bound
                    if (socialBitmap != null) {
                        int imageWidth, imageHeight;
                        RectF frame;
                        imageWidth = socialBitmap.getWidth();
                        imageHeight = socialBitmap.getHeight();
                        // The icon keeps its natural size centred on the point; for an odd width
                        // the integer halving makes the frame one pixel narrower, e.g. 49 becomes
                        // 48, so it is scaled slightly.
                        frame = new RectF((float) (colissionX - imageWidth / 2), (float) (colissionY - imageHeight / 2), (float) (imageWidth / 2 + colissionX), (float) (imageHeight / 2 + colissionY));

                        // draw frame bitmap
                        mCanvas.drawBitmap(socialBitmap, null, frame, mPaint);
                    }
                }
            }
        }
    }

    /**
     * on touch event
     *
     * @param event
     * @return
     */
    @Override public boolean onTouchEvent(MotionEvent event) {

        // Before the first draw there is no geometry to hit-test, so the event is not consumed.
        if (mCanvas == null) {
            return false;
        }

        // Only the down action is hit-tested; move and up events fall through to the redraw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            float touchY = event.getY();

            // find social option that has been touched
            findTouchedSocialOptions(touchX, touchY);
        }

        // Redraws after every event, which also reloads the profile photo.
        invalidate();

        // Consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * find touched share option
     *
     * @param touchX
     * @param touchY
     */
    private void findTouchedSocialOptions(float touchX, float touchY) {

        // verify ifprofile is clickedo
        if (isProfileTouched(touchX, touchY) && mSocialItemCallback != null) {
            // Profile is checked first; if it is touched but no callback is set, the option search
            // below still runs.
            mSocialItemCallback.onSocialProfileIemClicked();
        } else {

            // find social icon that the user clicked on

            if (mSocialOptions == null || mSocialOptions.isEmpty()) {
                // Nothing to hit-test.
                return;
            } else {

                float levelX, levelY, diameterOfShape, degreeAngle;
                double colissionX, colissionY;
                int screenWidth, screenHeight;
                Point centerPoint;
                double radianAngle;


                // get with and heigth of canvas
                screenWidth = getWidth();
                screenHeight = getHeight();

                // center point
                centerPoint = new Point(screenWidth / 2, screenHeight / 2);

                // Same level fallback as drawSocialOptions, so hit areas follow the same level
                // choice.
                levelX = this.levelX1;
                levelY = this.levelY1;

                SocialOption selectedSocialOption = null;


                // Options are tested in list order.
                for (SocialOption option : mSocialOptions) {

                    // set level
                    switch (option.getSocialPositionLevel()) {
                        case 1:
                            levelX = levelX1;
                            levelY = levelY1;
                            break;

                        case 2:
                            levelX = levelX2;
                            levelY = levelY2;
                            break;

                        case 3:
                            levelX = levelX3;
                            levelY = levelY3;
                            break;

                        case 4:
                            levelX = levelX4;
                            levelY = levelY4;
                            break;
                    }

                    // get diametre of shareImage ;
                    diameterOfShape = option.getSocialDiameter();

                    // get degree anhle of share image
                    degreeAngle = option.getSocialAngleDegree();

                    // calculate paramaters of draw
                    float alphaX = levelX / 100;
                    float alphaY = levelY / 100;
                    float ray1 = ((alphaX * screenWidth) / 2);
                    float ray2 = ((alphaY * screenHeight) / 2);

                    //calculating colission point
                    radianAngle = Math.toRadians(degreeAngle);

                    // This is the same position formula as drawSocialOptions, so hit areas follow
                    // the drawn icons. The hit square bounds the drawn circle, whose radius is
                    // getSocialDiameter, e.g. ±40 px around the point for 40.
                    colissionX = centerPoint.x + (ray1) * Math.cos(radianAngle);
                    colissionY = centerPoint.y - ray2 * Math.sin(radianAngle);

                    // create retangle
                    RectF retangle = new RectF((float) (colissionX - diameterOfShape), (float) (colissionY - diameterOfShape), (float) (diameterOfShape + colissionX), (float) (diameterOfShape + colissionY));

                    // verify if point is contained in the retangle
                    if (retangle.contains(touchX, touchY)) {
                        // The first match wins, so where squares overlap the earlier option is
                        // reported even though the later one is drawn on top.
                        selectedSocialOption = option;
                        break;
                    }
                }

                // callback the social object
                if (mSocialItemCallback != null && selectedSocialOption != null) {
                    // Nothing is reported when no square contains the touch or no callback is set.
                    mSocialItemCallback.onSocialIemClicked(selectedSocialOption);
                }
            }
        }

    }

    /**
     * verify if profil photo is touched
     */
    private boolean isProfileTouched(float touchX, float touchY) {

        float leftTopX, leftTopY, rightBottomX, rightBottomY, diameterOfShape, levelX;
        int screenWidth, screenHeight;
        Point centerPoint;
        RectF roundRetangle;

        // get with and heigth of canvas
        screenWidth = getWidth();
        screenHeight = getHeight();

        // center point
        centerPoint = new Point(screenWidth / 2, screenHeight / 2);

        levelX = levelProfile;

        // Example on 1000×800: 25% of 1000 gives a 250 px square spanning x 375..625, y 275..525;
        // both sides use the width.
        diameterOfShape = (levelX / 100) * screenWidth;
        leftTopX = centerPoint.x - (diameterOfShape / 2);
        leftTopY = centerPoint.y - diameterOfShape / 2;
        rightBottomX = centerPoint.x + (diameterOfShape / 2);
        rightBottomY = centerPoint.y + diameterOfShape / 2;

        roundRetangle = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);
        // verify if position contained in the square
        if (roundRetangle.contains(touchX, touchY)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * on dashboard refresh
     *
     * @param dashboardRefreshCallback
     */
    @Subscribe
    public void onDashBoardRefreshCallback(DashboardRefreshCallback dashboardRefreshCallback) {
        // refresh view
        refreshView();
    }

    /**
     * on profile changed callback
     *
     * @param profileChangedCallback
     */
    @Subscribe
    public void onProfileChangedCallback(ProfileChangedCallback profileChangedCallback) {
        // refresh view
        refreshView();
    }
}
