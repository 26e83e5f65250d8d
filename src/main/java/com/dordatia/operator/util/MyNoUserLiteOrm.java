/*
 * Keeps one process-wide LiteOrm database, named from the fixed userId as no_user_db, and reads
 * ActionLogModel rows from it.
 */
package com.dordatia.operator.util;

import android.content.Context;

import com.dordatia.operator.model.ActionLogModel;
import com.litesuits.orm.LiteOrm;

import java.util.List;

//不定用户名或者无用户登入时的数据库
public class MyNoUserLiteOrm {
    public static final String TAG = "MyNoUserLiteOrm";
    private static LiteOrm liteOrm;
    private static MyNoUserLiteOrm myLiteOrm;
    private static String userId = "no_user";

    /**
     * The first call builds the holder. Later calls reopen through LiteOrm.newSingleInstance only
     * when the open database's name differs from userId + "_db". Since userId is only assigned at
     * its declaration, that name is no_user_db.
     */
    public static MyNoUserLiteOrm getInstance(Context context) {
        if (myLiteOrm == null) {
            myLiteOrm = new MyNoUserLiteOrm(context, userId);
        } else {
            if (!liteOrm.getDataBaseConfig().dbName.equals(userId + "_db")) {
                liteOrm = LiteOrm.newSingleInstance(context, userId + "_db");
                liteOrm.setDebugged(true);
            }
        }
        return myLiteOrm;
    }

    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    /**
     * Assigns the static liteOrm, so every reference to the holder shares this one handle.
     */
    private MyNoUserLiteOrm(Context context, String uid) {
        liteOrm = LiteOrm.newSingleInstance(context, uid + "_db");
        liteOrm.setDebugged(true);
    }

    /**
     * Returns all stored ActionLogModel rows, or null only when no handle has been opened.
     */
    public List<ActionLogModel> getLogList() {
        if (liteOrm != null) {
            return liteOrm.query(ActionLogModel.class);
        }
        return null;
    }
}
