/*
 * Lazily opens chat_message.db once and stores single messages through the shared MessageDao.
 */
package valmelio.net.chat.util;

import com.valmelio.net.library.util.Utils;

import valmelio.net.chat.model.Message;
import valmelio.net.chat.model.greendao.DaoMaster;
import valmelio.net.chat.model.greendao.MessageDao;

/**
 * 聊天消息库 (greenDAO) 的入口
 */
public class GreenDaoDbHelper {
    private static MessageDao messageDao;

    /**
     * synchronized so that concurrent first callers open the database only once; Utils.init must
     * have run before the first call.
     */
    private static synchronized MessageDao getMessageDao() {
        if (messageDao == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(Utils.getApp(), "chat_message.db");
            messageDao = new DaoMaster(helper.getWritableDb()).newSession().getMessageDao();
        }
        return messageDao;
    }

    /**
     * 存一条消息, 返回它的行号
     */
    public static long insertMsg(int contentType, String chatTime, String content, String senderId, String senderName,
                                 String senderAvatar, String receiverId, String receiverName, String receiverAvatar,
                                 int isSend) {
        // Fields the caller does not pass get defaults: a null id, zeros, false flags, empty
        // strings, the current millis as timestamp, receiverId as currentUserId and chatTime as
        // messageTime.
        Message message = new Message(contentType, chatTime, false, null, 0, content, senderId, senderName,
                senderAvatar, receiverId, receiverName, receiverAvatar, "", false, isSend,
                String.valueOf(System.currentTimeMillis()), "", "", receiverId, chatTime, 0, false);
        return getMessageDao().insert(message);
    }
}
