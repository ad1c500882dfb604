/*
 * A movable sticker built from an inflated layout that holds the image, a resize handle, a delete
 * cross and a border frame. The constructor wires the cross to StickerDeleteClickListener, the
 * handle to StickerScaleRotateListener and the image to StickerDragListener, then hides the handle
 * and the border. Callers set sizes, drawables and position through the setters. On the first
 * measure pass, onMeasure calls applyMeasuredSize, which resolves this view's size and runs
 * layoutViews once to place the image, handle and border. Because of the sizeApplied flag, setter
 * changes made after that pass are not laid out again by this class.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ZRStickerView extends LinearLayout {

    private float mImageWidth, mImageHeight, mPushImageWidth, mPushImageHeight;

    private Drawable mImageDrawable, mPushImageDrawable;
    private boolean mCenterInParent = true;

    /**
     * Fixed position used when mCenterInParent is false; only values above zero are applied,
     * otherwise that side stays at 0.
     */
    private int mLeft = 0, mTop = 0;
    /**
     * Set on the first measure pass that has layout params, so layoutViews runs only once.
     */
    private boolean sizeApplied = false;
    
    private ZRStickerImageView stickerImage;
    private ImageView resizeButton;
    private FrameLayout borderLayout;
    private float density;

    public ZRStickerView(Context context) {
        this(context, null, 0);
    }

    public ZRStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZRStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Pixels per dp, e.g. 2.0 when the display density is 2.0.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        

        // The inflated layout fills this view, and the image, handle, border and cross are all
        // looked up inside it.
        View view = View.inflate(context, R.layout.sticker, null);
        addView(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        resizeButton	= (ImageView)view.findViewById(R.id.push_view);
        stickerImage	= (ZRStickerImageView)view.findViewById(R.id.view);
        borderLayout	= (FrameLayout)view.findViewById(R.id.frmBorder);
        
        ImageView buttonCross = (ImageView)view.findViewById(R.id.imageViewCross);
        
        buttonCross.setOnClickListener(new StickerDeleteClickListener(this, context));
        
        resizeButton.setOnTouchListener(new StickerScaleRotateListener(stickerImage, borderLayout, density));
        stickerImage.setOnTouchListener(new StickerDragListener(this, context, resizeButton, borderLayout));
        
        init();
        
        resizeButton.setVisibility(View.GONE);
        borderLayout.setVisibility(View.GONE);
    }
    
    private void init() {
 
    }

    /**
     * Sizes and places the three child views from the stored fields, given this view's width and
     * height in pixels. Drawables are applied only when set, so a null keeps whatever background
     * the layout gave.
     */
    private void layoutViews(int width, int height) {
        int  pushViewLeftMargin, pushViewTopMargin;

        if (mImageDrawable != null) {
        	stickerImage.setBackgroundDrawable(mImageDrawable);
        }

        if (mPushImageDrawable != null) {
        	resizeButton.setBackgroundDrawable(mPushImageDrawable);
        }

        FrameLayout.LayoutParams stickerParams = (FrameLayout.LayoutParams) stickerImage
                .getLayoutParams();

        stickerParams.width = (int) mImageWidth;
        stickerParams.height = (int) mImageHeight;

        int left = 0;
        int top = 0;
        
        // Centering example: a width of 1080 and a 300-pixel sticker give left = 540 - 150 = 390.
        if (mCenterInParent) {
            left = width / 2 - stickerParams.width / 2;
            top = height / 2 - stickerParams.height / 2;
        }
        else
        {
        	if(mLeft > 0)
        		left = mLeft;
        	
        	if(mTop > 0)
        		top = mTop;
        }

        stickerParams.leftMargin = left;
        stickerParams.topMargin = top;
        
        stickerImage.setLayoutParams(stickerParams);

        // The resize button sits centered on the sticker's bottom-right corner
        pushViewLeftMargin = (int) (stickerParams.leftMargin + mImageWidth
                - mPushImageWidth / 2.0f);
        // With left 390, a 300-pixel sticker and a 48-pixel handle, the handle's left margin is
        // 390 + 300 - 24 = 666; the top is worked out the same way.
        pushViewTopMargin = (int) (stickerParams.topMargin + mImageHeight
                - mPushImageHeight / 2.0f);

        FrameLayout.LayoutParams pushParams = (FrameLayout.LayoutParams) resizeButton
                .getLayoutParams();
        pushParams.width = (int) mPushImageWidth;
        pushParams.height = (int) mPushImageHeight;

        pushParams.leftMargin = pushViewLeftMargin;
        pushParams.topMargin = pushViewTopMargin;

        resizeButton.setLayoutParams(pushParams);
        
        FrameLayout.LayoutParams borderParams = (FrameLayout.LayoutParams) borderLayout
                .getLayoutParams();
        // The border is 50 dp larger than the sticker in each direction and shifted back 25 dp,
        // which leaves a 25 dp margin on every side. At density 2.0, a 300-pixel sticker at left
        // 390 gets a 400-pixel border at left 390 - 50 = 340.
        borderParams.width = (int) (stickerParams.width + (50) * density);
        borderParams.height = (int) (stickerParams.height + (50) * density);
        
        borderParams.leftMargin = (int)(left - (25) * density);
        borderParams.topMargin = (int)(top - (25) * density);
        
        borderLayout.setLayoutParams(borderParams);
    }

    /**
     * Works only when layout params exist, and only on the first such pass. A MATCH_PARENT width
     * or height is replaced by the size in the measure spec; for example, a parent offering 1080
     * pixels gives a width of 1080. Any other value is used as set.
     */
    private void applyMeasuredSize(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams() != null && !sizeApplied) {
            sizeApplied = true;

            int width = getLayoutParams().width;
            int height = getLayoutParams().height;

            if (width == LayoutParams.MATCH_PARENT) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }

            if (height == LayoutParams.MATCH_PARENT) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            }

            layoutViews(width, height);
        }
    }
    
    
    public FrameLayout getBorderLayoutView()
    {
    	return borderLayout;
    }
    
    public ImageView getResizeButtonView()
    {
    	return resizeButton;
    }
    
    public ZRStickerImageView getStickerImageView()
    {
    	return stickerImage;
    }

    public Drawable getmImageDrawable() {
        return mImageDrawable;
    }

    public float getmImageHeight() {
        return mImageHeight;
    }

    public float getmImageWidth() {
        return mImageWidth;
    }

    public int getmLeft() {
        return mLeft;
    }

    public Drawable getmPushImageDrawable() {
        return mPushImageDrawable;
    }

    public float getmPushImageHeight() {
        return mPushImageHeight;
    }

    public float getmPushImageWidth() {
        return mPushImageWidth;
    }

    public int getmTop() {
        return mTop;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // This runs after the normal measure on every pass, but applyMeasuredSize acts only once.
        applyMeasuredSize(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Centering overrides mLeft and mTop, and it is on by default.
     */
    public void setmCenterInParent(boolean mCenterInParent) {
        this.mCenterInParent = mCenterInParent;
    }

    public void setmImageDrawable(Drawable mImageDrawable) {
        this.mImageDrawable = mImageDrawable;
    }

    public void setmImageHeight(float mImageHeight) {
        this.mImageHeight = mImageHeight;
    }

    public void setmImageWidth(float mImageWidth) {
        this.mImageWidth = mImageWidth;
    }

    public void setmLeft(int mLeft) {
        this.mLeft = mLeft;
    }

    public void setmPushImageDrawable(Drawable mPushImageDrawable) {
        this.mPushImageDrawable = mPushImageDrawable;
    }

    public void setmPushImageHeight(float mPushImageHeight) {
        this.mPushImageHeight = mPushImageHeight;
    }

    public void setmPushImageWidth(float mPushImageWidth) {
        this.mPushImageWidth = mPushImageWidth;
    }

    public void setmTop(int mTop) {
        this.mTop = mTop;
    }
}
