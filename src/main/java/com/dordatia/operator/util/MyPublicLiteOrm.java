/*
 * Keeps up to two lazily created LiteOrm handles for shared firmware records, chosen by the
 * isCascade flag: a single-table instance on public_db and a cascade instance on publicCascade_db.
 * Each flag value gets its own holder, created on first request and returned again on later calls.
 */
package com.dordatia.operator.util;

import android.content.Context;

import com.dordatia.operator.bean.LinkitFirmwareBean;
import com.litesuits.orm.LiteOrm;

import java.util.List;

//加载本地存储的最新固件的列表
public class MyPublicLiteOrm {
    private LiteOrm mLiteOrm;
    private static MyPublicLiteOrm myPublicLiteOrm;
    private static MyPublicLiteOrm myCascadeLitOrm;
    private static String DBNAME = "public";

    /**
     * Separate static slots keep the two database files apart, so a caller gets the same handle
     * back only when it passes the same flag.
     */
    public static MyPublicLiteOrm getInstance(Context context, boolean isCascade) {
        if (isCascade) {
            if (myCascadeLitOrm == null)
                myCascadeLitOrm = new MyPublicLiteOrm(context, isCascade);
            return myCascadeLitOrm;
        } else {
            if (myPublicLiteOrm == null)
                myPublicLiteOrm = new MyPublicLiteOrm(context, isCascade);
            return myPublicLiteOrm;
        }
    }

    private MyPublicLiteOrm(Context context, boolean isCascade) {
        if (isCascade) {
            mLiteOrm = LiteOrm.newCascadeInstance(context, DBNAME + "Cascade_db");
            mLiteOrm.setDebugged(true);
        } else {
            mLiteOrm = LiteOrm.newSingleInstance(context, DBNAME + "_db");
            mLiteOrm.setDebugged(true);
        }
    }

    public LiteOrm getLiteOrm() {
        return mLiteOrm;
    }

    /**
     * Reads every LinkitFirmwareBean row from this holder's own database file, so cascade and
     * single holders may return different lists. Returns null only when the handle is missing.
     */
    public List<LinkitFirmwareBean> getLastFirmwareInfo() {
        if (mLiteOrm != null) {
            return mLiteOrm.query(LinkitFirmwareBean.class);
        }
        return null;
    }
}
