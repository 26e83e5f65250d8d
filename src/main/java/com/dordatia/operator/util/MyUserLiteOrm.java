package com.dordatia.operator.util;

import android.content.Context;
import android.text.TextUtils;

import com.dordatia.g3.common.SPUtils;
import com.dordatia.operator.common.Constant;
import com.dordatia.operator.model.ActionLogModel;
import com.dordatia.operator.model.AgentModel;
import com.dordatia.operator.model.B4eConfigModel;
import com.dordatia.operator.model.CloneGatewayModel;
import com.dordatia.operator.model.ResetFactoryModel;
import com.dordatia.operator.model.ToInstallModel;
import com.litesuits.orm.LiteOrm;

import java.util.List;

/**
 * The database of the signed-in user: its file is the user id (Constant.USER_ID) plus "_db", so
 * each user keeps their own gateways to install, clone and reset records, logs and agents. With no
 * user signed in it is MyNoUserLiteOrm's "no_user_db". Another user signing in switches the file
 * on the next getInstance.
 */
public class MyUserLiteOrm {
    public static final String TAG = "MyUserLiteOrm";
    private static final String NO_USER = "no_user";
    private static LiteOrm liteOrm;
    private static MyUserLiteOrm myLiteOrm;

    public static MyUserLiteOrm getInstance(Context context) {
        String dbName = currentUserId(context) + "_db";
        if (myLiteOrm == null) {
            myLiteOrm = new MyUserLiteOrm();
        }
        if (liteOrm == null || !liteOrm.getDataBaseConfig().dbName.equals(dbName)) {
            if (liteOrm != null) {
                liteOrm.close();
            }
            liteOrm = LiteOrm.newSingleInstance(context, dbName);
            liteOrm.setDebugged(true);
        }
        return myLiteOrm;
    }

    private static String currentUserId(Context context) {
        String userId = (String) SPUtils.get(context, Constant.USER_ID, "");
        return TextUtils.isEmpty(userId) ? NO_USER : userId;
    }

    private MyUserLiteOrm() {
    }

    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    public List<ActionLogModel> getLogList() {
        return liteOrm.query(ActionLogModel.class);
    }

    public List<ToInstallModel> getToInstallList() {
        return liteOrm.query(ToInstallModel.class);
    }

    public List<ResetFactoryModel> getRestFactoryList() {
        return liteOrm.query(ResetFactoryModel.class);
    }

    public List<CloneGatewayModel> getCloneGatewayList() {
        return liteOrm.query(CloneGatewayModel.class);
    }

    public List<B4eConfigModel> getB4eConfigList() {
        return liteOrm.query(B4eConfigModel.class);
    }

    public List<AgentModel> getAgentModelList() {
        return liteOrm.query(AgentModel.class);
    }
}
