/*
 * Holds a MessageDao built from the master's config for one session.
 */
package valmelio.net.chat.model.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import valmelio.net.chat.model.Message;

/**
 * 一次数据库会话, 持有各表的 Dao
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig messageDaoConfig;
    private final MessageDao messageDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so each session gets its own identity scope; get returns null, and
        // the clone throws, if MessageDao was never registered.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);
        messageDao = new MessageDao(messageDaoConfig, this);
        // Maps Message to its DAO so the session's generic entity methods reach MessageDao.
        registerDao(Message.class, messageDao);
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }
}
