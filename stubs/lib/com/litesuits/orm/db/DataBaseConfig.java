// Stand-in for LiteOrm's DataBaseConfig (com.litesuits.orm): which database file a LiteOrm opens.
package com.litesuits.orm.db;

import android.content.Context;

public class DataBaseConfig {
    public Context context;
    /** File name of the database in the app's database directory. */
    public String dbName;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }
}
