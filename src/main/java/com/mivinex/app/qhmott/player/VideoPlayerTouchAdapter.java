/*
 * Consumes every touch on the player view and feeds it to a GestureDetector, which yields single
 * taps, double taps and scrolls. Scrolls are routed by a direction mode fixed on the first scroll
 * of a gesture and reset on lift or cancel. The listener therefore gets a run of one kind of move
 * call followed by its one end call.
 */
package com.mivinex.app.qhmott.player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on the player view into taps and drags. A drag is horizontal or vertical from its
 * first move; a vertical one belongs to the half of the view where it started. Distances are in px
 * per move event, positive to the right and downwards.
 */
public class VideoPlayerTouchAdapter implements View.OnTouchListener {
    private static final int NONE = 0;
    private static final int HORIZONTAL = 1;
    private static final int LEFT = 2;
    private static final int RIGHT = 3;

    private final VideoPlayerTouchListener listener;
    private GestureDetector gestureDetector;
    private int viewWidth;
    /**
     * NONE between gestures; the first scroll sets it to HORIZONTAL, LEFT or RIGHT, and it stays
     * until ACTION_UP or ACTION_CANCEL.
     */
    private int moveMode = NONE;

    public VideoPlayerTouchAdapter(VideoPlayerTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Created lazily on the first touch because GestureDetector needs a Context, which is
        // taken from the touched view.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    listener.onClick();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    listener.onDoubleClick();
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // The mode is chosen only once per gesture, and a tie counts as vertical. For
                    // example, with width 1080 and a first scroll of (2, -8) starting at x 300,
                    // the result is LEFT, since 2 < 8 and 300 < 540.
                    if (moveMode == NONE) {
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            moveMode = HORIZONTAL;
                        } else {
                            moveMode = e1.getX() < viewWidth / 2f ? LEFT : RIGHT;
                        }
                    }
                    if (moveMode == HORIZONTAL) {
                        // GestureDetector reports distance as previous minus current position, so
                        // negating it makes right and down positive. For example, distanceY -8
                        // becomes +8 for a finger moving down 8 px.
                        listener.onHorizontalMove(-distanceX);
                    } else if (moveMode == LEFT) {
                        listener.onLeftVerticalMove(-distanceY);
                    } else {
                        listener.onRightVerticalMove(-distanceY);
                    }
                    return true;
                }
            });
        }
        // Read on every event so the left/right split follows the view's current width.
        viewWidth = v.getWidth();
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Taps never set a mode, so no end callback fires for them.
            if (moveMode == HORIZONTAL) {
                listener.onHorizontalMoveEnd();
            } else if (moveMode == LEFT) {
                listener.onLeftVerticalMoveEnd();
            } else if (moveMode == RIGHT) {
                listener.onRightVerticalMoveEnd();
            }
            moveMode = NONE;
        }
        // Returning true consumes ACTION_DOWN, which the view needs in order to receive the rest
        // of the gesture.
        return true;
    }

    public interface VideoPlayerTouchListener {
        void onClick();

        void onDoubleClick();

        void onHorizontalMove(float horizontalMoveDistance);

        void onHorizontalMoveEnd();

        void onLeftVerticalMove(float verticalMoveDistance);

        void onRightVerticalMove(float verticalMoveDistance);

        void onLeftVerticalMoveEnd();

        void onRightVerticalMoveEnd();
    }
}
