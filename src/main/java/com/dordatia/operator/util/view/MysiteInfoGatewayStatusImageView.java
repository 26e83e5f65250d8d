package com.dordatia.operator.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The status dot of a gateway or inverter in the site lists: a filled circle in the colour the
 * cloud gives for its state, as hex with or without "#" (for example "22ac38" for green). An empty
 * or unreadable colour draws grey. 12 dp unless the layout sizes it.
 */
public class MysiteInfoGatewayStatusImageView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mStatusColor = "";

    public MysiteInfoGatewayStatusImageView(Context context) {
        this(context, null);
    }

    public MysiteInfoGatewayStatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);
    }

    public String getStatusColor() {
        return mStatusColor;
    }

    public void setStatusColor(String statusColor) {
        mStatusColor = statusColor == null ? "" : statusColor;
        int color = Color.GRAY;
        if (!TextUtils.isEmpty(mStatusColor)) {
            try {
                color = Color.parseColor(mStatusColor.startsWith("#") ? mStatusColor : "#" + mStatusColor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
