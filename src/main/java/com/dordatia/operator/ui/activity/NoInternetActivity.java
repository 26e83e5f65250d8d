/*
 * Screen shown while there is no network. The settings link opens Wi-Fi settings with request
 * 2001. On return the connection is checked again, and either SpalashActivity starts or an error
 * dialog offers another try. A skip link, shown only when ProtocolRepository's haveProtocolData()
 * is true, starts com.dordatia.operator.main.MainActivity with argument 0 without a connection.
 */
package com.dordatia.operator.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.dialog.LoginErrorHintDialog;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.mvp.spalash.SpalashActivity;

public class NoInternetActivity extends BaseActivity {
    private TextView settingTV;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    public static final int EXIT = 2222;
    public static final int SKIP = 2020;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        TextView skipStepTV = (TextView) findViewById(R.id.skipStepTv);
        // When haveProtocolData() is false the skip link is hidden, so the user must get online or
        // leave through the error dialog.
        if (ProtocolRepository.INSTANCE.haveProtocolData()) {
            skipStepTV.setVisibility(View.VISIBLE);
        } else {
            skipStepTV.setVisibility(View.GONE);
        }
        settingTV = (TextView) findViewById(R.id.settingTV);

        settingTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 2001);
            }
        });
        skipStepTV.setOnClickListener(v -> {
            // Finishing right after the start keeps this screen off the back stack.
            com.dordatia.operator.main.MainActivity.start(this, 0);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored.
        if (requestCode == 2001) {
            boolean isNetworkConnected = CommonUtil.isNetworkConnected(NoInternetActivity.this);
            if (!isNetworkConnected) {
                new LoginErrorHintDialog(new LoginErrorHintDialog.LoginErrorHintDialogBuilder(this, getString(R.string.error_msg_need_internet), true, new LoginErrorHintDialog.OnClick() {
                    @Override
                    public void onSure() {
                        // Reuses code 2001 so this same method runs again on return, repeating
                        // until the network is up or the user cancels.
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 2001);
                    }

                    @Override
                    public void onCancel() {
                        // Cancel still starts SpalashActivity and closes this screen, just as a
                        // restored connection does.
                        startActivity(new Intent(NoInternetActivity.this, SpalashActivity.class));
                        finish();
                    }
                }));
            } else {
                startActivity(new Intent(NoInternetActivity.this, SpalashActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
