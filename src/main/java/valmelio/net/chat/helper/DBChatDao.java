/*
 * Stores chat messages in the chatrecords SQLite table and reads them back as ChatRecord lists.
 * One shared instance holds a single DBHelper. Each method gets a database from that helper, runs
 * one insert, delete or select, and closes the database before returning, so callers need no setup
 * or call order. Delete methods catch SQL exceptions and only print them. Select methods map each
 * row to a ChatRecord and return an empty list when no row matches.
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

public class DBChatDao {
    /**
     * Public so DBHelper can build its upgrade statement against the same table name.
     */
    public static final String TABLE_NAME = "chatrecords";//表名

    private static final String ID = "id";
    private static final String SENDERID = "sender_id";
    /**
     * The column is spelled accetter_id, and the raw SQL strings below repeat that spelling
     * literally, so a rename must change this constant and every one of those strings together.
     */
    private static final String ACCEPTERID = "accetter_id";
    private static final String MSG = "msg";
    private static final String CREATETIME = "create_time";
    private static final String GROUPID = "group_id";
    private static final String AVATAR = "avatar";
    private static final String NICKNAME = "nick_name";

    /**
     * DBHelper.onCreate runs this. Because id is an integer primary key, SQLite fills it when
     * insert leaves it out. create_time is stored as text, so every time comparison below is a
     * string comparison: for example, "10" sorts before "9".
     */
    public static final String SQL_CREATE_TABLE = "create table " +
            TABLE_NAME + "(" +
            ID + " integer primary key," +
            SENDERID + " integer," +
            ACCEPTERID + " integer," +
            GROUPID + " varchar(50)," +
            MSG + " varchar(50)," +
            AVATAR + " varchar(50)," +
            NICKNAME + " varchar(50)," +
            CREATETIME + " varchar(50))";

    /**
     * Created once in the constructor and shared by every method, which each open and close their
     * own database handle from it.
     */
    private DBHelper dbHelper;

    /**
     * Holder class: the JVM builds the instance once, when InnerDB is first loaded, which happens
     * on the first getInstance call.
     */
    private static class InnerDB {
        private static DBChatDao instance = new DBChatDao();
    }

    public static DBChatDao getInstance() {
        return InnerDB.instance;
    }

    private DBChatDao() {
        dbHelper = new DBHelper(Utils.getApp());
    }

    /**
     * Writes every column except id, which SQLite assigns. The avatar and nick_name columns take
     * getIconurl and getUsername.
     */
    public void insert(ChatRecord chatRecord) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(SENDERID, chatRecord.getSenderid());
        cv.put(ACCEPTERID, chatRecord.getAccepterid());
        cv.put(GROUPID, chatRecord.getGroupid());
        cv.put(MSG, chatRecord.getMsg());
        cv.put(CREATETIME, chatRecord.getCreatetime());
        cv.put(AVATAR, chatRecord.getIconurl());
        cv.put(NICKNAME, chatRecord.getUsername());
        db.insert(TABLE_NAME, null, cv);
        db.close();
    }

    public void clearAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("delete from " + TABLE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Removes every message the user sent or received, in both directions, group rows included.
     */
    public void clearById(String userid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME + " where sender_id = ? or accetter_id = ?";
        try {
            db.execSQL(sqlStr, new Object[]{userid, userid});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * All three values must match exactly, so only messages in the senderid-to-accepterid
     * direction with that exact create_time string are removed.
     */
    public void clearByIdAndTime1(String senderid, String accepterid, String createtime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME +
                " where sender_id = ?"
                + " and accetter_id = ?"
                + " and create_time = ?";
        try {
            db.execSQL(sqlStr, new Object[]{senderid, accepterid, createtime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * The int ids are concatenated straight into the SQL text, which is logged before running.
     * Only messages from sendid to accepterid are removed, not replies in the other direction.
     */
    public void clearById1(int sendid, int accepterid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME
                + " where sender_id = " + sendid + " and accetter_id = " + accepterid;
        Log.e("sqlstr", sqlStr);
        try {
            db.execSQL(sqlStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Uses "or", so for (3, 5) it also deletes a message from 7 to 5 and one from 3 to 9.
     */
    public void clearById2(int sendid, int accepterid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME
                + " where sender_id = " + sendid + " or accetter_id = " + accepterid;
        Log.e("sqlstr", sqlStr);
        try {
            db.execSQL(sqlStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Removes all rows of one group, compared as text against the group_id column.
     */
    public void clearByQunId(String groupid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME + " where group_id = ?";
        try {
            db.execSQL(sqlStr, new Object[]{groupid});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void clearByQunIdAndTime(String groupid, String createtime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME + " where group_id = ? and create_time = ?";
        try {
            db.execSQL(sqlStr, new Object[]{groupid, createtime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Strictly earlier in string order: a row whose create_time equals time is kept.
     */
    public void clearBefore(String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME + " where create_time < ?";
        try {
            db.execSQL(sqlStr, new Object[]{time});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Strictly later in string order, so a row equal to time is kept.
     */
    public void clearAfter(String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME + " where create_time > ?";
        try {
            db.execSQL(sqlStr, new Object[]{time});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void clearByTime(String createtime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME + " where create_time = ?";
        try {
            db.execSQL(sqlStr, new Object[]{createtime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Runs the same delete as clearBefore, with the SQL text logged first.
     */
    public void clearEarlyTime(String createtime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME + " where create_time < ?";
        Log.e("sql", sqlStr);
        try {
            db.execSQL(sqlStr, new Object[]{createtime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * Both bounds are inclusive. If startTime sorts after endTime as a string, no row matches.
     */
    public void clearByTime(String startTime, String endTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sqlStr = "delete from " + TABLE_NAME + " where create_time >= ?"
                + " and create_time<= ?";
        try {
            db.execSQL(sqlStr, new Object[]{startTime, endTime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Deletes the row with the largest id, usually the most recent insert. On an empty table the
     * subquery yields null, so nothing is deleted.
     */
    public void deleteLastone() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String sql = "delete from "
                + TABLE_NAME
                + " where id = (select id from "
                + TABLE_NAME
                + " order by id desc limit 1)";
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /***
     * 查询
     */
    public List<ChatRecord> queryAll(int sendid, int accepterid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> chatRecords = new ArrayList<>();
        // Matches one direction only (sendid to accepterid), and there is no order by, so row
        // order is whatever SQLite returns.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where sender_id = " + sendid + " and accetter_id = " + accepterid, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Uses the five-value constructor, so avatar and nick_name are not read here.
            chatRecords.add(new ChatRecord(cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID))));
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return chatRecords;
    }

    public List<ChatRecord> queryAll0(int sendid, int accepterid, int index) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> chatRecords = new ArrayList<>();
        // Takes both directions of a private conversation, keeping only rows whose group_id is -1
        // or empty. Newest create_time string comes first, in pages of 10. For index 2 the clause
        // is "limit 20 , 10": skip 20 rows and return rows 21 to 30.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
                + " where ((sender_id = " + sendid + " and accetter_id = " + accepterid + ")  or  (" +
                " sender_id = " + accepterid + " and accetter_id = " + sendid + ")) and (group_id = -1 or group_id = '') order by create_time desc limit " + index * 10 + " , 10", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            chatRecords.add(new ChatRecord(cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID))));
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return chatRecords;
    }

    public List<ChatRecord> queryAll1(int groupid, int index) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> chatRecords = new ArrayList<>();
        // One group's messages, newest create_time first, paged the same way as queryAll0: index 0
        // gives rows 1 to 10.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
                + " where group_id = " + groupid + "  order by create_time desc "
                + " limit " + index * 10 + " , 10", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int senderid = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int accepterid = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String createtime = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String groupId = cursor.getString(cursor.getColumnIndex(GROUPID));
            String avatar = cursor.getString(cursor.getColumnIndex(AVATAR));
            String nickname = cursor.getString(cursor.getColumnIndex(NICKNAME));
            // The only query that reads avatar and nick_name back, through the seven-value
            // constructor. Each row's pair is also logged.
            ChatRecord chatRecord = new ChatRecord(senderid, accepterid, msg, createtime, groupId, avatar, nickname);
            Log.e("sql", avatar + nickname);
            chatRecords.add(chatRecord);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return chatRecords;
    }

    /***
     * 查询表中全部数据
     * @return List
     */
    public List<ChatRecord> queryAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> chatRecords = new ArrayList<>();
        // Every row of the table, mapped without avatar or nick_name.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            chatRecords.add(new ChatRecord(cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID))));
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return chatRecords;
    }

    /***
     * 分页查询
     */
    public List<ChatRecord> queryPart(int sendid, int accepterid, int skip, int take) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> chatRecords = new ArrayList<>();
        // Paging by explicit skip and take, one direction only. Skip 20, take 10 returns rows 21
        // to 30 in SQLite's return order, since there is no order by.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
                + " where sender_id = " + sendid + " and accetter_id = " + accepterid
                + " limit " + take + " offset " + skip, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            chatRecords.add(new ChatRecord(cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID))));
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return chatRecords;
    }

    public List<ChatRecord> queryPart0(int sendid, int accepterid, int skip, int take) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> chatRecords = new ArrayList<>();
        // Matches both directions of the pair but has no group_id filter, so group rows between
        // the two ids are included. Order is not fixed by the query.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
                + " where (sender_id = " + sendid + " and accetter_id = " + accepterid + ") or ("
                + " sender_id = " + accepterid + " and accetter_id = " + sendid
                + ") limit " + take + " offset " + skip, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            chatRecords.add(new ChatRecord(cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID))));
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return chatRecords;
    }

    /***
     * 群组聊天记录查询分页
     */
    public List<ChatRecord> queryPart1(int groupid, int skip, int limit) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> chatRecords = new ArrayList<>();
        // One group's rows with limit/offset paging and no order by. For example, skip 10, limit
        // 10 returns rows 11 to 20.
        Cursor cursor = db.rawQuery("select * from "
                + TABLE_NAME
                + " where group_id = " + groupid
                + " limit " + limit + " offset " + skip, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            chatRecords.add(new ChatRecord(cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID))));
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return chatRecords;
    }


}
