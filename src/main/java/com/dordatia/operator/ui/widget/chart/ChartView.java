/*
 * Draws a row of vertical bars, one per ChartBean, grows them with staggered spring animations and
 * lets a tap select one bar. setList copies the beans and the maximum, then invalidateAnim resets
 * every bar to zero and starts one rebound spring per bar, whose updates write the bean's current
 * value and redraw. onDraw spaces bars across the screen width, widens the view's layout params
 * when bars would be closer than a minimum spacing, and records each bar's top position in its
 * bean. onTouchEvent reads those recorded x positions to pick the tapped bar and notify the
 * listener, so a tap only works after at least one draw.
 */
package com.dordatia.operator.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.ChartBean;
import com.j1adong.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View {
    private static final String TAG = "ChartView";
    /**
     * Static, so every instance's init writes the same shared field; it sets both the narrowest
     * bar spacing and the tap radius.
     */
    private static int MIN_LINE_SPACE;
    private int MINSTROKE_WIDTH, MAXSTROKE_WIDTH;
    List<ChartBean> mList = new ArrayList<>();
    SpringSystem springSystem;
    private Paint mLinePaint, mTextPaint;
    private double mMax;
    private ArrayList<Spring> springs;
    private OnSelectedListener mListener;

    public ChartView(Context context) {
        super(context);
        init(null, 0);

        // The spring system is created after init and must exist before setList, because
        // invalidateAnim builds springs from it.
        springSystem = SpringSystem.create();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);

        springSystem = SpringSystem.create();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);

        springSystem = SpringSystem.create();
    }

    private void init(AttributeSet attrs, int defStyle) {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(getResources().getColor(R.color.green));
        MINSTROKE_WIDTH = DensityUtils.dp2px(getContext(), 6);
        MAXSTROKE_WIDTH = DensityUtils.dp2px(getContext(), 12);
        // setLineWidth and this starting width are overridden in onDraw, which sets the stroke
        // width for each bar from its selected state.
        mLinePaint.setStrokeWidth(MINSTROKE_WIDTH);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getResources().getColor(R.color.black));
        mTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 12));

        MIN_LINE_SPACE = DensityUtils.dp2px(getContext(), 60);
    }

    public void setLineWidth(float width) {
        mLinePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), width));
    }

    /**
     * Only the references are copied; the beans themselves are shared with the caller and are
     * written to by the animation and by touch handling. max is the value that reaches the full
     * bar height.
     */
    public void setList(List<ChartBean> list, double max) {
        mList.clear();
        mList.addAll(list);
        mMax = max;

        invalidateAnim();
    }

    public void invalidateAnim() {
        for (int i = 0; i < mList.size(); i++) {
            ChartBean chartBean = mList.get(i);
            chartBean.setCurrentValue(0);
        }
        invalidate();

        springs = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            final Spring spring = springSystem.createSpring();
            // Tension 30 and friction 8 set how fast each bar grows and how much it can bounce
            // past its target.
            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(30, 8));
            final ChartBean chartBean = mList.get(i);
            spring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    double value = spring.getCurrentValue();
                    // The spring moves from 0 to 1, and that value is scaled to 0..bean value, so
                    // halfway through, a bar with value 40 is drawn at 20.
                    value = SpringUtil.mapValueFromRangeToRange(value, 0, 1, 0, chartBean.getValue());

                    chartBean.setCurrentValue(value);
                    invalidate();
                }
            });
            springs.add(spring);
        }

        // Start the bars one after another
        for (int i = 0; i < springs.size(); i++) {
            final Spring spring = springs.get(i);
            // The no-argument Handler posts to the calling thread's Looper, so this method has to
            // be called from a thread that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    spring.setEndValue(1);
                }
            }, i * 100 + 200);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Bar spacing comes from the device screen width, not from this view's own width.
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        int screenHeight = getHeight() - paddingTop - paddingBottom;

        if (!mList.isEmpty()) {
            // Dividing by size + 1 leaves one gap at each end: a 1080-pixel screen with 5 bars
            // gives 180, so bars sit at x = 180 to 900.
            int LINE_SPACE = screenWidth / (mList.size() + 1);
            // When bars would be closer than MIN_LINE_SPACE, the spacing is fixed at that minimum
            // and the view is made wide enough to hold all of them plus the padding.
            if (LINE_SPACE < MIN_LINE_SPACE) {
                LINE_SPACE = MIN_LINE_SPACE;
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = LINE_SPACE * (mList.size() + 1) + paddingLeft + paddingRight;
                setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = screenWidth;
                setLayoutParams(layoutParams);
            }

            for (int i = 0; i < mList.size(); i++) {
                ChartBean chartBean = mList.get(i);

                // The bar base sits dp2px(10) above the bottom of the padded height, which leaves
                // room for the label drawn at screenHeight.
                float startY = screenHeight - DensityUtils.dp2px(getContext(), 10);

                if (chartBean.isSelected()) {
                    mLinePaint.setStrokeWidth(MAXSTROKE_WIDTH);
                } else {
                    mLinePaint.setStrokeWidth(MINSTROKE_WIDTH);
                }

                int startX = LINE_SPACE * (i + 1);
                int stopX = startX;
                // Height is the fraction of max times the base y, so with startY 400, value 50 and
                // max 100 the top is at 200, and a value equal to max reaches y = 0.
                float stopY = startY - (float) (chartBean.getCurrentValue() / mMax * startY);
                canvas.drawLine(startX, startY, stopX, stopY, mLinePaint);

                // These stored coordinates are what onTouchEvent measures taps against.
                chartBean.setCurrentX(startX);
                chartBean.setCurrentY(stopY);

                // The label is shifted dp2px(20) to the left of the bar so it sits roughly under
                // it.
                canvas.drawText(chartBean.getContent(), startX - DensityUtils.dp2px(getContext(), 20), screenHeight, mTextPaint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up position is used, and only its x; a tap at any height selects the bar
        // in that column.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();

            for (int i = 0; i < mList.size(); i++) {
                ChartBean chartBean = mList.get(i);
                float currentX = chartBean.getCurrentX();
                float offset = currentX - x;
                float offsetAbs = Math.abs(offset);
                // Since spacing is never below MIN_LINE_SPACE, at most one bar can be closer than
                // half of it, so a tap selects one bar or, between bars, clears the selection.
                if (offsetAbs < MIN_LINE_SPACE / 2) {
                    chartBean.setSelected(true);
                    if (mListener != null) {
                        mListener.onSelected(i, chartBean);
                    }
                } else {
                    chartBean.setSelected(false);
                }
            }
            invalidate();
        }
        // Returning true for every event, including ACTION_DOWN, is what makes the view receive
        // the later ACTION_UP.
        return true;
    }

    public interface OnSelectedListener {
        void onSelected(int index, ChartBean chartBean);
    }

}
