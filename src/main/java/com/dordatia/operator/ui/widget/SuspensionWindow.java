/*
 * Manages a floating button added straight to the WindowManager as an overlay above other windows.
 * init sets up layout params anchored to the bottom-right corner, inflates the button and attaches
 * a touch listener. The listener drags the button by changing the shared params and treats a short
 * press with little movement as a click, which it passes to InstallListener. show adds the view,
 * first asking for overlay permission on Android 6.0 and later, and hide removes it. The params,
 * window manager and button are shared by the touch listener, the handler and show/hide.
 */
package com.dordatia.operator.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dordatia.operator.R;

/** 
* @ClassName: SuspensionWindow 
* @Description: 窗体管理类
*/
public class SuspensionWindow {
    /**
     * Because gravity is bottom-right, x and y are offsets from the right and bottom edges, so a
     * larger x moves the window left.
     */
    private WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private WindowManager wm;
    private View installButton;
    /**
     * Raw screen position at ACTION_DOWN. ACTION_UP compares against it to tell a click from a
     * drag.
     */
    private int downY;
    private int downX;
    private int width_phone;
    private int height_phone;
    /**
     * Message codes the handler uses to snap the window to the left or right edge.
     */
    private int WINDOWLEFT = 111;
    private int WINDOWRIGHT = 112;
    private Context mCtx;

    public interface InstallListener {
        void onClick();
    }

    private InstallListener mListener;

    public void setOnClickListener(InstallListener listener) {
        mListener = listener;
    }

    public SuspensionWindow(Context ctx) {
        mCtx = ctx;
        init();
    }

    //初始化窗口对象参数
    public void init() {
        //得到窗口管理器
        wm = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
        //得到分辨率
        Display display = wm.getDefaultDisplay();
        // Screen size in pixels, read only once here, when the object is built.
        width_phone = display.getWidth();
        height_phone = display.getHeight();
        //指定重心
        params.gravity = Gravity.BOTTOM + Gravity.RIGHT;
        //设置窗体初始放置位置
        params.x = mCtx.getResources().getDimensionPixelSize(R.dimen.product_list_text_left_margin);
        // The same margin is used for both axes, so the button starts at an equal distance from
        // the right and bottom edges.
        params.y = params.x;
        //指定窗体宽高
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        //指定窗体可点击,不获取焦点
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //指定窗体透明
        params.format = PixelFormat.TRANSLUCENT;
        //指定窗体type,指定窗体显示级别(在所有窗体最上层显示,需要权限)
        params.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        // 窗体名字
        params.setTitle("Itcast rocket");
        //加载布局文件生成view对象
        installButton = View.inflate(mCtx, R.layout.install_window_button, null);
        //注册触摸事件
        regTouch();
    }

    private void regTouch() {
        installButton.setOnTouchListener(new View.OnTouchListener() {
            // Position of the previous event, so each MOVE applies only the step since the last
            // one.
            private int lastY;
            private int lastX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        break;
                    case MotionEvent.ACTION_MOVE://移动
                        float newX = event.getRawX();
                        float newY = event.getRawY();
                        int dx = (int) (newX - lastX);
                        int dy = (int) (newY - lastY);
                        // The deltas are subtracted because the offsets count from the right and
                        // bottom. Dragging 10px right gives dx=10, so x drops by 10 and the window
                        // moves 10px right.
                        params.x -= dx;
                        params.y -= dy;
                        wm.updateViewLayout(installButton, params);
                        // Resetting the last position here keeps the next delta incremental rather
                        // than measured from the first press.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP://抬起
                        int currX = (int) event.getRawX();
                        int currY = (int) event.getRawY();
                        int disX = currX - downX;
                        int disY = currY - downY;

                        // A click is reported only if the finger moved less than 20px on both
                        // axes. For example, down at (100,200) and up at (112,195) gives 12 and
                        // -5, which counts as a click.
                        if (Math.abs(disX) < 20 && Math.abs(disY) < 20) {
                            onClick();
                        }

                        //中线位置
                        int half_width = width_phone / 2;
                        break;
                }
                // Returning true consumes every event, so the button receives the whole gesture
                // through to ACTION_UP.
                return true;
            }
        });
    }

    //通用化隐藏弹窗
    public void hide() {
        // getParent is non-null only while the button is attached, so calling hide when it is not
        // shown does nothing.
        if (null != installButton && installButton.getParent() != null) {
            wm.removeView(installButton);
        }
    }

    //通用化显示弹窗
    public void show() {
        // On 6.0 and later, without overlay permission this opens the settings screen with request
        // code 0x1001 and shows nothing. The caller must call show again after returning. The
        // context must be an Activity for this cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0 版本以上
            if (!Settings.canDrawOverlays(mCtx)) {
                //启动Activity让用户授权
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + mCtx.getPackageName()));
                ((Activity) mCtx).startActivityForResult(intent, 0x1001);
            } else {
                //显示view
                if (null != installButton && installButton.getParent() == null) {
                    // The parent check stops the same view from being added twice.
                    wm.addView(installButton, params);
                }
            }
        } else {
            //6.0版本以下
            //显示view
            if (null != installButton && installButton.getParent() == null) {
                wm.addView(installButton, params);
            }
        }
    }

    //消息处理器
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // x counts from the right edge, so setting it to the screen width pushes the window to
            // the left side, and 0 puts it flush right.
            if (msg.what == WINDOWLEFT) {
                params.x = width_phone;//靠左
            } else if (msg.what == WINDOWRIGHT) {
                params.x = 0;//靠右
            }
            wm.updateViewLayout(installButton, params);
        }
    };

    /**
     * 通知点击监听
     *
     */
    private void onClick() {
        // If no listener is set, the click is ignored.
        if (mListener != null) {
            mListener.onClick();
        }
    }
}
