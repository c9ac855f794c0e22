// Stand-in for FlycoTabLayout's SlidingTabLayout (not served): a scrollable strip of text tabs
// bound to a ViewPager (titles from the pager adapter or given), with an underline indicator that
// follows the pages; tab taps switch pages and are reported to OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ArrayList<String> titles;
    private OnTabSelectListener listener;
    private int currentTab;
    private float currentPositionOffset;

    private int textSelectColor = Color.parseColor("#2B78FC");
    private int textUnselectColor = Color.parseColor("#666666");
    private int indicatorColor = Color.parseColor("#2B78FC");
    private float textSizePx;
    private float indicatorHeightPx;
    private float indicatorWidthPx;
    private int tabPaddingPx;
    private boolean textBold;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        textSizePx = sp(14);
        indicatorHeightPx = dp(2);
        indicatorWidthPx = dp(20);
        tabPaddingPx = (int) dp(12);
        if (attrs != null) readAttrs(context, attrs);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads the layout's tl_* attributes by name (the app declares them, when it uses them):
     * tl_textSelectColor, tl_textUnselectColor, tl_indicator_color, tl_textsize,
     * tl_indicator_height, tl_indicator_width, tl_tab_padding, tl_textBold.
     */
    private void readAttrs(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            // Only the eight names below are read, and every other tl_ attribute the library
            // supports, such as the indicator style or equal tab spacing, is ignored here.
            if (name == null || !name.startsWith("tl_")) continue;
            try {
                switch (name) {
                    case "tl_textSelectColor":
                        textSelectColor = color(context, attrs, i, textSelectColor);
                        break;
                    case "tl_textUnselectColor":
                        textUnselectColor = color(context, attrs, i, textUnselectColor);
                        break;
                    case "tl_indicator_color":
                        indicatorColor = color(context, attrs, i, indicatorColor);
                        break;
                    case "tl_textsize":
                        textSizePx = dimension(context, attrs, i, textSizePx);
                        break;
                    case "tl_indicator_height":
                        indicatorHeightPx = dimension(context, attrs, i, indicatorHeightPx);
                        break;
                    case "tl_indicator_width":
                        indicatorWidthPx = dimension(context, attrs, i, indicatorWidthPx);
                        break;
                    case "tl_tab_padding":
                        tabPaddingPx = (int) dimension(context, attrs, i, tabPaddingPx);
                        break;
                    case "tl_textBold":
                        String v = attrs.getAttributeValue(i);
                        // Any value but 0, none or false bolds just the selected tab, while in the
                        // library tl_textBold is an enum whose value for both bolds every tab, a
                        // case this stub treats like select.
                        textBold = v != null && !"0".equals(v) && !"none".equals(v) && !"false".equals(v);
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException ignored) {
                // an unreadable value keeps the default
            }
        }
    }

    private static int color(Context context, AttributeSet attrs, int i, int def) {
        int res = attrs.getAttributeResourceValue(i, 0);
        // Only a resource reference or a literal colour string is handled, so a theme attribute
        // reference fails to parse and, through the caller's catch, keeps the default, whereas the
        // library's TypedArray resolves it against the theme.
        if (res != 0) return context.getResources().getColor(res);
        String v = attrs.getAttributeValue(i);
        return v == null ? def : Color.parseColor(v);
    }

    private static float dimension(Context context, AttributeSet attrs, int i, float def) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) return context.getResources().getDimension(res);
        String v = attrs.getAttributeValue(i);
        if (v == null) return def;
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(-?[0-9.]+)\\s*(dp|dip|sp|px)?").matcher(v.trim());
        // A unit other than dp, dip, sp or px, such as pt, in or mm, fails this match and keeps
        // the default, where the library's TypedArray would convert it.
        if (!m.matches()) return def;
        float f = Float.parseFloat(m.group(1));
        String unit = m.group(2);
        if (unit == null || "px".equals(unit)) return f;
        return TypedValue.applyDimension("sp".equals(unit) ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, f, dm);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    /** Binds to the pager; the titles come from its adapter's getPageTitle. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.titles = null;
        bind(vp);
    }

    private void bind(ViewPager vp) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = vp;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles (re-read from the adapter when none were given). */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) return;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles == null ? adapter.getCount() : titles.size();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles == null ? adapter.getPageTitle(i) : titles.get(i);
            addTab(i, title == null ? "" : title.toString());
        }
        if (currentTab >= count) currentTab = Math.max(0, count - 1);
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setPadding(tabPaddingPx, 0, tabPaddingPx, 0);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) listener.onTabSelect(position);
                } else {
                    if (listener != null) listener.onTabReselect(position);
                }
            }
        });
        // equal share of the width when the tabs fit, natural widths (scrolling) otherwise
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        // The library gives tabs this weighted share only when tl_tab_space_equal is set and
        // natural widths otherwise, while this stub always weights them.
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.getPaint().setFakeBoldText(textBold && selected);
            tab.setSelected(selected);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    // ---- pager callbacks ----

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            currentTab = viewPager.getCurrentItem();
            currentPositionOffset = 0;
            updateTabStyles();
            invalidate();
        }
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - (getWidth() / 2 - tab.getWidth() / 2);
        smoothScrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || isInEditMode()) return;
        float left = tabsContainer.getLeft() + tab.getLeft();
        float right = tabsContainer.getLeft() + tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentPositionOffset > 0) {
            left += currentPositionOffset * (tabsContainer.getLeft() + next.getLeft() - left);
            right += currentPositionOffset * (tabsContainer.getLeft() + next.getRight() - right);
        }
        float center = (left + right) / 2;
        float half = Math.min(indicatorWidthPx, right - left) / 2;
        indicatorPaint.setColor(indicatorColor);
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - half, bottom - indicatorHeightPx, center + half, bottom, indicatorPaint);
    }
}
