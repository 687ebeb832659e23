/*
 * Turns touch events on an ImageView into its image matrix. A down event copies the current matrix
 * into savedMatrix, and every move rebuilds matrix from that copy plus the whole change since the
 * down, so no error builds up from move to move. mode records which gesture is live, and any up
 * event resets it to NONE.
 */
package com.lorrodex.holy786photoframes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo in FrameActivity through its image matrix: one finger drags it, two fingers
 * zoom and rotate it about their midpoint.
 */
public class Rotation_Draging_Zooming implements View.OnTouchListener {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * The matrix set on the view after every event; it keeps the result from one gesture to the
     * next.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken when the current gesture starts; ACTION_MOVE rebuilds the matrix from
     * it.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private int mode = NONE;
    /**
     * Finger distance and angle in degrees when the second finger lands; a move's scale is the
     * current distance over oldDistance, and its rotation is the angle change.
     */
    private float oldDistance;
    private float oldRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only on the first touch: copying the view's current matrix before switching to
                // MATRIX keeps the photo where it is, instead of letting it jump to an identity
                // matrix.
                if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                    // Start from where the layout's scale type put the photo.
                    matrix.set(imageView.getImageMatrix());
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                }
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = distance(event);
                oldRotation = rotation(event);
                savedMatrix.set(matrix);
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                // Reset to the saved copy, so the translation or scale below is the total since
                // the down and is not added onto the last move.
                matrix.set(savedMatrix);
                if (mode == DRAG) {
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && event.getPointerCount() > 1 && oldDistance > 0) {
                    float scale = distance(event) / oldDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    matrix.postRotate(rotation(event) - oldRotation, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        // The matrix is applied after every event, including events that changed nothing.
        imageView.setImageMatrix(matrix);
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float rotation(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0, from -180 to 180 degrees; only the
        // difference between two readings is used.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
