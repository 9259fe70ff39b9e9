/*
 * Creates and versions the rujiao.db SQLite file that DBChatDao reads and writes. onCreate builds
 * three tables: chatrecords, chatsessions and DbNotifDao's table. Schema changes are applied one
 * version at a time in onUpgrade.
 */
package valmelio.net.chat.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{
   //保存当前数据库版本，如果需要修改数据库的内部结构就将当前数据库版本加1
   public static final int DB_VERSION = 1;
   private static final String DB_NAME = "rujiao.db";
   public DBHelper(Context context){
      super(context, DB_NAME, null, DB_VERSION);
   }

   @Override
   public void onCreate(SQLiteDatabase db){
      db.execSQL(DBChatDao.SQL_CREATE_TABLE);
      db.execSQL("create table chatsessions(id integer primary key,sender_id integer,accetter_id integer,group_id varchar(50),msg varchar(50),create_time varchar(50),user_name varchar(50),readed varchar(50),icon_url varchar(50))");
      db.execSQL(DbNotifDao.SQL_CREATE_TABLE);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
      // Runs one step for each version from oldVersion up to newVersion minus 1. Going from 1 to 3
      // runs i=1, which adds store, then i=2, which has no step.
      for (int i = oldVersion; i < newVersion; i++) {
         if (i == 1) {
            upToDbVersion2(db);
         }
      }
   }



   //升级到数据库版本2，聊天表中添加字段
   public static void upToDbVersion2(SQLiteDatabase db) {
      String sql = "alter table " + DBChatDao.TABLE_NAME + " add column store varchar(5)";
      db.execSQL(sql);

   }
}
