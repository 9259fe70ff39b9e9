/*
 * Maps Message objects to and from the SQLite table MESSAGE through greenDAO's AbstractDao, keyed
 * by the Long id stored in the _id column. The Properties ordinals, the column order in
 * createTable, the bind indices in both bindValues overloads and the cursor offsets in readKey and
 * both readEntity methods all describe one layout: a field with ordinal n is bound at index n+1
 * and read at offset+n. On insert, bindValues fills a statement, SQLite assigns the rowid when id
 * is null, and updateKeyAfterInsert writes it back into the entity. Adding, removing or reordering
 * a field means changing every one of these places together.
 */
package valmelio.net.chat.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import valmelio.net.chat.model.Message;

public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Must stay equal to the quoted table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the row; it must equal the column's place
         * in createTable and the cursor offset used in readEntity.
         */
        public final static Property ContentType = new Property(0, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ChatTime = new Property(1, String.class, "chatTime", false, "CHAT_TIME");
        public final static Property IsShowTime = new Property(2, boolean.class, "isShowTime", false, "IS_SHOW_TIME");
        /**
         * Id is the only property flagged as primary key, so the row key lives at ordinal 3:
         * readKey reads it at offset+3 and the binders put it at index 4.
         */
        public final static Property Id = new Property(3, Long.class, "id", true, "_id");
        public final static Property Msg_type = new Property(4, int.class, "msg_type", false, "MSG_TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property SenderId = new Property(6, String.class, "senderId", false, "SENDER_ID");
        public final static Property SenderName = new Property(7, String.class, "senderName", false, "SENDER_NAME");
        public final static Property SenderAvatar = new Property(8, String.class, "senderAvatar", false, "SENDER_AVATAR");
        public final static Property ReceiverId = new Property(9, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property ReceiverName = new Property(10, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property ReceiverAvatar = new Property(11, String.class, "receiverAvatar", false, "RECEIVER_AVATAR");
        public final static Property ServerUrl = new Property(12, String.class, "serverUrl", false, "SERVER_URL");
        public final static Property IsRead = new Property(13, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsSend = new Property(14, int.class, "isSend", false, "IS_SEND");
        public final static Property Timestamp = new Property(15, String.class, "timestamp", false, "TIMESTAMP");
        public final static Property MessageType = new Property(16, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Log_number = new Property(17, String.class, "log_number", false, "LOG_NUMBER");
        public final static Property CurrentUserId = new Property(18, String.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property MessageTime = new Property(19, String.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property SendState = new Property(20, int.class, "sendState", false, "SEND_STATE");
        public final static Property IsVoiceRead = new Property(21, boolean.class, "isVoiceRead", false, "IS_VOICE_READ");

    }


    /**
     * Builds the DAO from table metadata alone, with no session attached.
     */
    public MessageDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same, but also hands the session to the base class.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "MESSAGE", so
        // running it against a database that already has the table does nothing instead of
        // failing; with false it fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order. Exactly the primitive int and boolean fields are
        // NOT NULL, which matches bindValues binding them without a null check, while text columns
        // and _id accept NULL. INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite pick a fresh rowid
        // that is never reused when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 0: contentType
                "\"CHAT_TIME\" TEXT," + // 1: chatTime
                "\"IS_SHOW_TIME\" INTEGER NOT NULL ," + // 2: isShowTime
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 3: id
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 4: msg_type
                "\"CONTENT\" TEXT," + // 5: content
                "\"SENDER_ID\" TEXT," + // 6: senderId
                "\"SENDER_NAME\" TEXT," + // 7: senderName
                "\"SENDER_AVATAR\" TEXT," + // 8: senderAvatar
                "\"RECEIVER_ID\" TEXT," + // 9: receiverId
                "\"RECEIVER_NAME\" TEXT," + // 10: receiverName
                "\"RECEIVER_AVATAR\" TEXT," + // 11: receiverAvatar
                "\"SERVER_URL\" TEXT," + // 12: serverUrl
                "\"IS_READ\" INTEGER NOT NULL ," + // 13: isRead
                "\"IS_SEND\" INTEGER NOT NULL ," + // 14: isSend
                "\"TIMESTAMP\" TEXT," + // 15: timestamp
                "\"MESSAGE_TYPE\" TEXT," + // 16: messageType
                "\"LOG_NUMBER\" TEXT," + // 17: log_number
                "\"CURRENT_USER_ID\" TEXT," + // 18: currentUserId
                "\"MESSAGE_TIME\" TEXT," + // 19: messageTime
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 20: sendState
                "\"IS_VOICE_READ\" INTEGER NOT NULL );"); // 21: isVoiceRead
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS "MESSAGE", so a missing
        // table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Binds through greenDAO's statement abstraction; the SQLiteStatement overload below does
     * exactly the same work, so a change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Statements are reused from one entity to the next, and an unbound parameter is NULL;
        // clearing first keeps a null field from inheriting the value bound for the previous
        // entity.
        stmt.clearBindings();
        // SQLite parameters count from 1, so each index is the ordinal plus one: contentType,
        // ordinal 0, goes to index 1.
        stmt.bindLong(1, entity.getContentType());

        String chatTime = entity.getChatTime();
        if (chatTime != null) {
            stmt.bindString(2, chatTime);
        }
        // Booleans are stored as 1 or 0 in an INTEGER NOT NULL column; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(3, entity.getIsShowTime() ? 1L : 0L);

        // A null id is left unbound, so _id receives NULL and SQLite generates the rowid on
        // insert; a non-null id is written as given and picks that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
        stmt.bindLong(5, entity.getMsg_type());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(7, senderId);
        }

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(8, senderName);
        }

        String senderAvatar = entity.getSenderAvatar();
        if (senderAvatar != null) {
            stmt.bindString(9, senderAvatar);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(10, receiverId);
        }

        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(11, receiverName);
        }

        String receiverAvatar = entity.getReceiverAvatar();
        if (receiverAvatar != null) {
            stmt.bindString(12, receiverAvatar);
        }

        String serverUrl = entity.getServerUrl();
        if (serverUrl != null) {
            stmt.bindString(13, serverUrl);
        }
        stmt.bindLong(14, entity.getIsRead() ? 1L : 0L);
        // isSend and sendState are ints bound unchanged, so their meaning is decided by the
        // Message code, not here.
        stmt.bindLong(15, entity.getIsSend());

        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(16, timestamp);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(17, messageType);
        }

        String log_number = entity.getLog_number();
        if (log_number != null) {
            stmt.bindString(18, log_number);
        }

        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(19, currentUserId);
        }

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(20, messageTime);
        }
        stmt.bindLong(21, entity.getSendState());
        // The last index, 22, belongs to ordinal 21, the twenty-second column.
        stmt.bindLong(22, entity.getIsVoiceRead() ? 1L : 0L);
    }

    /**
     * Identical bindings for the Android SQLiteStatement type, with the same indices, null
     * handling and 1/0 booleans as the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getContentType());

        String chatTime = entity.getChatTime();
        if (chatTime != null) {
            stmt.bindString(2, chatTime);
        }
        stmt.bindLong(3, entity.getIsShowTime() ? 1L : 0L);

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
        stmt.bindLong(5, entity.getMsg_type());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(7, senderId);
        }

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(8, senderName);
        }

        String senderAvatar = entity.getSenderAvatar();
        if (senderAvatar != null) {
            stmt.bindString(9, senderAvatar);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(10, receiverId);
        }

        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(11, receiverName);
        }

        String receiverAvatar = entity.getReceiverAvatar();
        if (receiverAvatar != null) {
            stmt.bindString(12, receiverAvatar);
        }

        String serverUrl = entity.getServerUrl();
        if (serverUrl != null) {
            stmt.bindString(13, serverUrl);
        }
        stmt.bindLong(14, entity.getIsRead() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsSend());

        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(16, timestamp);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(17, messageType);
        }

        String log_number = entity.getLog_number();
        if (log_number != null) {
            stmt.bindString(18, log_number);
        }

        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(19, currentUserId);
        }

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(20, messageTime);
        }
        stmt.bindLong(21, entity.getSendState());
        stmt.bindLong(22, entity.getIsVoiceRead() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at offset+3, returning null when that column holds NULL.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, and the constructor
        // arguments follow ordinal order. Text columns and id are checked with isNull so a stored
        // NULL stays null rather than becoming a value; the NOT NULL integer columns are read
        // directly, and each of the three boolean columns is true for any non-zero value.
        Message entity = new Message(
                cursor.getInt(offset + 0), // contentType
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatTime
                cursor.getShort(offset + 2) != 0, // isShowTime
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // id
                cursor.getInt(offset + 4), // msg_type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // senderId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // senderName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // senderAvatar
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // receiverId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // receiverName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // receiverAvatar
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serverUrl
                cursor.getShort(offset + 13) != 0, // isRead
                cursor.getInt(offset + 14), // isSend
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // timestamp
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // messageType
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // log_number
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // currentUserId
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // messageTime
                cursor.getInt(offset + 20), // sendState
                cursor.getShort(offset + 21) != 0 // isVoiceRead
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Refills an existing instance in place, overwriting all 22 fields including id with the
        // row's values, using the same offsets and null rules as the constructing readEntity.
        entity.setContentType(cursor.getInt(offset + 0));
        entity.setChatTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsShowTime(cursor.getShort(offset + 2) != 0);
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMsg_type(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSenderId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSenderName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSenderAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceiverId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReceiverName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReceiverAvatar(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServerUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsRead(cursor.getShort(offset + 13) != 0);
        entity.setIsSend(cursor.getInt(offset + 14));
        entity.setTimestamp(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMessageType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLog_number(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCurrentUserId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMessageTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSendState(cursor.getInt(offset + 20));
        entity.setIsVoiceRead(cursor.getShort(offset + 21) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so a later update or delete of the
        // same object targets that row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Message entity) {
        // A null entity yields a null key instead of a method call on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Message entity) {
        // True once the id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be changed after insert
        // through update calls.
        return true;
    }

}
