/*
 * Converts between plain strings, bitmaps and Base64 text, always with Base64.DEFAULT, which wraps
 * the output with line breaks.
 */
package cn.calsaza.uikit.common.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ImageBase64Util {

    /**
     * 将String编码成Base64字符串
     */
    public static String encodeBase64(String data){
        // UTF-8 bytes keep the result independent of the platform charset. A null data throws
        // NullPointerException.
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * 将Base64字符串解码成图片对象
     */
    public static Bitmap decodeBitmap(String data){
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // Base64.decode throws IllegalArgumentException on malformed input. Bytes that do not form
        // a supported image make decodeByteArray return null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     *Bitmap图片对象转换成String
     */
    public static String encodeBitmapToBase64(Bitmap bitmap){

        String reslut = "";
        ByteArrayOutputStream byteArrayOutputStream = null;

        try{

            if(bitmap != null){
                byteArrayOutputStream = new ByteArrayOutputStream();

                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                byteArrayOutputStream.flush();

                byteArrayOutputStream.close();

                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect. A null bitmap leaves the result as the empty string.
                byte[] data = byteArrayOutputStream.toByteArray();

                reslut = Base64.encodeToString(data, Base64.DEFAULT);
            }

        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return reslut;
    }
}
