/*
 * Hosts one SurfaceView child that shows the camera preview, and sizes that child and the
 * activity's template overlay to the screen. setCamera stores the camera and its supported preview
 * sizes and requests layout; the next measure pass picks previewSize from them. The surface
 * callbacks then bind the holder, turn the display 90 degrees, apply previewSize and start or stop
 * the preview, so surfaceChanged relies on setCamera and a measure pass having run first. onLayout
 * writes the preview and photo sizes into MainActivity's static fields, where PhotoProcessTask
 * reads them to scale the saved photo.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {

    /**
     * Supplies the action bar height, the screen width and the overlay view that onLayout reads.
     */
    final MainActivity activity;

    private final String logTag = "Preview";

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    List supportedPreviewSizes;
    Camera.Size previewSize;
    Camera camera;
    Context context = null;

    CameraPreview(MainActivity mainActivity, Context context) {
        super(context);

        activity = mainActivity;

        surfaceView = new SurfaceView(context);
        addView(surfaceView);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Marks the surface as fed by an outside producer, the camera, rather than drawn by the
        // app; newer platforms set this on their own.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.context = context;
    }

    /**
     * Among sizes within 0.1 of the target aspect ratio, picks the one whose height is closest to
     * the target. If none match the ratio, picks the closest height at any ratio. Returns null for
     * a null or empty list. The camera's sizes are landscape and the preview is turned 90°, so a
     * size's width runs along the view's height.
     */
    private Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int width, int height) {

        final double ASPECT_TOLERANCE = 0.1;
        // e.g. 1080x1920 gives 1.78, so a 1280x720 size (ratio 1.78) matches in the first pass.
        double targetRatio = (double) height / width;

        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double diff = Double.MAX_VALUE;

        // The view width becomes the target for a size's height. For a 1080-wide view, 1920x1080
        // and 1280x720 both pass the ratio test with height gaps of 0 and 360, so 1920x1080 wins.
        int targetHeight = width;

        // Try to find an size match with aspect ratio and size
        for (final Camera.Size size : sizes) {

            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }

            // Strict less-than keeps the earlier size when two heights are equally close.
            if (Math.abs(size.height - targetHeight) < diff) {
                optimalSize = size;
                diff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {

            // Resetting the gap lets the fallback pass start its height comparison afresh.
            diff = Double.MAX_VALUE;
            for (final Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < diff) {
                    optimalSize = size;
                    diff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;

        if (this.camera != null) {
            // The size list is cached so that each measure pass can pick a size without querying
            // the camera again.
            supportedPreviewSizes = this.camera.getParameters()
                    .getSupportedPreviewSizes();
            requestLayout();

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Work is done only when the bounds changed and the surface child exists.
        if (changed && getChildCount() > 0) {

            final View surfaceViewChild = getChildAt(0);
            final int width = r - l;
            final int actionbarHeight = activity.getActionBarHeight();

            // Preview and photo share the same size, the screen width by the view height less the
            // action bar; a 1920 px tall view with a 168 px bar gives 1752.
            MainActivity.photoWidth = MainActivity.previewWidth = activity.getScreenWidth();
            MainActivity.photoHeight = MainActivity.previewHeight = b - t
                    - actionbarHeight;

            surfaceViewChild
                    .layout(0, 0, MainActivity.previewWidth, MainActivity.previewHeight);
            // The overlay's layout params are changed in place to match the preview; no new layout
            // is requested here.
            if (activity.suitView != null) {
                ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) activity.suitView
                        .getLayoutParams();
                mlp.width = MainActivity.previewWidth;
                mlp.height = MainActivity.previewHeight;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the spec size under an exact spec, and otherwise the suggested
        // minimum, capped by the spec when it gives a maximum.
        final int width = resolveSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);

        final int height = resolveSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);

        setMeasuredDimension(width, height);

        if (supportedPreviewSizes != null) {
            // The preview size is chosen again on every measure pass, from the view's measured
            // width and height.
            previewSize = chooseOptimalSize(supportedPreviewSizes, width, height);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // The size chosen in onMeasure is applied before the preview starts, so it must
            // already be set.
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            requestLayout();
            camera.setParameters(parameters);
            camera.startPreview();
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                // Rotates the landscape camera output by 90 degrees so it shows upright in a
                // portrait view.
                camera.setDisplayOrientation(90);
            }
        } catch (IOException exception) {
            Log.e(logTag, "IOException caused by setPreviewDisplay()",
                    exception);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Stops the preview before its surface goes away.
            camera.stopPreview();
        }

    }

}
