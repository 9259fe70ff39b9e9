/*
 * Stores chat messages in the chatrecords SQLite table and reads them back as ChatRecord lists,
 * both for one-to-one conversations between two user ids and for group chats keyed by group id. A
 * single lazily created instance holds one DBHelper built from the application context, and
 * DBHelper creates the table from SQL_CREATE_TABLE. Every method opens its own database handle and
 * closes it before returning, so no connection is kept between calls. Deletes filter by user,
 * pair, group, time or time range. Reads return whole sets, ten-row pages ordered newest first, or
 * offset/limit slices.
 */
package com.example.administrator.parentproject.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.administrator.parentproject.app.MyApplication;
import valmelio.net.chat.model.ChatRecord;

import java.util.ArrayList;
import java.util.List;

public class DBChatDao {

    /**
     * Shared with DBHelper, which creates this table and alters it during upgrade.
     */
    public static final String TABLE_NAME = "chatrecords";

    private static final String ID = "id";
    private static final String SENDERID = "sender_id";
    /**
     * The spelling accetter_id is what the table and the literal column names in queryAll0 use, so
     * changing it here alone would break that query.
     */
    private static final String ACCEPTERID = "accetter_id";
    private static final String GROUPID = "group_id";
    private static final String MSG = "msg";
    private static final String AVATAR = "avatar";
    private static final String NICKNAME = "nick_name";
    /**
     * Times are stored as text, so every time comparison below is a string comparison. It matches
     * chronological order only for a fixed-width format: for example, the text 9 sorts after 10.
     */
    private static final String CREATETIME = "create_time";

    /**
     * The id column is an integer primary key, so SQLite fills it in when insert leaves it out.
     * deleteLastone relies on the largest id normally being the newest insert.
     */
    public static final String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "(" +
            "id" + " integer primary key," +
            SENDERID + " integer," +
            ACCEPTERID + " integer," +
            GROUPID + " varchar(50)," +
            MSG + " varchar(50)," +
            AVATAR + " varchar(50)," +
            NICKNAME + " varchar(50)," +
            CREATETIME + " varchar(50)" + ")";

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM runs that
     * initialisation once, so every caller gets the same DAO.
     */
    private static class InnerDB {
        private static DBChatDao instance = new DBChatDao();
    }

    public static DBChatDao getInstance() {
        return InnerDB.instance;
    }

    private DBHelper dbHelper;

    /**
     * MyApplication must have its context available before the first getInstance call.
     */
    private DBChatDao() {
        dbHelper = new DBHelper(MyApplication.getContextObject());
    }

    /**
     * Leaves id out so that SQLite assigns it. Avatar and nickname are stored here but read back
     * only by queryAll1.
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
            String sql = "delete from " + TABLE_NAME;
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Removes every row in which the id is either the sender or the accepter, so group rows
     * involving that user go too. The same value is bound to both placeholders.
     */
    public void clearById(String senderid) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + SENDERID + " = ? or " + ACCEPTERID + " = ?";
        try {
            db.execSQL(sql, new Object[]{senderid, senderid});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Deletes only the message sent from senderId to accepterId at exactly that time. The reverse
     * direction is untouched.
     */
    public void clearByIdAndTime1(String senderId, String accepterId, String createTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + SENDERID + " = ? and " + ACCEPTERID + " = ? and " + CREATETIME + " = ?";
        try {
            db.execSQL(sql, new Object[]{senderId, accepterId, createTime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Works in one direction only, on messages from senderid to accepterid. The ints are written
     * into the SQL text, which the log line then shows.
     */
    public void clearById1(int senderid, int accepterid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + SENDERID + " = " + senderid + " and " + ACCEPTERID + " = " + accepterid;
        Log.e("sqlstr", sql);
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Uses or, unlike clearById1. With 5 and 8 it deletes every row sent by 5 and every row
     * received by 8, whoever the other party is.
     */
    public void clearById2(int senderid, int accepterid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + SENDERID + " = " + senderid + " or " + ACCEPTERID + " = " + accepterid;
        Log.e("sqlstr", sql);
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

    }

    /**
     * Deletes all messages of one group by an exact match on group_id.
     */
    public void clearByQunId(String qunid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + GROUPID + " = ?";
        try {
            db.execSQL(sql, new Object[]{qunid});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void clearByQunIdAndTime(String qunid, String createTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + GROUPID + " = ? and " + CREATETIME + " = ?";
        try {
            db.execSQL(sql, new Object[]{qunid, createTime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Matches times strictly earlier than createTime, so a row whose time equals it is kept.
     * clearEarlyTime runs the same statement and also logs it.
     */
    public void clearBefore(String createTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + CREATETIME + " < ?";
        try {
            db.execSQL(sql, new Object[]{createTime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Matches strictly later times; rows with an equal time are kept.
     */
    public void clearAfter(String createTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + CREATETIME + " > ?";
        try {
            db.execSQL(sql, new Object[]{createTime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Deletes exact time matches across all conversations and groups.
     */
    public void clearByTime(String createTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + CREATETIME + " = ?";
        try {
            db.execSQL(sql, new Object[]{createTime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void clearEarlyTime(String createTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + CREATETIME + " < ?";
        Log.e("sql", sql);
        try {
            db.execSQL(sql, new Object[]{createTime});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Both bounds are inclusive. If createTime is greater than createTime1, nothing matches and
     * nothing is deleted.
     */
    public void clearByTime(String createTime, String createTime1) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + CREATETIME + " >= ? and " + CREATETIME + " <= ?";
        try {
            db.execSQL(sql, new Object[]{createTime, createTime1});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Reads one direction of a conversation with no ordering clause, so rows come in whatever
     * order SQLite returns. Avatar and nickname are not read; the five-argument constructor is
     * used instead.
     */
    public List<ChatRecord> queryAll(int senderid, int accepterid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<ChatRecord> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + SENDERID + " = " + senderid + " and " + ACCEPTERID + " = " + accepterid, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int sender_id = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int accetter_id = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String create_time = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String group_id = cursor.getString(cursor.getColumnIndex(GROUPID));
            ChatRecord chatRecord = new ChatRecord(sender_id, accetter_id, msg, create_time, group_id);
            list.add(chatRecord);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return list;
    }

    /**
     * Returns page pageNum of a private conversation in both directions, newest first, ten rows
     * per page. Rows whose group id is anything but -1 or empty are left out. SQLite reads limit a
     * , b as skip a and take b, so pageNum 2 gives limit 20 , 10, which is rows 21 to 30.
     */
    public List<ChatRecord> queryAll0(int senderid, int accepterid, int pageNum) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<ChatRecord> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where ((sender_id = " + senderid + " and accetter_id = " + accepterid + ") " +
                " or " +
                " ( sender_id = " + accepterid + " and accetter_id = " + senderid + ")) and (group_id = -1 or group_id = '') order by create_time desc limit " + pageNum * 10 + " , 10", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int sender_id = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int accetter_id = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String create_time = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String group_id = cursor.getString(cursor.getColumnIndex(GROUPID));
            ChatRecord chatRecord = new ChatRecord(sender_id, accetter_id, msg, create_time, group_id);
            list.add(chatRecord);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return list;
    }

    /**
     * Returns a page of one group's messages, newest first, ten per page as in queryAll0. Unlike
     * the other readers, it also loads avatar and nickname and passes them to the seven-argument
     * constructor.
     */
    public List<ChatRecord> queryAll1(int groupid, int pageNum) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<ChatRecord> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + GROUPID + " = " + groupid + "  order by create_time desc  limit " + pageNum * 10 + " , 10", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int sender_id = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int accetter_id = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String create_time = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String group_id = cursor.getString(cursor.getColumnIndex(GROUPID));
            String icon_url = cursor.getString(cursor.getColumnIndex(AVATAR));
            String user_name = cursor.getString(cursor.getColumnIndex(NICKNAME));
            ChatRecord chatRecord = new ChatRecord(sender_id, accetter_id, msg, create_time, group_id, icon_url, user_name);
            Log.e("sql", icon_url + user_name);
            list.add(chatRecord);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return list;
    }

    /**
     * Returns every row of the table, unfiltered and in no set order.
     */
    public List<ChatRecord> queryAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<ChatRecord> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int sender_id = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int accetter_id = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String create_time = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String group_id = cursor.getString(cursor.getColumnIndex(GROUPID));
            ChatRecord chatRecord = new ChatRecord(sender_id, accetter_id, msg, create_time, group_id);
            list.add(chatRecord);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return list;
    }

    /**
     * Returns an offset/limit slice of one direction, without ordering. Offset 20 with limit 10
     * skips 20 matching rows and returns up to 10.
     */
    public List<ChatRecord> queryPart(int senderid, int accepterid, int offset, int limit) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<ChatRecord> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + SENDERID + " = " + senderid + " and " + ACCEPTERID + " = " + accepterid + " limit " + limit + " offset " + offset, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int sender_id = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int accetter_id = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String create_time = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String group_id = cursor.getString(cursor.getColumnIndex(GROUPID));
            ChatRecord chatRecord = new ChatRecord(sender_id, accetter_id, msg, create_time, group_id);
            list.add(chatRecord);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return list;
    }

    /**
     * Returns the same slice as queryPart, but over both directions between the pair.
     */
    public List<ChatRecord> queryPart0(int senderid, int accepterid, int offset, int limit) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<ChatRecord> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where (" + SENDERID + " = " + senderid + " and " + ACCEPTERID + " = " + accepterid + ") or" +
                " ( " + SENDERID + " = " + accepterid + " and " + ACCEPTERID + " = " + senderid + ")" +
                " limit " + limit + " offset " + offset, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int sender_id = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int accetter_id = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String create_time = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String group_id = cursor.getString(cursor.getColumnIndex(GROUPID));
            ChatRecord chatRecord = new ChatRecord(sender_id, accetter_id, msg, create_time, group_id);
            list.add(chatRecord);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return list;
    }

    /**
     * Returns a slice of a group's messages, without the newest-first order that queryAll1
     * applies.
     */
    public List<ChatRecord> queryPart1(int groupid, int offset, int limit) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<ChatRecord> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + GROUPID + " = " + groupid + " limit " + limit + " offset " + offset, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int sender_id = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int accetter_id = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String create_time = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String group_id = cursor.getString(cursor.getColumnIndex(GROUPID));
            ChatRecord chatRecord = new ChatRecord(sender_id, accetter_id, msg, create_time, group_id);
            list.add(chatRecord);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return list;
    }


    /**
     * Deletes the row with the largest id, normally the latest insert. On an empty table the
     * subquery yields null, no id equals null, and nothing is deleted.
     */
    public void deleteLastone() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where " + ID + " = (select " + ID + " from " + TABLE_NAME + " order by id desc limit 1)";
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

}
