/*
 * Static helpers shared across the app: toasts, dialogs, call and SMS intents, hashing, full-width
 * to half-width conversion, cache sizing and clearing, package and network queries, and flags kept
 * in the "hn_setting" preferences file. The toast methods share one static Toast, its last
 * inflated TextView and a lazily created Handler that posts a cancel after the requested delay, so
 * they must run on a thread with a Looper, normally the main thread. md5 reuses one static
 * StringBuilder, and isFastDoubleClick keeps the last clicked view and time between calls.
 * saveAdvUrl and consumeFirstRunFlag both work on the "advUrls" string set in that preferences
 * file.
 */
package cn.calsaza.function.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.AppRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    private static final boolean DEBUG = false;
    /**
     * Scratch buffer reused by md5, which clears it before each digest.
     */
    private static final StringBuilder hexBuilder = new StringBuilder();
    /**
     * Time of the previous click that isFastDoubleClick recorded, in milliseconds.
     */
    private static long lastClickTime;
    /**
     * Created by the first toast call on the calling thread's Looper, then used to post the
     * delayed cancel of every toast.
     */
    public static Handler handler;
    /**
     * TextView with id toast_text inside the most recently inflated toast layout.
     */
    private static TextView toastText;
    /**
     * The one Toast that all toast helpers share, so a new message replaces the one on screen
     * instead of queueing behind it.
     */
    public static Toast toast;
    /**
     * View passed to the previous isFastDoubleClick call; compared by identity, not equals.
     */
    private static View lastClickView;

    /**
     * Selects the digest algorithm in getFileDigest.
     */
    public enum TypeEnum {
        MD5, SHA1, SHA256
    }

    /**
     * The lazy pattern matches as soon as a '<' is later followed by a '>' on the same line, since
     * '.' does not cross line breaks, so find() returns at the first such pair.
     */
    public static boolean containsHtmlTag(String html) {
        Pattern pattern = Pattern.compile("<.*?>");
        Matcher matcher = pattern.matcher(html);
        return matcher.find();
    }

    /**
     * Returns true only when there is an active network and it reports connected; a null context
     * or no default network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context.getApplicationContext());
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Joins the permissions requested in the manifest into one bracketed, comma-separated string
     * and runs a substring search on it. This reads declarations only and says nothing about
     * runtime grants; a missing package or null list gives false.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        if (pm == null) {
            return false;
        }

        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo == null ? null : packageInfo.requestedPermissions;
            String deepToString = permissions == null ? "" : Arrays.deepToString(permissions);

            return deepToString.contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Adds newUrl to the "advUrls" set and returns true only if it was not stored yet; a null
     * context, a duplicate URL or a null set returns false without writing.
     */
    public static boolean saveAdvUrl(Context context, String newUrl) {
        if (context == null) {
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences("hn_setting", Context.MODE_PRIVATE);
        Set<String> advUrls = sp.getStringSet("advUrls", new HashSet<String>());

        if(advUrls == null || advUrls.contains(newUrl)) {
            return false;
        }
        // 复制一份，直接修改返回的集合不会被写入
        advUrls = new HashSet<>(advUrls);
        advUrls.add(newUrl);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees the new set.
        sp.edit().putStringSet("advUrls", advUrls).apply();
        return true;
    }

    private static void cancelToast(){
        if(toast != null){
            toast.cancel();
        }
    }

    private static void cancelToastLater(){
        if (toast != null)
            toast.cancel();
    }

    /**
     * Adapters that match the dialog click-listener signature; each one resolves the WebView's
     * JsResult.
     */
    private static  void confirmJsResult(final JsResult result, DialogInterface dialogInterface, int i) {
        result.confirm();
    }
    private static void cancelJsResult(final JsResult result, DialogInterface dialogInterface, int i) {
        result.cancel();
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the default charset, 32 chars long;
     * null or empty input and a missing algorithm both give "".
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(str.getBytes());
            //清空 StringBuilder
            hexBuilder.delete(0, hexBuilder.length());
            for (byte b : bs) {
                // Masking turns the signed byte into 0..255, e.g. byte -1 becomes 255 and then
                // "ff", where toHexString(-1) would give eight f's.
                int x = b & 0xFF;
                String s = Integer.toHexString(x);
                // Single-digit values get a leading zero so each byte is exactly two chars, e.g.
                // 10 gives "a" and then "0a".
                if (s.length() == 1) {
                    s = "0" + s;
                }
                hexBuilder.append(s);
            }
            return hexBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 以屏幕中间显示Toast(默认2000毫秒)
     *
     * @param content 显示内容
     */
    public static void showToast(Context context, String content) {
        // The negative offset moves the centered toast 50dp up.
        showToastWithGravity(context, content, Gravity.CENTER, -DensityUtil.dp2px(context, 50f), AppRes.layout.custom_toast);
    }

    /**
     * 以屏幕中间显示Toast(自定义时间)
     *
     * @param content 显示内容
     */
    public static void showToastWithDuration(Context context, String content, int duration) {
        showToastView(context, content, duration, Gravity.CENTER, -DensityUtil.dp2px(context, 50f), AppRes.layout.custom_toast);
    }

    /**
     * 以指定方式显示Toast(默认2000毫秒)
     *
     * @param content 显示内容
     * @param gravity Set the location at which the notification should appear on the screen.
     *                {@link Gravity}
     * @param yOffset Set vertical margin
     */
    public static void showToastWithGravity(Context context, String content, int gravity, int yOffset, @LayoutRes int layout) {
        // Fixes the display time at 2000 ms before the scheduled cancel.
        showToastView(context, content, 2000, gravity, yOffset, layout);
    }

    /**
     * 以指定方式显示Toast
     *
     * @param content  显示内容
     * @param duration 延时
     * @param gravity  Set the location at which the notification should appear on the screen.
     *                 {@link Gravity}
     * @param yOffset  Set vertical margin
     */
    public static void showToastView(Context context, String content, int duration, int gravity, int yOffset, @LayoutRes int layout) {

        if (handler == null) {
            handler = new Handler();
        }

        // Only on first creation is the window animation cleared, by reflection on the Toast's
        // internal "mTN" object and its "mParams" layout params. Later calls just swap in a fresh
        // view and gravity and keep the earlier setting.
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            // The layout must contain a TextView with id toast_text, or the setText below fails
            // with a null reference.
            View v = LayoutInflater.from(context).inflate(layout, null);
            toastText = v.findViewById(AppRes.id.toast_text);
            toastText.setText(content);
            toast.setView(v);
            toast.setGravity(gravity, 0, yOffset);
            try {
                // Reflection errors, such as a field that does not exist on this platform, are
                // caught and printed so the toast still shows with its default animation.
                Object mTN = CommonUtil.getFieldValue(toast, "mTN");
                if (mTN != null) {
                    Object mParams = CommonUtil.getFieldValue(mTN, "mParams");
                    if (mParams instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                        params.windowAnimations = 0;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            View v = LayoutInflater.from(context).inflate(layout, null);
            toastText = v.findViewById(AppRes.id.toast_text);
            toastText.setText(content);
            toast.setView(v);
            toast.setGravity(gravity, 0, yOffset);
        }

        // The cancel posted below hides the toast after duration ms, unless the system's own short
        // timeout has hidden it before then.
        toast.show();
        if (handler != null)
            handler.postDelayed(() -> cancelToast(), duration);
    }

    /**
     * 以指定方式显示Toast
     *
     * @param content  显示内容
     * @param duration 延时
     * @param gravity  Set the location at which the notification should appear on the screen.
     *                 {@link Gravity}
     * @param yOffset  Set vertical margin
     */
    public static void showToastWithAnimation(Context context, String content, int duration, int gravity, int yOffset, @LayoutRes int layout, @StyleRes int animationRes) {

        if (handler == null) {
            handler = new Handler();
        }

        // Unlike showToastView, every call re-inflates the view and reapplies the window
        // animation, so animationRes from the latest call always takes effect.
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        }

        View v = LayoutInflater.from(context).inflate(layout, null);
        toastText = v.findViewById(AppRes.id.toast_text);
        toastText.setText(content);
        toast.setView(v);
        toast.setGravity(gravity, 0, yOffset);
        try {
            Object mTN = CommonUtil.getFieldValue(toast, "mTN");
            if (mTN != null) {
                Object mParams = CommonUtil.getFieldValue(mTN, "mParams");
                if (mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = animationRes;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        toast.show();
        if (handler != null)
            handler.postDelayed(() -> cancelToastLater(), duration);
    }

    /**
     * Removes the decoration at index 0 and recurses until the count reaches zero, so the
     * recursion depth equals the number of decorations.
     */
    public static void removeAllItemDecorations(RecyclerView recyclerView) {
        if (recyclerView != null) {
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
                CommonUtil.removeAllItemDecorations(recyclerView);
            }
        }
    }

    /**
     * Opens the messaging app with an "smsto:" URI for the number and an empty body; nothing
     * happens for a null or destroyed activity.
     */
    public static void sendSms(Activity activity, String number) {
        if (activity != null && !activity.isDestroyed()) {
            Uri uri = Uri.parse("smsto:" + number);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.putExtra("sms_body", "");
            activity.startActivity(it);
            activity.overridePendingTransition(AppRes.anim.activity_enter, 0);
        }
    }

    /**
     * Shows a WebView JS alert or confirm: type 0 gives only OK, which confirms, and any other
     * type adds Cancel, which cancels the JsResult.
     */
    public static void showConfirmDialog(Context context,
                                         int type,
                                         String message,
                                         final JsResult result) {
        if (context == null) {
            return;
        }

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setMessage(message);
        b.setPositiveButton(android.R.string.ok,
                (dialogInterface, i) -> confirmJsResult(result, dialogInterface, i));
        if(type != 0) {
            b.setNegativeButton(android.R.string.cancel,
                    (dialogInterface, i) -> cancelJsResult(result, dialogInterface, i));
        }
        // Making the dialog non-cancelable stops back or outside taps from closing it, so the user
        // has to pick a button and the JsResult is always resolved.
        b.setCancelable(false);
        b.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        b.create().show();
    }

    /**
     * Has no buttons, so it depends on being cancelable to be closed.
     */
    public static void showMessageDialog(Context context, String title, String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(title);
        b.setMessage(message);
        b.setCancelable(true);
        b.create().show();
    }

    /**
     * 全角转换为半角
     */
    public static String normalizeWidth(String input) {
        // Changes the chars in place and returns a new String; a null input throws here.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {    // 空格
                c[i] = (char) 32;
                continue;
            }
            // Chars 65281..65374 are shifted down by 65248 into ASCII 33..126, e.g. full-width 'Ａ'
            // (65313) becomes 'A' (65).
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


    /**
     * Reuses the shared toast and only replaces its text, so fast successive updates overwrite one
     * toast instead of stacking; null context or empty message does nothing.
     */
    public static void showUpdatingToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)){
            return;
        }

        if (toast == null){
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }else {
            toast.setText(msg);
        }

        toast.show();
    }

    /**
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission; dialPhone only
     * opens the dialer.
     */
    public static void callPhone(Activity activity, String number) {
        if (activity != null && !activity.isDestroyed()) {
            Uri uri = Uri.parse("tel:" + number);
            Intent it = new Intent(Intent.ACTION_CALL, uri);
            activity.startActivity(it);
            activity.overridePendingTransition(AppRes.anim.activity_enter, 0);
        }
    }

    /**
     * Deletes every entry under the app's cache directory through FileUtils.deleteDirectory; any
     * exception, such as a null listing, is printed and the rest is skipped.
     */
    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        try {
            File dir = context.getCacheDir();
            File[] files = dir.listFiles();
            for (File file : files) {
                FileUtils.deleteDirectory(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same full-width shift as normalizeWidth, but it leaves the ideographic space (12288)
     * unchanged and returns null for null input.
     */
    public static String toHalfWidth(String source) {
        if (source == null) {
            return null;
        }
        char[] input = source.toCharArray();
        StringBuilder output = new StringBuilder();
        for (char c : input) {
            if (c >= 65281 && c <= 65374)
                c -= 65248;
            output.append(c);
        }
        return output.toString();
    }

    public static String getPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        return context.getApplicationInfo().loadLabel(pm).toString();
    }

    /**
     * Slides an 11-char window across the text and returns the first window that matches the
     * pattern, e.g. "call 13812345678 now" matches at index 5 and returns "13812345678"; text
     * shorter than 11 chars gives null.
     */
    public static String extractPhoneNumber(String text) {
        //电话验证
        Pattern pPhone = Pattern
                .compile("^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147,145))\\d{8}$");
        int length = text.length();
        if (length < 11) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            // Stops once fewer than 11 chars are left, since no full window fits.
            if (i + 11 > length) {
                return null;
            }
            String substring = text.substring(i, i + 11);
            Matcher m = pPhone.matcher(substring);
            if (m.find()) {
                return substring;
            }
        }
        return null;
    }

    /**
     * 获取反射的成员的值
     */
    public static Object getFieldValue(Object target, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = target.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(target);
        }
        return null;
    }

    /**
     * 获取文件签名
     */
    public static String getFileDigest(File file, TypeEnum typeEnum) {
        String algorithm = "";
        switch (typeEnum) {
            case MD5:
                algorithm = "MD5";
                break;
            case SHA1:
                algorithm = "SHA-1";
                break;
            case SHA256:
                algorithm = "SHA-256";
                break;
        }
        MessageDigest digest = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        InputStream in;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.i("getFileSignature, Exception while getting FileInputStream");
            return null;
        }
        try {
            // Reads in 8192-byte chunks and feeds only the bytes actually read into the digest.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            byte[] signature = digest.digest();
            // Signum 1 makes the digest bytes a positive number, so the hex string never has a
            // minus sign.
            BigInteger bigInt = new BigInteger(1, signature);
            // toString(16) drops leading zeros, e.g. a digest starting with byte 0x0f gives 31
            // digits for MD5, which the padding below brings back to 32.
            String output = bigInt.toString(16);
            // Fill to 32 chars
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            e.printStackTrace();
            Logger.i("getFileSignature, Unable to process file for ");
            return null;
        } finally {
            // Runs after both success and a read error, so the stream is closed in either case.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.i("getFileSignature, Exception on closing inputstream:");
            }
        }
    }

    /**
     * Adds up file lengths recursively through subdirectories. If listFiles gives null, as for a
     * plain file or unreadable folder, the exception is caught and the sum so far is returned.
     */
    public static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aList : fileList) {
                size = aList.isDirectory() ? size + getFolderSize(aList) : size + aList.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Converts bytes to megabytes rounded half-up to two places, e.g. 1572864 bytes gives 1.5 and
     * then "1.50"; going through Double.toString avoids the long binary expansion that
     * BigDecimal(double) would keep.
     */
    public static String formatMegabytes(double length) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(length / 1024d / 1024d));
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toPlainString();
    }

    public static CharSequence htmlToText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Drops the first "<p>", turns each later "<p>" into "<br>" and removes every "</p>", e.g.
        // "<p>a</p><p>b</p>" becomes "a<br>b", which avoids the extra paragraph spacing fromHtml
        // would add.
        String newHtml = html.replaceFirst("<p>", "")
                .replaceAll("<p>", "<br>")
                .replaceAll("</p>", "");
        return Html.fromHtml(newHtml, Html.FROM_HTML_MODE_LEGACY, null, null);
    }

    /**
     * Returns the first non-loopback IPv4 address found across all interfaces in enumeration
     * order, or null when there is none or listing fails.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress mInetAddress = enumIpAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress() && mInetAddress instanceof Inet4Address) {
                        return mInetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }

        Context applicationContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Formats the cache directory size in megabytes; a null context gives "" and an error gives
     * "0".
     */
    public static String getCacheSize(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return formatMegabytes(getFolderSize(context.getCacheDir()));

        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Returns "" for a null context or when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void dialPhone(Activity activity, String number) {
        if (activity != null && !activity.isDestroyed()) {
            Uri uri = Uri.parse("tel:" + number);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(it);
            activity.overridePendingTransition(AppRes.anim.activity_enter, 0);
        }
    }

    /**
     * 判断手机是否安装指定包名的app
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageList = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageList.add(packName);
            }
        }
        return packageList.contains(packageName);
    }

    /**
     * Compares the fully qualified class name of the top activity in the most recent task with
     * cls.getName(); a null cls compares against "" and so gives false.
     */
    public static boolean isTopActivity(Context context, Class cls) {
        if (context == null) {
            return false;
        }

        boolean isTopActivity = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return isTopActivity;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        String cmpNameTemp = runningTaskInfo.get(0).topActivity.getClassName();

        String classTopActivity = cls == null ? "" : cls.getName();
        if (cmpNameTemp.equals(classTopActivity)) {
            isTopActivity = true;
        }
        return isTopActivity;
    }

    /**
     * 是否快速双击
     */
    public static boolean isFastDoubleClick(View view) {
        long time = System.currentTimeMillis();

        if (CommonUtil.lastClickView == null) {
            CommonUtil.lastClickView = view;
            lastClickTime = time;
            return false;
        }
        // A different view resets the pair, so switching between two buttons is never treated as a
        // double click.
        if (CommonUtil.lastClickView != view) {
            CommonUtil.lastClickView = view;
            lastClickTime = time;
            return false;
        }

        CommonUtil.lastClickView = view;

        long timeD = time - lastClickTime;
        if (timeD > 1000) {
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }

    public static void disableOverScroll(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public static void disableNestedScroll(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * 验证是否是debug模式
     */
    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit that comes from the manifest's debuggable setting.
        boolean debuggable = 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        return debuggable;
    }

    /**
     * 取出是否首次定位
     */
    public static boolean consumeLocateFlag(Context context) {
        if (context == null) {
            return false;
        }

        boolean locate = false;
        SharedPreferences sp = context.getSharedPreferences("hn_setting", Context.MODE_PRIVATE);
        locate = sp.getBoolean("LOCATE", true);
        if (locate) {
            sp.edit().putBoolean("LOCATE", false).apply();
        }
        return locate;
    }

    /**
     * 取出是否首次使用
     */
    public static boolean consumeFirstRunFlag(Context context) {
        if (context == null) {
            return false;
        }

        boolean first = false;
        SharedPreferences sp = context.getSharedPreferences("hn_setting", Context.MODE_PRIVATE);
        first = sp.getBoolean("FIRST", true);
        if (first) {
            Set<String> advUrls = new java.util.HashSet<>();
            sp.edit().putStringSet("advUrls", advUrls).apply();
            sp.edit().putBoolean("FIRST", false).apply();
        }

        return first;
    }
}
