/*
 * Lets the user close an activity by dragging its content from the left edge. onActivityCreate
 * builds the wrapper layout, and onPostCreate moves the window content into it. The layout then
 * watches touches to move the content and to choose between finishing and springing back.
 * onActivityCreate must run before onPostCreate, since the latter reads the layout without a null
 * check.
 */
package com.eltario.venuciaapp.view.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回：从屏幕左边缘向右拖动，内容随手指右移；松手时超过三分之一宽度则关闭Activity，否则弹回。
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeLayout swipeLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeLayout = new SwipeLayout(activity);
    }

    /** Moves the window's content into the swipe layout, once the activity has set its content. */
    public void onPostCreate() {
        // A layout that already has a parent has been installed, so repeat calls leave the view
        // tree as it is.
        if (swipeLayout.getParent() != null)
            return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        swipeLayout.addView(content);
        // Index 0 puts the wrapper where the original content sat in the decor view.
        decor.addView(swipeLayout, 0);
    }

    public View findViewById(int id) {
        return swipeLayout == null ? null : swipeLayout.findViewById(id);
    }

    private final class SwipeLayout extends FrameLayout {
        private final float edgeSize;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean fromEdge;
        private boolean dragging;

        SwipeLayout(Context context) {
            super(context);
            // The edge zone is 24 dp in pixels, e.g. 72 px at density 3.
            edgeSize = 24 * context.getResources().getDisplayMetrics().density;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Only a press that starts inside the edge zone can become a swipe.
                    fromEdge = downX <= edgeSize;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    // The move must pass the touch slop and be more horizontal than vertical, so
                    // vertical scrolling inside the content is not taken over.
                    if (fromEdge && dx > touchSlop && dx > Math.abs(event.getY() - downY))
                        dragging = true;
                    break;
                default:
                    break;
            }
            // Returning true steals the rest of the gesture from the children and sends it to
            // onTouchEvent.
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!fromEdge || getChildCount() == 0)
                return super.onTouchEvent(event);
            View content = getChildAt(0);
            // Clamped at zero so the content never moves left of its resting place.
            float dx = Math.max(0, event.getX() - downX);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                    // With a width of 1080 px the threshold is 360 px: releasing at 400 px
                    // finishes the activity, while releasing at 300 px animates the content back.
                    if (dx > getWidth() / 3f)
                        activity.finish();
                    else
                        content.animate().translationX(0);
                    fromEdge = false;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture snaps back at once, without animation.
                    content.setTranslationX(0);
                    fromEdge = false;
                    dragging = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
