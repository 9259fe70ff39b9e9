/*
 * Entry to the chat message database. OpenHelper opens the file and creates the table on first
 * open, DaoMaster wraps the database and registers MessageDao's config, and newSession hands that
 * config to a DaoSession.
 */
package valmelio.net.chat.model.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 打开聊天消息库并建表, 由它开出 DaoSession
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Without this registration, DaoSession finds no config for MessageDao.
        registerDaoClass(MessageDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, loading the same row within one session yields the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 第一次打开时建表
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            MessageDao.createTable(db, false);
        }
    }
}
