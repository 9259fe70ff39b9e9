/*
 * Keeps one latest-message row per conversation in a SQLite table, so the table serves as a
 * session list. saveSession first deletes the old row for a one-to-one pair (either direction,
 * group_id -1) or for a group id, then inserts the new record. The query methods filter rows by
 * user, pair or read flag and return them ordered by create_time descending, compared as text. The
 * mark-read methods update the readed column. Each method opens a database from the shared
 * DBHelper and closes it before returning, so no connection is held between calls.
 */
package valmelio.net.chat.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmelio.net.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chat.model.ChatRecord;

public class DBSessionDao {
    public static final String TABLE_NAME = "chatsessions";
    private static final String SENDERID = "sender_id";
    private static final String ACCEPTERID = "accetter_id";
    private static final String MSG = "msg";
    private static final String CREATETIME = "create_time";
    private static final String GROUPID = "group_id";
    private static final String ICONURL = "icon_url";
    private static final String USERNAME = "user_name";
    private static final String ID = "id";
    private static final String READED = "readed";

    /**
     * The table name is written out here rather than taken from TABLE_NAME, so it must stay equal
     * to TABLE_NAME and to the column constants. Because group_id has text affinity, SQLite turns
     * a literal -1 into '-1' before comparing, so the queries' group_id = -1 matches the string
     * "-1" that saveSession tests for.
     */
    public static final String SQL_CREATE_TABLE = "create table chatsessions(id integer primary key,sender_id integer,accetter_id integer,group_id varchar(50),msg varchar(50),create_time varchar(50),user_name varchar(50),readed varchar(50),icon_url varchar(50))";

    private DBSessionDao() {
    }

    /**
     * One helper is built when the singleton is created and is reused by every call.
     */
    private DBHelper dbHelper = new DBHelper(Utils.getApp());
    /**
     * Written by getClassName and holds the last class name looked up; it is shared across all
     * callers of the singleton.
     */
    String name="";
    /**
     * Holder class: the JVM runs this initializer once, on the first getInstance call.
     */
    private static class InnerDB {
        private static DBSessionDao instance = new DBSessionDao();
    }

    public static DBSessionDao getInstance() {
        return InnerDB.instance;
    }

    /**
     * No id is put, so SQLite assigns the integer primary key. The readed value is stored here,
     * but only two of the four queries read it back.
     */
    public void insert(ChatRecord chatRecord) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SENDERID, chatRecord.getSenderid());
        values.put(ACCEPTERID, chatRecord.getAccepterid());
        values.put(GROUPID, chatRecord.getGroupid());
        values.put(MSG, chatRecord.getMsg());
        values.put(CREATETIME, chatRecord.getCreatetime());
        values.put(ICONURL, chatRecord.getIconurl());
        values.put(USERNAME, chatRecord.getUsername());
        values.put(READED, chatRecord.getReaded());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * Removes the one-to-one row for the pair in both directions; for example, senderId 5 and
     * accepterId 9 remove rows 5→9 and 9→5 whose group_id is -1. Errors are printed and swallowed,
     * and the database is closed in finally.
     */
    public void clearById(int senderId, int accepterId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where ( sender_id = " + senderId + " and accetter_id = "
                + accepterId + " and group_id = -1 ) " + "or (" + "sender_id = " + accepterId
                + " and accetter_id = " + senderId + " and group_id = -1)";
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Deletes every row of one group, whoever sent it.
     */
    public void clearByQunId(int qunId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where "
                + " group_id = " + qunId;
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * create_time is compared as text, so "100" sorts before "99"; only values in a fixed-width
     * format compare in time order.
     */
    public void clearEarlyTime(String createTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where "
                + " create_time < ?";
        try {
            db.execSQL(sql, new Object[]{createTime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * The two ids are used only on the one-to-one path; a group record is located by its own group
     * id. For example, a record with group id "12" clears group 12 and then inserts. A null group
     * id throws NullPointerException, and a non-numeric one throws NumberFormatException before
     * anything is deleted. The delete and the insert each open and close the database, with no
     * transaction joining them.
     */
    public void saveSession(int senderId, int accepterId, ChatRecord chatRecord) {
        if (chatRecord.getGroupid().equals("-1")) {
            clearById(senderId, accepterId);
            insert(chatRecord);
        } else {
            clearByQunId(Integer.parseInt(chatRecord.getGroupid()));
            insert(chatRecord);
        }
    }

    /**
     * Returns records built with the seven-field constructor, so readed is not carried into them.
     */
    public List<ChatRecord> queryAll(int senderId, int accepterId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> resultList = new ArrayList<ChatRecord>();
        // The one conversation between the two ids, either way round, as clearById picks it.
        String sql = "select * from " + TABLE_NAME + " where ((sender_id = ? and accetter_id = ?) or"
                + " (sender_id = ? and accetter_id = ?)) and group_id = -1 order by " + CREATETIME + " desc";
        // The bind order matches the placeholders: sender and accepter for the first pair, then
        // the same ids swapped.
        String sender = String.valueOf(senderId), accepter = String.valueOf(accepterId);
        Cursor cursor = db.rawQuery(sql, new String[]{sender, accepter, accepter, sender});
        // On an empty result, isAfterLast is already true after moveToFirst, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatRecord chatRecord = new ChatRecord(cursor.getInt(cursor.getColumnIndex(SENDERID)), cursor.getInt(cursor.getColumnIndex(ACCEPTERID)), cursor.getString(cursor.getColumnIndex(MSG)), cursor.getString(cursor.getColumnIndex(CREATETIME))
                    , cursor.getString(cursor.getColumnIndex(GROUPID)), cursor.getString(cursor.getColumnIndex(ICONURL)), cursor.getString(cursor.getColumnIndex(USERNAME)));
            resultList.add(chatRecord);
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

    /**
     * Every session, group and one-to-one, with no filter.
     */
    public List<ChatRecord> queryAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> resultList = new ArrayList<ChatRecord>();
        String sql = "select * from " + TABLE_NAME + " order by " + CREATETIME + " desc";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatRecord chatRecord = new ChatRecord(cursor.getInt(cursor.getColumnIndex(SENDERID)), cursor.getInt(cursor.getColumnIndex(ACCEPTERID)), cursor.getString(cursor.getColumnIndex(MSG)), cursor.getString(cursor.getColumnIndex(CREATETIME))
                    , cursor.getString(cursor.getColumnIndex(GROUPID)), cursor.getString(cursor.getColumnIndex(ICONURL)), cursor.getString(cursor.getColumnIndex(USERNAME)));
            resultList.add(chatRecord);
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

    /**
     * Matches three cases: groups the user sent into, one-to-one rows the user sent to someone
     * else, and any row addressed to the user. For group rows, the user name gets "&" plus the
     * class name; "u" in group 12 mapped to "c" becomes "u&c", and becomes "u&" if the group has
     * no entry.
     */
    public List<ChatRecord> queryAll(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> resultList = new ArrayList<ChatRecord>();

        String sql = "select * from " + TABLE_NAME + " where (" + "(sender_id = ? and group_id != -1 ) " +
                " or (sender_id = ? and " + "accetter_id!= ?  and group_id = -1 ) " + "or accetter_id = ?"
                + ") order by " + CREATETIME + " desc";
        // For a String argument, valueOf returns the same text, or "null" if the argument is null.
        String arg = String.valueOf(userId);
        Cursor cursor = db.rawQuery(sql, new String[]{arg, arg, arg, arg});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int senderId  = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int acceptId = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String createtime = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String groupid =  cursor.getString(cursor.getColumnIndex(GROUPID));
            String iconurl =  cursor.getString(cursor.getColumnIndex(ICONURL));
            String username = cursor.getString(cursor.getColumnIndex(USERNAME));
            String readed = cursor.getString(cursor.getColumnIndex(READED));

            ChatRecord chatRecord ;

            if (groupid.equals("-1") ){
                chatRecord=new ChatRecord(senderId,acceptId,msg,createtime,groupid,iconurl,username,readed);
            }else {

                // group sessions carry the class name after an '&'
                username+="&"+getClassName(groupid);
                Log.e("name","name123"+username);
                chatRecord=new ChatRecord(senderId,acceptId,msg,createtime,groupid,iconurl,username,readed);
            }
            resultList.add(chatRecord);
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

    /**
     * Looks up the group id in the "class_info" preferences with an empty default, stores the
     * result in name and returns it. The preference is read a second time only for the log line.
     */
    private  String getClassName(String groupid) {
        SharedPreferencesHelper sharedPreferencesHelper=new SharedPreferencesHelper(Utils.getApp(),"class_info");
         name = sharedPreferencesHelper.getSharedPreference(groupid,"").toString();
        Log.e("namenamename",sharedPreferencesHelper.getSharedPreference(groupid,"").toString()+"ss"+groupid);
       return name;
    }

    /**
     * Matches one-to-one rows involving the user, plus group rows of any user, whose readed
     * differs from the argument; passing "1" yields the unread sessions. A NULL readed makes the
     * != test not true, so such rows are never returned.
     */
    public List<ChatRecord> queryAll(String userId, String readed) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> resultList = new ArrayList<ChatRecord>();
        String sql = "select * from " + TABLE_NAME + " where ((sender_id = ? or accetter_id = ?) and readed != ? and group_id = -1 ) or ( group_id != -1 and readed != ? ) " + " order by " + CREATETIME + " desc";
        String userArg = String.valueOf(userId);
        String readedArg = String.valueOf(readed);
        Cursor cursor = db.rawQuery(sql, new String[]{userArg, userArg, readedArg, readedArg});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatRecord chatRecord = new ChatRecord(cursor.getInt(cursor.getColumnIndex(SENDERID)), cursor.getInt(cursor.getColumnIndex(ACCEPTERID)), cursor.getString(cursor.getColumnIndex(MSG)), cursor.getString(cursor.getColumnIndex(CREATETIME))
                    , cursor.getString(cursor.getColumnIndex(GROUPID)), cursor.getString(cursor.getColumnIndex(ICONURL)), cursor.getString(cursor.getColumnIndex(USERNAME)), cursor.getString(cursor.getColumnIndex(READED)));
            resultList.add(chatRecord);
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

    public void setReaded(String userId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Marks as read the one-to-one rows the user sent or received; group_id '', '-1' and -1
        // are all treated as one-to-one.
        String sql = "update " + TABLE_NAME + " set readed = 1 where ((sender_id = ? or accetter_id = ?) and " +
                "" + "(group_id ='' or group_id ='-1' or group_id =-1))";
        try {
            db.execSQL(sql, new Object[]{userId, userId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * The argument is matched against group_id, so it marks one group's rows read regardless of
     * user.
     */
    public void setReaded1(String userId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "update " + TABLE_NAME + " set readed = 1 where " +
                "group_id = ?";
        try {
            db.execSQL(sql, new Object[]{userId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
