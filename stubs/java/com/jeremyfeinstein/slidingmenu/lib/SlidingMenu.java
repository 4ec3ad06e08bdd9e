/*
 * Imitates the library's menu in one FrameLayout that moves the content with translationX and a
 * ValueAnimator, whereas the library scrolls its own separate above and behind views.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SlidingMenu library's view (not available from a package registry): a menu
 * (the behind view) under the content. Showing the menu makes the behind view visible and slides
 * the content to the right until only behindOffset of it is left on screen; a horizontal drag on
 * the content (not on an ignored view) opens or closes it. Touch modes: 0 = from the left margin,
 * 1 = anywhere, 2 = none.
 */
public class SlidingMenu extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    private final FrameLayout behind;
    private View content;
    private boolean showing;
    private k onOpenedListener;
    private final List<View> ignoredViews = new ArrayList<View>();

    private int touchModeAbove = 0;
    private boolean slidingEnabled = true;
    private int marginThreshold;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private float fadeDegree;

    private final int touchSlop;
    private ValueAnimator animator;
    private boolean tracking, dragging;
    private float downX, downY, downOffset;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginThreshold = (int) (48 * getResources().getDisplayMetrics().density);
    }

    /** Puts the activity's content view above the menu (SlidingFragmentActivity calls this). */
    public void setContent(View view, ViewGroup.LayoutParams params) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, params);
    }

    /** Puts the menu view behind the content. */
    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view);
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void toggle() {
        if (showing) {
            showContent(true);
        } else {
            showMenu(true);
        }
    }

    public void showMenu() {
        showMenu(true);
    }

    public void showMenu(boolean animate) {
        // In this stub onOpened fires as soon as showMenu runs, before any slide ends; the library
        // calls it once the scroll to the open menu completes.
        boolean wasShowing = showing;
        showing = true;
        slideTo(openX(), animate);
        if (!wasShowing && onOpenedListener != null) {
            onOpenedListener.onOpened();
        }
    }

    public void showContent() {
        showContent(true);
    }

    public void showContent(boolean animate) {
        showing = false;
        slideTo(0, animate);
    }

    public void setOnOpenedListener(k listener) {
        onOpenedListener = listener;
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public int getTouchmodeMarginThreshold() {
        return marginThreshold;
    }

    public void setTouchmodeMarginThreshold(int threshold) {
        marginThreshold = threshold;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadow = getContext().getDrawable(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        ((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
        behind.requestLayout();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void addIgnoredView(View v) {
        if (!ignoredViews.contains(v)) {
            ignoredViews.add(v);
        }
    }

    public void removeIgnoredView(View v) {
        ignoredViews.remove(v);
    }

    /** The content's offset with the menu open. */
    private int openX() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void slideTo(float x, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (content == null) {
            return;
        }
        if (animate && getWidth() > 0) {
            // A fixed 250 ms slide in this stub; the library derives the scroll duration from the
            // distance and the fling speed.
            animator = ValueAnimator.ofFloat(content.getTranslationX(), x).setDuration(250);
            animator.addUpdateListener(this);
            animator.start();
        } else {
            setOffset(x);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setOffset((Float) animation.getAnimatedValue());
    }

    /** Slides the content to x; the menu shows (fading in) while any of it is uncovered. */
    private void setOffset(float x) {
        content.setTranslationX(x);
        float open = openX() > 0 ? x / openX() : 1;
        // Fade here is the behind view's alpha; the library instead draws a black layer over the
        // menu whose strength follows fadeDegree.
        behind.setAlpha(1 - fadeDegree * (1 - open));
        behind.setVisibility(x > 0 || showing ? View.VISIBLE : View.INVISIBLE);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (content != null && (animator == null || !animator.isRunning())) {
            setOffset(showing ? openX() : 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null && content != null && content.getTranslationX() > 0) {
            int left = (int) content.getTranslationX();
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }

    /** Whether a touch going down here may drag the content. */
    private boolean canDrag(MotionEvent ev) {
        if (!slidingEnabled || content == null) {
            return false;
        }
        if (showing) {
            return ev.getX() >= content.getTranslationX();
        }
        if (touchModeAbove == 2 || (touchModeAbove == 0 && ev.getX() > marginThreshold)) {
            return false;
        }
        int[] mine = new int[2];
        int[] loc = new int[2];
        getLocationInWindow(mine);
        for (View v : ignoredViews) {
            v.getLocationInWindow(loc);
            float x = ev.getX() + mine[0] - loc[0];
            float y = ev.getY() + mine[1] - loc[1];
            if (v.isShown() && x >= 0 && y >= 0 && x < v.getWidth() && y < v.getHeight()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            downOffset = content == null ? 0 : content.getTranslationX();
            dragging = false;
            tracking = canDrag(ev);
            // a touch on the uncovered content belongs to the menu: a tap there closes it
            return tracking && showing;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            if (tracking && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                // closed, only a drag to the right is the menu's; a left one stays with the content
                tracking = showing || dx > 0;
                dragging = tracking;
            }
            return dragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            if (!dragging && Math.abs(dx) > touchSlop) {
                dragging = true;
            }
            if (dragging) {
                setOffset(Math.max(0, Math.min(openX(), downOffset + dx)));
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging && content.getTranslationX() > openX() / 2) {
                showMenu(true);
            } else {
                showContent(true);
            }
            tracking = false;
            dragging = false;
            break;
        }
        return true;
    }
}
