/*
 * Stores any Serializable object in SharedPreferences by Java-serializing it to bytes and saving
 * them as an uppercase hex string. loadObject reverses the steps with hexToBytes and
 * ObjectInputStream. A value can be read back only with the same prefsName and key it was saved
 * under, and failures show up only as a log line and a null or missing value.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PrefsObjectStore {

    /**
     * Each pass consumes two characters, with i advancing once in the body and once in the header,
     * so bytes[i/2] uses the index of the second character. For example, "0aFF" upper-cases to
     * "0AFF" and gives {0x0A, (byte) 0xFF}. An odd length or any non-hex character returns null.
     */
    public static byte[] hexToBytes(String hex){
        hex = hex.toUpperCase().trim();
        if(hex.length() % 2 != 0){
            return null;
        }
        byte[] bytes = new byte[hex.length()/2];
        for(int i = 0; i < hex.length(); i++){
            int c = hex.charAt(i);
            // For letters, subtracting 'A' - 10 maps 'A'..'F' to 10..15.
            if (c >= '0' && c <= '9') c -= '0';
            else if (c >= 'A' && c <= 'F') c -= 'A' - 10; //字母
            else return null;
            int n = c * 16;
            c = hex.charAt(++i);
            if (c >= '0' && c <= '9') c -= '0';
            else if (c >= 'A' && c <= 'F') c -= 'A' - 10; //字母
            else return null;
            n += c;
            bytes[i/2] = (byte) n;
        }
        return bytes;
    }
    /**
     * Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than "ffffffff".
     * Single digits get a leading 0, so {10, -1} gives "0AFF". null stays null, and an empty array
     * gives "".
     */
    public static String bytesToHex(byte[] bs){
        if(bs == null) return null;
        if(bs.length == 0) return "";

        StringBuilder s = new StringBuilder(bs.length);
        byte b;
        for(int i=0; i < bs.length; i++){
            b = bs[i];
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() < 2) {
                s.append(0);
            }
            s.append(hex.toUpperCase());
        }
        return s.toString();
    }

    /**
     * The object must be Serializable; otherwise writeObject throws NotSerializableException, an
     * IOException, and nothing is stored. apply makes the value readable at once but writes it to
     * disk asynchronously.
     */
    public static void saveObject(String prefsName, Context context, String key, Object object){
        try {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(object);
            byte[] bt = bo.toByteArray();

            String str = bytesToHex(bt);

            editor.putString(key, str);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.v("保存obj失败");
        }
    }

    /**
     * Returns null when the key is absent, its value is empty, or decoding throws IOException or
     * ClassNotFoundException; the caller has to cast the result.
     */
    public Object loadObject(String prefsName, Context context, String key){
        try {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            if(sp.contains(key)){
                String string = sp.getString(key, "");
                if(TextUtils.isEmpty(string)){
                    return null;
                }else {
                    //将16进制的string转为Byte数组
                    byte[] out = hexToBytes(string);
                    ByteArrayInputStream bi = new ByteArrayInputStream(out);
                    ObjectInputStream oi = new ObjectInputStream(bi);
                    return oi.readObject();
                }
            }

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }
}
