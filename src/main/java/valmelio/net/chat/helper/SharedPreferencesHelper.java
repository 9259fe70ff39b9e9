/*
 * Wraps one private SharedPreferences file, storing and reading values whose Java runtime type
 * chooses the typed accessor. A single Editor is obtained in the constructor and reused by every
 * write. Each write method ends with commit(), so changes are saved synchronously before it
 * returns.
 */
package valmelio.net.chat.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesHelper {

    private SharedPreferences sharedPreferences;
    /**
     * Shared by put, remove and clear; because each of them commits at once, no pending edits
     * carry over between calls.
     */
    private SharedPreferences.Editor editor;

    public SharedPreferencesHelper(Context context, String fileName) {
        this.sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }


    /**
     * 存储数据
     */
    public void put(String key, Object data){
        // Only String, Integer, Boolean, Float and Long values are stored. Any other value,
        // including null or a Double, matches no branch, and the commit then writes nothing.
        if (data instanceof String) {
            this.editor.putString(key, (String)data);
        } else if (data instanceof Integer) {
            this.editor.putInt(key, (Integer)data);
        } else if (data instanceof Boolean) {
            this.editor.putBoolean(key, (Boolean)data);
        } else if (data instanceof Float) {
            this.editor.putFloat(key, (Float)data);
        } else if (data instanceof Long) {
            this.editor.putLong(key, (Long)data);
        }
        this.editor.commit();
    }

    /**
     * 按默认值的类型读取数据
     */
    public Object getSharedPreference(String key, Object defaultObj) {
        // The default's runtime type selects the getter, so it must match the stored type: reading
        // a key stored as an Integer with default "" throws ClassCastException.
        if (defaultObj instanceof String) {
            return sharedPreferences.getString(key, (String)defaultObj);
        } else if (defaultObj instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer)defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean)defaultObj);
        } else if (defaultObj instanceof Float) {
            return sharedPreferences.getFloat(key, (Float)defaultObj);
        } else if (defaultObj instanceof Long) {
            return sharedPreferences.getLong(key, (Long)defaultObj);
        }
        // Reached for a null or unsupported default; returns the stored string, or null when the
        // key is absent.
        return sharedPreferences.getString(key, null);
    }

    /**
     * 移除某个key值已经对应的值
     */
    public void remove(String key) {
        this.editor.remove(key);
        this.editor.commit();
    }

    /**
     *清除所有数据
     */
    public void clear() {
        this.editor.clear();
        this.editor.commit();
    }

    /**
     * 查询某个key是否存在
     */
    public Boolean contain(String key){
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public Map<String, ?> getAll(){
        return sharedPreferences.getAll();
    }
}
