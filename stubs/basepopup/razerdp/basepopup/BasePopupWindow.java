// Stand-in for BasePopup 2.x (not served): BasePopupWindow over android.widget.PopupWindow. The
// subclass gives its content in onCreateContentView (usually createPopupById); the popup covers
// the screen with a dimmed backdrop (from below the anchor with setAlignBackground), places the
// content under the anchor or at a given position, plays the show / dismiss animations, and a tap
// on the backdrop or Back dismisses it.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Builds the popup once in the constructor: a full-screen PopupWindow whose Root frame holds a
 * dimmed backdrop and the subclass's content from onCreateContentView. showPopupWindow records
 * either an anchor or a screen point, and Root's onMeasure and onLayout read that choice to place
 * the content below the anchor or at the point. When setAlignBackground is on, the backdrop starts
 * under the anchor. Taps on the backdrop or frame, touches outside and Back all go through
 * dismiss, where OnDismissListener.onBeforeDismiss may refuse. When there is a dismiss animation,
 * dismiss closes the window only after it ends, and the dismissing flag blocks repeat calls in the
 * meantime. show does nothing while the popup is already showing or when no window token is
 * available.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final Root root;
    private final View backdrop;
    private final View contentView;
    private OnDismissListener onDismissListener;
    private boolean alignBackground;
    private boolean fullScreen;
    private boolean outSideDismiss = true;
    private boolean backPressEnable = true;
    private int popupGravity = Gravity.NO_GRAVITY;
    private int offsetX;
    private int offsetY;
    private boolean dismissing;

    /** Where the content goes: under an anchor (anchor != null) or at (x, y) on the screen. */
    private View anchor;
    private int showX;
    private int showY;

    public BasePopupWindow(Context context) {
        this.context = context;
        root = new Root(context);
        backdrop = new View(context);
        backdrop.setBackgroundColor(Color.parseColor("#8f000000"));
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outSideDismiss) dismiss();
            }
        });
        root.addView(backdrop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = onCreateContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            FrameLayout.LayoutParams flp = lp == null
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : lp instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : new FrameLayout.LayoutParams(lp);
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentView.setClickable(true);
            root.addView(contentView, flp);
        }
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                if (onDismissListener != null) onDismissListener.onDismiss();
            }
        });
        // a tap beside the content and the backdrop (above an aligned backdrop) also closes it
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outSideDismiss) dismiss();
            }
        });
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backPressEnable) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /** The popup's content, made once in the constructor. */
    public abstract View onCreateContentView();

    /** Inflates a layout (keeping its root's layout params) for onCreateContentView. */
    public View createPopupById(int layoutId) {
        if (layoutId == 0) return null;
        FrameLayout tempParent = new FrameLayout(context);
        View view = LayoutInflater.from(context).inflate(layoutId, tempParent, false);
        return view;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * A vertical move by fractions of the content's own height, over durationMillis; the content
     * rests in its place when it ends.
     */
    protected Animation getTranslateVerticalAnimation(float start, float end, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    protected Animation getTranslateVerticalAnimation(int start, int end, int durationMillis) {
        return getTranslateVerticalAnimation((float) start, (float) end, durationMillis);
    }

    public Context getContext() {
        return context;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** Shows the content under the anchor view. */
    public void showPopupWindow(View anchorView) {
        this.anchor = anchorView;
        show(anchorView);
    }

    /** Shows the content with its top left corner at (x, y) on the screen. */
    public void showPopupWindow(int x, int y) {
        this.anchor = null;
        this.showX = x;
        this.showY = y;
        show(null);
    }

    private void show(View anchorView) {
        if (isShowing()) return;
        View token = anchorView;
        if (token == null) {
            Activity activity = findActivity(context);
            if (activity == null || activity.getWindow() == null) return;
            token = activity.getWindow().getDecorView();
        }
        if (token.getWindowToken() == null) return;
        dismissing = false;
        popupWindow.setClippingEnabled(!fullScreen);
        popupWindow.showAtLocation(token, Gravity.NO_GRAVITY, 0, 0);
        root.requestFocus();
        if (contentView != null) {
            Animation animation = onCreateShowAnimation();
            if (animation != null) {
                contentView.clearAnimation();
                contentView.startAnimation(animation);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Closes the popup, after the dismiss animation when there is one. */
    public void dismiss() {
        if (!isShowing() || dismissing) return;
        if (onDismissListener != null && !onDismissListener.onBeforeDismiss()) return;
        Animation animation = contentView == null ? null : onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (popupWindow.isShowing()) popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.clearAnimation();
        contentView.startAnimation(animation);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /** With true the dimmed backdrop starts below the anchor, leaving it (and what is above) clear. */
    public void setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
    }

    /** With true the popup may also cover the status bar. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Base of the dismiss callbacks; onBeforeDismiss may refuse (return false) to keep the popup.
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    /** The full-screen frame: lays out the backdrop and the content against the anchor. */
    private class Root extends FrameLayout {
        private final int[] location = new int[2];

        Root(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backPressEnable) {
                if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE && outSideDismiss) {
                dismiss();
                return true;
            }
            return super.onTouchEvent(event);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            int top = anchorBottom();
            if (contentView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                int left = contentLeftBound();
                int availableW = Math.max(0, width - left);
                int availableH = Math.max(0, height - Math.max(0, top));
                measureChildWithMargins(contentView,
                        MeasureSpec.makeMeasureSpec(availableW, MeasureSpec.EXACTLY), 0,
                        MeasureSpec.makeMeasureSpec(availableH, MeasureSpec.EXACTLY), 0);
            }
            int backTop = alignBackground && anchor != null ? Math.max(0, top) : 0;
            backdrop.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - backTop), MeasureSpec.EXACTLY));
        }

        /** The anchor's bottom in this frame, or the y given to showPopupWindow(x, y). */
        private int anchorBottom() {
            getLocationOnScreen(location);
            int selfY = location[1];
            if (anchor != null) {
                anchor.getLocationOnScreen(location);
                return location[1] + anchor.getHeight() - selfY + offsetY;
            }
            if (showY == Integer.MIN_VALUE) return 0;
            return showY - selfY + offsetY;
        }

        private int contentLeftBound() {
            if (anchor == null && showX != Integer.MIN_VALUE) {
                getLocationOnScreen(location);
                return Math.max(0, showX - location[0] + offsetX);
            }
            return 0;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            int top = Math.max(0, anchorBottom());
            int backTop = alignBackground && anchor != null ? top : 0;
            backdrop.layout(0, backTop, width, height);
            if (contentView == null) return;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            int cw = contentView.getMeasuredWidth();
            int ch = contentView.getMeasuredHeight();
            int x;
            int y;
            if (anchor != null) {
                getLocationOnScreen(location);
                int selfX = location[0];
                anchor.getLocationOnScreen(location);
                int anchorLeft = location[0] - selfX;
                int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                    x = anchorLeft + anchor.getWidth() - cw;
                } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                    x = anchorLeft + (anchor.getWidth() - cw) / 2;
                } else {
                    x = anchorLeft + lp.leftMargin;
                }
                x += offsetX;
                // keep it on the screen (a menu under an icon at the right edge moves left)
                x = Math.max(0, Math.min(x, width - cw - lp.rightMargin));
                y = top + lp.topMargin;
            } else if (showX == Integer.MIN_VALUE) {
                x = (width - cw) / 2;
                y = (height - ch) / 2;
            } else {
                x = contentLeftBound() + lp.leftMargin;
                y = top + lp.topMargin;
            }
            contentView.layout(x, y, x + cw, y + ch);
        }
    }
}
