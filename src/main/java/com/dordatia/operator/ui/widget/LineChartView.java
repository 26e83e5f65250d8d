/*
 * Draws a row of vertical rounded bars, each anchored on a circle marker, and animates their
 * lengths with springs. setList turns beans holding 0-1 fractions into LineValue entries, spaces
 * the columns by three radii and picks each anchor y from the circle position, then widens the
 * view when the last column passes the screen width. One spring per bar feeds a pixel length back
 * into its LineValue and calls invalidate. onDraw reads those lengths to draw, per column, the
 * dashed guide, the long bar, the short bar and the circle, in that order. setList reads
 * mViewHeight, which stays 400 until onMeasure first runs.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.LineValueBean;
import com.dordatia.operator.common.DimenUtil;
import com.j1adong.library.utils.ReboundUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {

    /**
     * Entries built by setList and read by onDraw; the spring listeners change the lengths on
     * these same objects while they animate.
     */
    List<LineValue> mLineValues = new ArrayList<>();
    private Paint mCirclePaint;
    private Paint mCircleBackgroundPaint;
    private Paint mLongLinePaint;
    private Paint mShortLinePaint;
    /**
     * Radius in px of each circle; it also sets the bar stroke width (twice this), the column
     * spacing (three times this) and the margins. With 30, bars are 60 px wide and columns sit 90
     * px apart.
     */
    private float mCircleRadius = 30;

    /**
     * One column of the chart: target fractions, anchor point, look flags, and the pixel lengths
     * the springs update while animating.
     */
    public static class LineValue {

        /**
         * Marks ints that should hold one of the four position constants below; it is kept only in
         * source.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface POSITION {

        }

        /**
         * onDraw skips NOCIRCLE entries entirely. TOP hangs bars down from a circle near the top,
         * CENTER grows them up from a circle at the value's height, and BOTTOM grows them up from
         * a circle at the base.
         */
        public static final int NOCIRCLE = 0;
        public static final int TOP = 1;
        public static final int CENTER = 2;
        public static final int BOTTOM = 3;



        /**
         * Target bar lengths as fractions of mViewHeight, from 0 to 1; the springs animate toward
         * these, and the lengths below hold the current pixel result.
         */
        private float longLineValue;
        private float shortLineValue;
        /**
         * Anchor centre in px, computed by setList; x spaces the columns and y depends on
         * circlePosition.
         */
        private Point point;
        /*小圆点的颜色是否深灰色*/
        private boolean isCircleDeepGray;
        /**
         * Expected to be one of NOCIRCLE, TOP, CENTER or BOTTOM; with any other value onDraw
         * matches no branch and draws nothing for the entry.
         */
        private int circlePosition;

        /**
         * ARGB colours; 0 means keep the default orange or grey that onDraw sets again for every
         * entry.
         */
        private int longLineColor;
        private int shortLineColor;
        private boolean enableDashLine;

        public boolean isCircleDeepGray() {
            return isCircleDeepGray;
        }

        public boolean isEnableDashLine() {
            return enableDashLine;
        }

        public void setEnableDashLine(boolean enableDashLine) {
            this.enableDashLine = enableDashLine;
        }

        public LineValue(float longLineValue, float shortLineValue, Point point, boolean isCircleDeepGray, int circlePosition, int longLineColor, int shortLineColor, boolean enableDashLine) {
            this.longLineValue = longLineValue;
            this.shortLineValue = shortLineValue;
            this.point = point;
            this.isCircleDeepGray = isCircleDeepGray;
            this.circlePosition = circlePosition;
            this.longLineColor = longLineColor;
            this.shortLineColor = shortLineColor;
            this.enableDashLine = enableDashLine;
        }

        /**
         * Current long bar length in px, written by the long-bar spring listener as spring value
         * times mViewHeight; 0 skips drawing the bar.
         */
        private int longLineHeight;

        public int getLongLineHeight() {
            return longLineHeight;
        }

        public void setLongLineHeight(int longLineHeight) {
            this.longLineHeight = longLineHeight;

        }

        public float getLongLineValue() {
            return longLineValue;
        }

        public void setLongLineValue(float longLineValue) {
            this.longLineValue = longLineValue;
        }

        public Point getPoint() {
            return point;
        }

        public void setPoint(Point point) {
            this.point = point;
        }

        /**
         * Current short bar length in px, written by the short-bar spring listener; 0 skips
         * drawing the bar.
         */
        private int shortLineHeight;

        public int getShortLineHeight() {
            return shortLineHeight;
        }

        public void setShortLineHeight(int shortLineHeight) {
            this.shortLineHeight = shortLineHeight;
        }

        public float getShortLineValue() {
            return shortLineValue;
        }

        public void setShortLineValue(float shortLineValue) {
            this.shortLineValue = shortLineValue;
        }

        /**
         * Returns the same field as isCircleDeepGray; onDraw uses this spelling.
         */
        public boolean isCircleDeepGrey() {
            return isCircleDeepGray;
        }

        public void setCircleDeepGray(boolean circleDeepGray) {
            isCircleDeepGray = circleDeepGray;
        }

        public @POSITION
        int getCirclePosition() {
            return circlePosition;
        }

        public void setCirclePosition(@POSITION int circlePosition) {
            this.circlePosition = circlePosition;
        }

        public int getLongLineColor() {
            return longLineColor;
        }

        public void setLongLineColor(int longLineColor) {
            this.longLineColor = longLineColor;
        }

        public int getShortLineColor() {
            return shortLineColor;
        }

        public void setShortLineColor(int shortLineColor) {
            this.shortLineColor = shortLineColor;
        }

    }

    /**
     * Passes null attributes on, so every constructor ends up calling init.
     */
    public LineChartView(Context context) {
        this(context, null);
    }

    /**
     * Passes style 0 on to the three-argument constructor, which sets up the paints.
     */
    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Paint and reusable path for the dotted vertical guide; the path is reset before each use so
     * earlier columns' segments don't pile up in it.
     */
    private Paint mDashLinePaint;
    private Path mDashPath;

    /**
     * Drawing height in px: 400 until onMeasure sets it to 90% of the measured height, so 1000
     * gives 900. Bar lengths and the BOTTOM and CENTER anchors scale from it.
     */
    private float mViewHeight = 400;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewHeight = (float) (MeasureSpec.getSize(heightMeasureSpec) * 0.9);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (LineValue lineValue : mLineValues) {
            // Both bar colours are reset for every entry, so a custom colour set for one column
            // doesn't carry over to the next.
            mLongLinePaint.setColor(getResources().getColor((R.color.orange)));
            mShortLinePaint.setColor(getResources().getColor((R.color.grey)));
            int circlePosition = lineValue.getCirclePosition();
            // Nothing is drawn for NOCIRCLE, not even the bars or the guide, whatever lengths the
            // springs have set.
            if (circlePosition == LineValue.NOCIRCLE) {
                continue;
            } else if (circlePosition == LineValue.TOP) {
                float longLineValue = lineValue.getLongLineValue();
                float shortLineValue = lineValue.getShortLineValue();
                Point point = lineValue.getPoint();
                float longLineHeight = lineValue.getLongLineHeight();
                float shortLineHeight = lineValue.getShortLineHeight();
                boolean isCircleDeepGray = lineValue.isCircleDeepGrey();
                int longLineColor = lineValue.getLongLineColor();
                int shortLineColor = lineValue.getShortLineColor();


                // 虚线
                if (lineValue.isEnableDashLine()) {
                    // The guide runs from y = radius down to mViewHeight, behind the bars and
                    // circle that are drawn after it.
                    mDashPath.reset();
                    mDashPath.moveTo(point.x, mCircleRadius);
                    mDashPath.lineTo(point.x, mViewHeight);
                    canvas.drawPath(mDashPath, mDashLinePaint);
                }

                // 长线
                if (0 != longLineHeight) {
                    // A color of 0 keeps the paint's default color, which is reset for each
                    // entry in this pass.
                    if (longLineColor != 0) {
                        mLongLinePaint.setColor(longLineColor);
                    }
                    // TOP draws downward from the circle centre: with y 40 and length 200 the bar
                    // spans 40 to 240, and the round caps extend it by one radius at each end.
                    canvas.drawLine(point.x, point.y, point.x, point.y + longLineHeight, mLongLinePaint);
                }
                // 短线
                if (0 != shortLineHeight) {
                    if (shortLineColor != 0) {
                        mShortLinePaint.setColor(shortLineColor);
                    }
                    // The short bar is drawn after the long one, so it covers the long bar where
                    // they overlap.
                    canvas.drawLine(point.x, point.y, point.x, point.y + shortLineHeight, mShortLinePaint);
                }
                // 圆点颜色
                if (isCircleDeepGray) {
                    // The fill colour is set for every entry because one paint is shared by all
                    // circles.
                    mCircleBackgroundPaint.setColor(getResources().getColor(R.color.grey));
                } else {
                    mCircleBackgroundPaint.setColor(getResources().getColor(R.color.white));
                }

                // Fill first, then the grey ring on top, so the circle hides the bar end beneath
                // it.
                canvas.drawCircle(point.x, point.y, mCircleRadius, mCircleBackgroundPaint);
                canvas.drawCircle(point.x, point.y, mCircleRadius, mCirclePaint);
            } else if (circlePosition == LineValue.CENTER) {
                float longLineValue = lineValue.getLongLineValue();
                float shortLineValue = lineValue.getShortLineValue();
                Point point = lineValue.getPoint();
                float longLineHeight = lineValue.getLongLineHeight();
                float shortLineHeight = lineValue.getShortLineHeight();
                boolean isCircleDeepGray = lineValue.isCircleDeepGrey();
                int longLineColor = lineValue.getLongLineColor();
                int shortLineColor = lineValue.getShortLineColor();

                // 虚线
                if (lineValue.isEnableDashLine()) {
                    mDashPath.reset();
                    mDashPath.moveTo(point.x, mCircleRadius);
                    mDashPath.lineTo(point.x, mViewHeight);
                    canvas.drawPath(mDashPath, mDashLinePaint);
                }

                // 长线
                if (0 != longLineHeight) {
                    if (longLineColor != 0) {
                        mLongLinePaint.setColor(longLineColor);
                    }
                    // CENTER draws upward and adds the radius back. With anchor y 450 (0.5 of
                    // 900), the long length settles at 450 and the bar ends at 450 - 450 + 30 =
                    // 30, the top margin.
                    canvas.drawLine(point.x, point.y, point.x, point.y - longLineHeight + mCircleRadius, mLongLinePaint);
                }
                // 短线
                if (0 != shortLineHeight) {
                    if (shortLineColor != 0) {
                        mShortLinePaint.setColor(shortLineColor);
                    }
                    // The short bar follows the same rule and ends at y minus its length plus the
                    // radius.
                    canvas.drawLine(point.x, point.y, point.x, point.y - shortLineHeight + mCircleRadius, mShortLinePaint);
                }
                // 圆点颜色
                if (isCircleDeepGray) {
                    mCircleBackgroundPaint.setColor(getResources().getColor(R.color.grey));
                } else {
                    mCircleBackgroundPaint.setColor(getResources().getColor(R.color.white));
                }

                canvas.drawCircle(point.x, point.y, mCircleRadius, mCircleBackgroundPaint);
                canvas.drawCircle(point.x, point.y, mCircleRadius, mCirclePaint);
            } else if (circlePosition == LineValue.BOTTOM) {
                float longLineValue = lineValue.getLongLineValue();
                float shortLineValue = lineValue.getShortLineValue();
                Point point = lineValue.getPoint();
                float longLineHeight = lineValue.getLongLineHeight();
                float shortLineHeight = lineValue.getShortLineHeight();
                boolean isCircleDeepGray = lineValue.isCircleDeepGrey();
                int longLineColor = lineValue.getLongLineColor();
                int shortLineColor = lineValue.getShortLineColor();


                // 长线
                if (0 != longLineHeight) {
                    if (longLineColor != 0) {
                        mLongLinePaint.setColor(longLineColor);
                    }
                    // Bars rise from the bottom anchor: with mViewHeight 900 the anchor is 860,
                    // and a length of 300 ends the bar at 560.
                    canvas.drawLine(point.x, point.y, point.x, point.y - longLineHeight, mLongLinePaint);
                }
                // 短线
                if (0 != shortLineHeight) {
                    if (shortLineColor != 0) {
                        mShortLinePaint.setColor(shortLineColor);
                    }
                    canvas.drawLine(point.x, point.y, point.x, point.y - shortLineHeight, mShortLinePaint);
                }
                // 圆点颜色
                if (isCircleDeepGray) {
                    mCircleBackgroundPaint.setColor(getResources().getColor(R.color.grey));
                } else {
                    mCircleBackgroundPaint.setColor(getResources().getColor(R.color.white));
                }

                canvas.drawCircle(point.x, point.y, mCircleRadius, mCircleBackgroundPaint);
                canvas.drawCircle(point.x, point.y, mCircleRadius, mCirclePaint);
            }
        }
    }

    private void init() {
        if (mCirclePaint == null) {
            mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // A 5 px grey outline ring, drawn over the fill.
        mCirclePaint.setStrokeWidth(5);
        mCirclePaint.setColor(getResources().getColor((R.color.grey)));
        mCirclePaint.setStyle(Paint.Style.STROKE);

        if (mCircleBackgroundPaint == null) {
            mCircleBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        mCircleBackgroundPaint.setColor(getResources().getColor((R.color.white)));
        mCircleBackgroundPaint.setStyle(Paint.Style.FILL);

        if (mLongLinePaint == null) {
            mLongLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // Stroke width equals the circle diameter, and with round caps each bar is a pill as wide
        // as its circle.
        mLongLinePaint.setStrokeWidth(mCircleRadius * 2);
        mLongLinePaint.setColor(getResources().getColor((R.color.orange)));
        mLongLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLongLinePaint.setStrokeCap(Paint.Cap.ROUND);

        if (mShortLinePaint == null) {
            mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        mShortLinePaint.setStrokeWidth(mCircleRadius * 2);
        mShortLinePaint.setColor(getResources().getColor((R.color.grey)));
        mShortLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mShortLinePaint.setStrokeCap(Paint.Cap.ROUND);

        if (mDashLinePaint == null) {
            mDashLinePaint = new Paint();
        }
        mDashLinePaint.setStyle(Paint.Style.STROKE);
        // Dark grey dashes of 5 px on and 5 px off, starting 1 px into the pattern, at the default
        // stroke width.
        mDashLinePaint.setColor(Color.DKGRAY);

        // A new path each time init runs; onDraw resets it before each guide.
        mDashPath = new Path();
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        mDashLinePaint.setPathEffect(dashPathEffect);
    }

    /**
     * Every constructor ends here, so the paints and path exist before the first draw.
     */
    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Springs from the last setList, one per entry and in the same order as mLineValues; both
     * lists are cleared before each rebuild.
     */
    List<Spring> mSpringLongLineList = new ArrayList<>();

    List<Spring> mSpringShortLineList = new ArrayList<>();

    /**
     * @param list value 0-1
     */
    public void setList(List<LineValueBean> list) {
        // Old entries are dropped; the new ones start with zero lengths until their springs
        // report.
        mLineValues.clear();
        for (int i = 0; i < list.size(); i++) {
            LineValueBean lineValueBean = list.get(i);
            float longLineValue = lineValueBean.getLongLineValue();
            float shortLineValue = lineValueBean.getShortLineValue();
            int circlePosition = lineValueBean.getCirclePosition();
            boolean circleDeepError = lineValueBean.isCircleDeepGrey();
            int longLineColor = lineValueBean.getLongLineColor();
            int shortLineColor = lineValueBean.getShortLineColor();
            boolean enableDashLine = lineValueBean.isEnableDashLine();


            Point point = new Point();
            // Columns are three radii apart, starting at r + 10: with r 30, column 0 is at 40 and
            // column 1 at 130.
            point.x = (int) (i * mCircleRadius * 3 + mCircleRadius + 10);

            // NOCIRCLE and TOP use y = r + 10 (40). CENTER uses the long fraction of mViewHeight,
            // so 0.5 of 900 gives 450. BOTTOM sits r + 10 above the base (860).
            if (circlePosition == LineValue.NOCIRCLE) {
                // 不画圆圈
                point.y = (int) (mCircleRadius + 10);

            } else if (circlePosition == LineValue.TOP) {
                // 画到弧顶
                point.y = (int) (mCircleRadius + 10);

            } else if (circlePosition == LineValue.CENTER) {
                // 画到弧心
                point.y = (int) (mViewHeight * longLineValue);

            } else if (circlePosition == LineValue.BOTTOM) {
                // 画到弧底
                point.y = (int) (mViewHeight - mCircleRadius - 10);

            }
            LineValue lineValue = new LineValue(longLineValue, shortLineValue, point, circleDeepError, circlePosition, longLineColor, shortLineColor, enableDashLine);
            mLineValues.add(lineValue);
        }

        // An empty list only clears the chart. Otherwise the last column decides the width. For
        // example, 12 columns put the last x at 1030, so width is 1060.
        if (mLineValues.isEmpty()) {
            invalidate();
            return;
        }
        LineValue lineValue = mLineValues.get(mLineValues.size() - 1);
        Point point = lineValue.getPoint();
        // Right edge of the last circle. The layout is widened, with one more radius of margin,
        // only when this passes the screen width, so narrower charts keep their layout width.
        int width = (int) (point.x + mCircleRadius);
        int[] screenSize = DimenUtil.getScreenSize(getContext());
        if (width > screenSize[0]) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = (int) (width + mCircleRadius);
            setLayoutParams(layoutParams);
        }

        mSpringLongLineList.clear();
        mSpringShortLineList.clear();
        for (int i = 0; i < mLineValues.size(); i++) {
            LineValue value = mLineValues.get(i);
            // One long-bar spring per entry, configured with Origami tension 30 and friction 9.
            Spring spring = ReboundUtil.getSpring();
            final double tension = 30.0f;
            final double friction = 9.0f;
            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction));
            mSpringLongLineList.add(spring);
            spring.addListener(new SimpleSpringListener() {

                @Override
                public void onSpringUpdate(Spring spring) {
                    // Turns the spring's fraction into px and stores it on the captured entry, so
                    // 0.4 with mViewHeight 900 gives 360; each update asks for a redraw.
                    int curValue = (int) (spring.getCurrentValue() * mViewHeight);
                    value.setLongLineHeight(curValue);
                    invalidate();
                }
            });
        }

        // The same setup for the short bars, kept in their own list.
        for (int i = 0; i < mLineValues.size(); i++) {
            LineValue value = mLineValues.get(i);
            Spring spring = ReboundUtil.getSpring();
            final double tension = 30.0f;
            final double friction = 9.0f;
            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction));
            mSpringShortLineList.add(spring);
            spring.addListener(new SimpleSpringListener() {

                @Override
                public void onSpringUpdate(Spring spring) {
                    int curValue = (int) (spring.getCurrentValue() * mViewHeight);
                    value.setShortLineHeight(curValue);
                    invalidate();
                }
            });
        }

        for (int i = 0; i < mSpringLongLineList.size(); i++) {
            Spring longSpring = mSpringLongLineList.get(i);
            float longEnd = mLineValues.get(i).getLongLineValue();
            // Starts each column 50 ms after the one before (column 3 at 150 ms) by setting its
            // spring's target to the entry's fraction. new Handler() binds to the calling thread's
            // Looper, so setList must run on a thread that has one.
            new Handler().postDelayed(() -> longSpring.setEndValue(longEnd), 50 * i);
        }


        for (int i = 0; i < mSpringShortLineList.size(); i++) {
            Spring shortSpring = mSpringShortLineList.get(i);
            float shortEnd = mLineValues.get(i).getShortLineValue();
            // Short bars use the same schedule, so a column's two bars start together.
            new Handler().postDelayed(() -> shortSpring.setEndValue(shortEnd), 50 * i);
        }

    }


}
