/*
 * Lays out a round menu: the control layout sits at the centre, and every added item sits on a
 * circle around it. Clicking the control flips the expanded state, which shows or hides all items
 * and rotates the hint icon. Clicking an item collapses the menu, then runs the item's own
 * listener.
 */
package com.eltario.venuciaapp.view.ArcMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltario.venuciaapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形菜单：中央按钮（control_layout）展开或收起一圈菜单项；点击某项先收起菜单，再交给该项的监听器。
 */
public class ArcMenu extends ViewGroup {
    private final FrameLayout controlLayout;
    private final ImageView controlHint;
    private final List<View> items = new ArrayList<View>();
    private boolean expanded = false;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlLayout = new FrameLayout(context);
        controlLayout.setId(R.id.control_layout);
        controlHint = new ImageView(context);
        controlHint.setImageResource(android.R.drawable.ic_input_add);
        controlLayout.addView(controlHint, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controlLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
        addView(controlLayout);
    }

    public void addItem(View item, final OnClickListener listener) {
        // A new item starts in the menu's current state, so it stays hidden while the menu is
        // collapsed.
        item.setVisibility(expanded ? VISIBLE : GONE);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses before the listener runs, so the menu is already closed when the
                // listener acts.
                setExpanded(false);
                listener.onClick(v);
            }
        });
        items.add(item);
        addView(item);
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        for (View item : items)
            item.setVisibility(expand ? VISIBLE : GONE);
        // The hint turns clockwise on expand and anticlockwise on collapse, and the animation
        // replays on each toggle.
        controlHint.startAnimation(AnimationUtils.loadAnimation(getContext(),
                expand ? R.anim.clockwise_ninety : R.anim.anticlockwise_ninety));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 240dp square, for example 480px at density 2. Each child may use at most a
        // third of the smaller resolved side, 160px there.
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        int width = resolveSize(side, widthMeasureSpec);
        int height = resolveSize(side, heightMeasureSpec);
        int childSpec = MeasureSpec.makeMeasureSpec(Math.min(width, height) / 3, MeasureSpec.AT_MOST);
        measureChildren(childSpec, childSpec);
        setMeasuredDimension(width, height);
    }

    /** The control sits in the centre and the items evenly on a circle around it, the first on top. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        place(controlLayout, cx, cy);
        // Items sit two thirds of the way from the centre to the nearer edge, which is a 160px
        // radius in a 480px square.
        int radius = Math.min(cx, cy) * 2 / 3;
        for (int i = 0; i < items.size(); i++) {
            // Starts at -90 degrees and steps clockwise, since screen y grows downward. Four items
            // land top, right, bottom and left, with the first centred at (240, 80) in that
            // square.
            double angle = Math.toRadians(-90 + 360.0 * i / items.size());
            place(items.get(i), cx + (int) (radius * Math.cos(angle)), cy + (int) (radius * Math.sin(angle)));
        }
    }

    private static void place(View child, int cx, int cy) {
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        // Centres the child on the point, using its measured size.
        child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
    }
}
