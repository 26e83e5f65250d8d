/*
 * Builds a grid of centred TextViews separated by 2-pixel black lines and fills it from a list of
 * strings. For each of mLine rows, a horizontal line and then a horizontal LinearLayout are added
 * as direct children, with one closing line at the end. Inside each row, mRow weighted cells
 * alternate with vertical lines. setLayoutShowInfo walks this exact child structure, so the text
 * lands in the right cells only after initChildViews has built it.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatia.operator.R;

import java.util.List;

public class MyExcelView extends LinearLayout {
    /**
     * 显示的行数
     */
    private int mLine;
    /**
     * 每一行显示的列数
     */
    private int mRow;

    public MyExcelView(Context context) {
        this(context, null);
    }

    public MyExcelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExcelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read by index 0 and 1 of the MyExcelView styleable, so the order in
        // that styleable decides which value is the row count and which is the column count. Both
        // default to 0, which builds a single horizontal line and no cells.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyExcelView);
        mLine = typedArray.getInt(0, 0);
        mRow = typedArray.getInt(1, 0);
        typedArray.recycle();
        initChildViews();

    }

    private void initChildViews() {
        // Children are built only when the layout is empty. For example, with 2 rows and 3 columns
        // the result is line, row, line, row, line (5 children), and each row holds 3 cells and 4
        // vertical lines (7 children).
        if (getChildCount() == 0) {
            for (int i = 0; i < mLine; i++) {
                addHorLineView();
                // 水平布局
                LinearLayout horLinearLayout = getHorLinearLayout();
                for (int m = 0; m < mRow; m++) {
                    addVerLineView(horLinearLayout);
                    TextView textView = getTextView();
                    // measure(0, 0) passes UNSPECIFIED specs with size 0, so the view reports its
                    // natural size; the parent measures it again during layout.
                    textView.measure(0, 0);
                    horLinearLayout.addView(textView);
                }
                addVerLineView(horLinearLayout);
                horLinearLayout.measure(0,0);
                addView(horLinearLayout);

            }
            addHorLineView();
        }
    }

    /**
     * 添加水平线
     */
    private void addHorLineView() {
        View horLine = new View(getContext());
        // The height of 2 is in pixels, and the width fills the parent.
        LayoutParams horLineParam = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
        horLine.setLayoutParams(horLineParam);
        horLine.setBackgroundColor(getResources().getColor(R.color.black));
        horLine.measure(0, 0);
        addView(horLine);
    }

    /**
     * 添加垂直线
     */
    private void addVerLineView(LinearLayout linearLayout) {
        View verLine = new View(getContext());
        LinearLayout.LayoutParams verLineParam = new LayoutParams(2, LayoutParams.MATCH_PARENT);
        verLine.setLayoutParams(verLineParam);
        verLine.setBackgroundColor(getResources().getColor(R.color.black));
        verLine.measure(0, 0);
        linearLayout.addView(verLine);
    }

    /**
     * 获取水平线性布局
     *
     * @return 获取到的水平布局
     */
    private LinearLayout getHorLinearLayout() {
        LinearLayout horLinearLayout = new LinearLayout(getContext());
        horLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        horLinearLayout.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        horLinearLayout.setLayoutParams(layoutParams);
        return horLinearLayout;
    }

    /**
     * 获取TextView的实例
     *
     * @return 获取到的TextView
     */
    private TextView getTextView() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setGravity(Gravity.CENTER);
        textView.getPaint().setTextSize(getResources().getDimension(R.dimen.x12));
        // getDimension returns a float in pixels, and the cast truncates it to whole pixels.
        int height = (int)getResources().getDimension(R.dimen.x35);
        // Width 0 with weight 1 makes every cell in a row take an equal share of the width left
        // after the 2-pixel vertical lines.
        LayoutParams textLayoutParam = new LayoutParams(0, height);
        textLayoutParam.weight = 1;
        textView.setLayoutParams(textLayoutParam);
        return textView;
    }

    /**
     * 设置显示数据
     *
     * @param showInfo 显示的数据集合
     */
    public void setLayoutShowInfo(List<String> showInfo) {
        if (showInfo == null || showInfo.size() == 0) {
            return;
        }
        // For example, with 2 rows and 3 columns needCount is 6. A 5-item list leaves every cell
        // unchanged. An 8-item list fills the six cells from the first six items and ignores the
        // rest.
        int needCount = mLine * mRow;
        if (showInfo.size() < needCount) {
            return;
        }
        int viewCount = getChildCount();
        int index = 0;
        // Only LinearLayout children are rows, since the lines are plain Views. Within a row only
        // TextViews take text, left to right, so index advances row by row.
        for (int i = 0; i < viewCount; i++) {
            if (getChildAt(i) instanceof LinearLayout) {
                LinearLayout horLayout = (LinearLayout) getChildAt(i);
                int layoutCount = horLayout.getChildCount();
                for (int m = 0; m < layoutCount; m++) {
                    View view = horLayout.getChildAt(m);
                    if (view instanceof TextView) {
                        TextView tc = (TextView) view;
                        tc.setText(showInfo.get(index));
                        index++;
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 重新渲染表格样式
     *
     * @param line 重新设置的行数
     * @param row  重新设置的每一行的列数
     */
    public void initByLineAndRow(int line, int row) {
        // All children must be removed first, because initChildViews builds nothing while the
        // layout still has children.
        removeAllViews();
        mLine = line;
        mRow = row;
        initChildViews();
    }

    /**
     * 获取TextView的数量
     *
     * @return 获取到的TextView数量
     */
    public int getTvCount() {
        // This is computed from the two fields rather than by counting child views; it matches the
        // number of cells built, because both come from mLine and mRow.
        return mLine * mRow;
    }
}
