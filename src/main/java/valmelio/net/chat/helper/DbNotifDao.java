/*
 * Stores notifications in their own SQLite table. insert skips a notification when query() already
 * holds an equal one, judged by Notifaction.equals. clear deletes rows matching all four fields.
 * query(userid) returns one user's rows ordered by time text, descending. Each method opens and
 * closes its own database.
 */
package valmelio.net.chat.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.valmelio.net.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chat.model.Notifaction;

public class DbNotifDao {
    /**
     * Not final, yet SQL_CREATE_TABLE is built from it when the class loads, so a later
     * reassignment would not change the create statement.
     */
    public static String TABLE_NAME = "notifactions";

    private static final String TIME = "time";
    private static final String CONTENT = "content";
    private static final String TYPE = "type";
    private static final String USER = "user";
    private static final String ID = "id";
    public static final String SQL_CREATE_TABLE = "create table if not exists " + TABLE_NAME + "(id integer primary key,type varchar(50),content varchar(50),user varchar(50),time varchar(50))";

    private DbNotifDao() {
    }

    private DBHelper dbHelper = new DBHelper(Utils.getApp());

    private static class InnerDB {
        private static DbNotifDao instance = new DbNotifDao();
    }

    public static DbNotifDao getInstance() {
        return InnerDB.instance;
    }

    /**
     * The duplicate check loads the whole table through query(), which opens and closes its own
     * readable database before the writable one is opened here.
     */
    public void insert(Notifaction notifaction) {
        if (isExists(notifaction)) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TYPE, notifaction.getType());
        values.put(CONTENT, notifaction.getContent());
        values.put(TIME, notifaction.getTime());
        values.put(USER, notifaction.getUser());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public boolean isExists(Notifaction notifaction) {
        List<Notifaction> notifactions = query();

        for(int i=0;i<notifactions.size();i++){
            if(notifactions.get(i).equals(notifaction)){
                return true;
            }
        }
        return false;

    }

    /**
     * Shows a Toast on success, so call this from a thread with a Looper, such as the main thread.
     */
    public void clearAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME;
        try {
            db.execSQL(sql);
            Toast.makeText(Utils.getApp(), "数据清除成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }



    /**
     * Matches on all four columns with =, so if any field is null nothing is deleted, because =
     * NULL is never true in SQL.
     */
    public void clear(Notifaction notifaction) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where type = ? and content = ? and time = ? and user= ?";
        try {
            db.execSQL(sql, new Object[]{notifaction.getType(), notifaction.getContent(), notifaction.getTime(), notifaction.getUser()});
        } catch (Exception e) {
            Log.e("deleteErr",e.getMessage()+"#");
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * With no order by, rows come back in whatever order SQLite returns them.
     */
    public List<Notifaction> query() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Notifaction> resultList = new ArrayList<Notifaction>();
        String sql = "select * from " + TABLE_NAME;
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The constructor takes the fields as time, content, type, user, which is not the
            // column order of the table.
            Notifaction notifaction = new Notifaction(cursor.getString(cursor.getColumnIndex(TIME)), cursor.getString(cursor.getColumnIndex(CONTENT))
                    , cursor.getString(cursor.getColumnIndex(TYPE)), cursor.getString(cursor.getColumnIndex(USER)));
            resultList.add(notifaction);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return resultList;
    }

    public List<Notifaction> query(String userid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Notifaction> resultList = new ArrayList<Notifaction>();
        String sql = "select * from " + TABLE_NAME + " where " + USER + "=?" + " order by " + TIME + " desc";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userid)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Notifaction notifaction = new Notifaction(cursor.getString(cursor.getColumnIndex(TIME)), cursor.getString(cursor.getColumnIndex(CONTENT))
                    , cursor.getString(cursor.getColumnIndex(TYPE)), cursor.getString(cursor.getColumnIndex(USER)));
            resultList.add(notifaction);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return resultList;
    }
}
