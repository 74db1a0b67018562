// Stand-in for the SlidingMenu library: a frame holding a menu behind the activity's content; showMenu moves the content aside so the behind offset of it stays in view, showContent brings it back, and the open/close listeners are called.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    /** The menu lies on the left. */
    public static final int LEFT = 0;
    /** A swipe that opens the menu must start at the left edge of the content. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** Only the activity's content slides. */
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int edgeMargin;
    private final int touchSlop;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private Drawable shadow;
    private int behindOffset;
    /** Kept; the stand-in moves without animation, so there is nothing to fade. */
    private float fadeDegree;
    private boolean menuShowing;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;
    private float downX;
    private boolean fromEdge;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        edgeMargin = (int) (24 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * mode is stored but never read, so the menu always lies on the left, unlike SlidingMenu,
     * where RIGHT and LEFT_RIGHT put it on the right or on both sides.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The touch mode is stored but never read, so opening always needs a swipe from the left edge,
     * while SlidingMenu also has full-screen and no-swipe touch modes.
     */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int dimenRes) {
        shadowWidth = getResources().getDimensionPixelSize(dimenRes);
    }

    public void setShadowDrawable(int drawableRes) {
        shadow = getContext().getDrawable(drawableRes);
    }

    /** Pixels of the content that stay in view while the menu is open. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        ((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
        behind.requestLayout();
        placeContent();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** Moves the activity's content views into the sliding frame and puts the menu in the window with them. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored and only the content view slides, unlike SlidingMenu, where
        // SLIDING_WINDOW moves the whole window along with the action bar.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child, child.getLayoutParams());
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /** The left mode has no second menu. */
    public boolean isSecondaryMenuShowing() {
        return false;
    }

    /**
     * Jumps open at once and calls onOpened straight away, where SlidingMenu scrolls the content
     * across and calls onOpened only when the slide has ended.
     */
    public void showMenu() {
        if (!menuShowing) {
            menuShowing = true;
            behind.setVisibility(VISIBLE);
            placeContent();
            if (openedListener != null) {
                openedListener.onOpened();
            }
        }
    }

    public void showContent() {
        if (menuShowing) {
            menuShowing = false;
            behind.setVisibility(INVISIBLE);
            placeContent();
            if (closedListener != null) {
                closedListener.onClosed();
            }
        }
    }

    private void placeContent() {
        above.setTranslationX(menuShowing ? Math.max(0, getWidth() - behindOffset) : 0);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeContent();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadow != null) {
            int edge = (int) above.getTranslationX();
            shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadow.draw(canvas);
        }
    }

    /** A tap on the content beside the open menu closes it; a swipe to the right from the left edge opens it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                fromEdge = !menuShowing && downX <= edgeMargin;
                return menuShowing && downX >= above.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                return fromEdge && event.getX() - downX > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (menuShowing && event.getX() >= above.getTranslationX()) {
                showContent();
            } else if (fromEdge && event.getX() - downX > touchSlop) {
                showMenu();
            }
        }
        return true;
    }
}
