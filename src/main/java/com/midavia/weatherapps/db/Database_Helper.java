/*
 * ORMLite open helper for a single SQLite file. The platform calls onCreate the first time the
 * database is opened, which creates the PurchasedThemes table, and getThemeDao returns ORMLite's
 * DAO for that table, keyed by its Integer id.
 */
package com.midavia.weatherapps.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.midavia.weatherapps.db.models.PurchasedThemes;

import java.sql.SQLException;

/**
 * The app's local database: the themes unlocked by rewarded ads.
 */
public class Database_Helper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "weatherapps.db";
    /**
     * Raising this number makes the platform call onUpgrade on databases that already exist.
     */
    private static final int DATABASE_VERSION = 1;

    public Database_Helper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, PurchasedThemes.class);
        } catch (SQLException e) {
            // A failed table creation is rethrown unchecked, because onCreate cannot declare
            // SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<PurchasedThemes, Integer> getThemeDao() throws SQLException {
        return getDao(PurchasedThemes.class);
    }
}
