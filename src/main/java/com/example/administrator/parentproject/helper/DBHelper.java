/*
 * Opens the rujiao.db SQLite database and, on first creation, runs three create statements: the
 * chat-record table from DBChatDao, a chat-session table, and the DbNotifDao table.
 */
package com.example.administrator.parentproject.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import valmelio.net.chat.helper.DbNotifDao;

public class DBHelper extends SQLiteOpenHelper {

    public static final int DB_VERSION = 1;
    private static final String DB_NAME = "rujiao.db";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DBChatDao.SQL_CREATE_TABLE);
        sqLiteDatabase.execSQL("create table chatsessions(id integer primary key,sender_id integer,accetter_id integer,group_id varchar(50),msg varchar(50),create_time varchar(50),user_name varchar(50),readed varchar(50),icon_url varchar(50))");
        sqLiteDatabase.execSQL(DbNotifDao.SQL_CREATE_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Applies each version step in turn, starting from oldVersion. SQLiteOpenHelper calls this
        // only when the stored version is below DB_VERSION, so the case 1 step runs on a version-1
        // database once DB_VERSION is 2 or more.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    upToDbVersion2(sqLiteDatabase);
                    break;
            }
        }
    }

    public static void upToDbVersion2(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("alter table " + DBChatDao.TABLE_NAME + " add column store varchar(5)");
    }
}
