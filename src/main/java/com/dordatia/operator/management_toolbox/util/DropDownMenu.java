/*
 * A vertical layout with three rows: a horizontal strip of tabs, a 1dp underline, and a frame that
 * stacks the page content, a tinted mask and a container of popup views. setDropDownMenu has to be
 * called once after construction with equal-sized lists of tab titles and popup views; tab n opens
 * popup n. current_tab_position records which tab is open and is shared by switchMenu, closeMenu,
 * setTabText and isShowing. A tab whose number equals enableIndex opens no popup and instead calls
 * the OnTabClickListener.
 */
package com.dordatia.operator.management_toolbox.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.dordatia.operator.R;

import java.util.List;

public class DropDownMenu extends LinearLayout {
    /**
     * Child index of the open tab inside tabMenuView, not the tab number (tab 1 is child 2 because
     * of the dividers); -1 means no popup is open.
     */
    private int current_tab_position = -1;

    private int dividerColor = 0xFFCCCCCC;
    //字体 选中颜色色值
    private int textSelectedColor = 0xFF890C85;
    //字体 未选中颜色色值
    private int textUnselectedColor = 0xFF111111;
    private int maskColor = 0x88888888;
    private float menuHeighPercent = 0.5f;

    /**
     * Used in pixels: getDimensionPixelSize returns the default of 14 unchanged, and addTab
     * applies it with COMPLEX_UNIT_PX.
     */
    private int menuTextSize = 14;
    /**
     * Drawable resource ids placed on the right side of a tab in its selected and unselected
     * state.
     */
    private int menuSelectedIcon;
    private int menuUnselectedIcon;

    //点击时只回调监听、不展开菜单的tab索引
    private int enableIndex = -1;

    /**
     * containerView stacks the content at index 0, the mask at 1 and popupMenuViews at 2;
     * popupMenuViews holds one popup per tab, in tab order.
     */
    private FrameLayout containerView, popupMenuViews;
    private View maskView;
    private LinearLayout tabMenuView;

    /**
     * Takes a 0-based tab number, not a child index; the default of -1 matches no tab, so every
     * tab then opens its popup.
     */
    public void setEnableIndex(int enableIndex) {
        this.enableIndex = enableIndex;
    }

    /**
     * Called only for the tab at enableIndex, after any open popup has been closed.
     */
    public interface OnTabClickListener{
        public void onClick(TextView tv);
    }
    private OnTabClickListener mOnTabClickListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceAsColor")
    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化DropDownMenu
        setOrientation(VERTICAL);

        // Attributes are read by position in the DropDownMenu styleable, so these indices must
        // follow that styleable's attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        int color_line = a.getColor(9, 0xFFCCCCCC);
        dividerColor = a.getColor(0, dividerColor);
        textSelectedColor = a.getColor(7, textSelectedColor);
        textUnselectedColor = a.getColor(8, textUnselectedColor);
        int color_tab_bg = a.getColor(2, 0xFFFFFFFF);
        maskColor = a.getColor(1, maskColor);
        menuTextSize = a.getDimensionPixelSize(5, menuTextSize);
        menuSelectedIcon = a.getResourceId(4, menuSelectedIcon);
        menuUnselectedIcon = a.getResourceId(6, menuUnselectedIcon);
        menuHeighPercent = a.getFloat(3, menuHeighPercent);
        a.recycle();

        //初始化tabMenuView并添加到tabMenuView
        tabMenuView = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(color_tab_bg);
        tabMenuView.setLayoutParams(params);
        // The explicit indices 0, 1 and 2 fix the row order: tabs, underline, then the content
        // frame.
        addView(tabMenuView, 0);

        //为tabMenuView添加下划线
        View underLineView = new View(getContext());
        underLineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underLineView.setBackgroundColor(color_line);
        addView(underLineView, 1);

        //初始化containerView并将其添加到DropMenuView
        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(containerView, 2);
    }

    //设置menu中的内容
    @SuppressLint("ClickableViewAccessibility")
    public void setDropDownMenu(@NonNull List<String> tabTexts, @NonNull List<View> popupViews, @NonNull View contentView) {
        // Tab n is paired with popup n, so the two lists must be the same length; empty lists give
        // a strip with no tabs.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }

        // The content goes at the bottom of the stack, so the mask and the popups are drawn over
        // it.
        containerView.addView(contentView, 0);
        //初始化黑色半透明遮罩层
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // Tapping the tinted area outside a popup closes the menu.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, 1);
        maskView.setVisibility(GONE);

        // Removes any view already at index 2, so that popupMenuViews lands at index 2 in the
        // stack.
        if (containerView.getChildAt(2) != null) {
            containerView.removeViewAt(2);
        }
        //初始化menuView
        popupMenuViews = new FrameLayout(getContext());
        // The container is as tall as the app screen; each popup inside wraps its content and sits
        // at the top, with the mask showing through below it.
        popupMenuViews.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight()));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2);
        //循环初始化menu的内容
        for (int i = 0; i < popupViews.size(); i++) {
            // Each popup's layout params are replaced with full width and wrap-content height;
            // adding at index i keeps popup i paired with tab i.
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            //将menu的内容布局添加到menuView中
            popupMenuViews.addView(popupViews.get(i), i);
        }
    }

    //设置tab
    private void addTab(List<String> tabTexts, final int i) {
        // Each tab gets width 0 and weight 1, so all tabs share the strip equally; long titles
        // stay on one line with a marquee.
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tab.setFocusable(true);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        tab.setLayoutParams(params);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), menuUnselectedIcon, null);
        tab.setTextColor(textUnselectedColor);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tab.setText(tabTexts.get(i));
        tab.setPadding(dpTpPx(5), dpTpPx(12), dpTpPx(5), dpTpPx(12));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.setSelected(true);
                // i is the tab number captured when the tab was built, so it is compared with
                // enableIndex directly.
                if(i == enableIndex){
                    closeMenu();
                    if(mOnTabClickListener!=null){
                        mOnTabClickListener.onClick(tab);
                    }
                }else{
                    switchMenu(tab);
                }
            }
        });
        tabMenuView.addView(tab);
        // A divider goes after every tab except the last, so tabs sit at even child indices: three
        // tabs give tab, divider, tab, divider, tab, and tab 2 is child 4.
        if (i < tabTexts.size() - 1) {
            View view = new View(getContext());
            // A 0.5dp divider: at density 2.0, dpTpPx gives 1.0 + 0.5, which truncates to 1 px.
            view.setLayoutParams(new LayoutParams(dpTpPx(0.5F), LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabMenuView.addView(view);
        }
    }
    public void setTabText(String text){
        // Renames the open tab only; while no popup is open this does nothing.
        if(current_tab_position != -1){
            ((TextView)tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    public void setTabListText(List<String> texts){
        // texts is indexed by child position, and a text is only set when the list has at least as
        // many entries as the strip has children: with three tabs it needs five entries, and tab 1
        // takes texts[2].
        for(int i=0;i<tabMenuView.getChildCount();i+=2){
            if(texts.size()>=tabMenuView.getChildCount() && tabMenuView.getChildAt(i) instanceof TextView){
                ((TextView)tabMenuView.getChildAt(i)).setText(texts.get(i));
            }
        }
        // Clears the open-tab marker, so setTabText does nothing until a tab is opened again.
        current_tab_position = -1;
    }

    public void setTabClickable(boolean clickable) {
        // Steps by 2 so that only tabs change and the dividers are left alone.
        for (int i = 0; i < tabMenuView.getChildCount(); i += 2) {
            tabMenuView.getChildAt(i).setClickable(clickable);
        }
    }

    public void closeMenu() {
        // Does nothing if no popup is open; otherwise it restores the open tab's colour and icon,
        // hides the container and the mask with the out animations, and resets the marker.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(textUnselectedColor);
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), menuUnselectedIcon, null), null);
            popupMenuViews.setVisibility(View.GONE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));

            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            current_tab_position = -1;
        }
    }

    public boolean isShowing(){
        // Relies on -1 marking the closed state.
        return current_tab_position != -1;
    }
    //切换菜单
    private void switchMenu(View target) {
        // Visits only tabs, at even children; the clicked tab is opened or closed, and every other
        // tab is reset and has its popup hidden.
        for (int i = 0; i < tabMenuView.getChildCount(); i += 2) {
            if (target == tabMenuView.getChildAt(i)) {
                // Clicking the tab that is already open closes the menu.
                if (current_tab_position == i) {
                    closeMenu();
                } else {
                    // Only the first opening shows the container and the mask with the in
                    // animations; when switching from another tab they are already visible, and
                    // the old popup is hidden by the else branch of this same loop.
                    if (current_tab_position == -1) {
                        popupMenuViews.setVisibility(View.VISIBLE);
                        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        // Child index to popup index: child 4, the third tab, shows popup 2.
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    } else {
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }
                    current_tab_position = i;
                    ((TextView) tabMenuView.getChildAt(i)).setTextColor(textSelectedColor);
                    ((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), menuSelectedIcon, null), null);
                }
            } else {
                ((TextView) tabMenuView.getChildAt(i)).setTextColor(textUnselectedColor);
                ((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), menuUnselectedIcon, null), null);
                // Hides the popups of every tab except the clicked one, so only one popup is
                // visible at a time.
                popupMenuViews.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }
    }

    public int dpTpPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 is 7.5 +
        // 0.5, giving 8 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener){
        mOnTabClickListener = onTabClickListener;
    }
}
