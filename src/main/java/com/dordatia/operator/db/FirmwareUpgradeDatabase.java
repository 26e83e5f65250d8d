package com.dordatia.operator.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dordatia.operator.db.dao.DaoMaster;

/**
 * Room's view of dordatia.db, the database greenDAO keeps: the firmware records the app downloads
 * and stores through FirmwareInfoDao are read here by their key. greenDAO owns the file and its
 * schema version; Room shares both and only checks that FIRMWARE_INFO is as it expects.
 */
@Database(entities = {FirmwareInfoTable.class}, version = DaoMaster.SCHEMA_VERSION, exportSchema = false)
public abstract class FirmwareUpgradeDatabase extends RoomDatabase {

    /**
     * The file greenDAO opens (DatabaseDataSource).
     */
    private static final String DATABASE_NAME = "dordatia.db";

    private static volatile FirmwareUpgradeDatabase INSTANCE;

    public abstract FirmwareInfoDao firmwareInfoDao();

    public static FirmwareUpgradeDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (FirmwareUpgradeDatabase.class) {
                if (INSTANCE == null) {
                    Context appContext = context.getApplicationContext();
                    // greenDAO creates (or upgrades) the file with all its tables first, so Room
                    // opens an existing database of its own version instead of creating one.
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DATABASE_NAME);
                    helper.getWritableDatabase();
                    helper.close();
                    INSTANCE = Room.databaseBuilder(appContext, FirmwareUpgradeDatabase.class, DATABASE_NAME)
                            // The same journal mode as greenDAO's connection to the file.
                            .setJournalMode(JournalMode.TRUNCATE)
                            // The app reads its greenDAO tables on the main thread too.
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
