/*
 * Static helpers shared across the app: dp and screen-size conversions, a global click throttle,
 * count, duration and timestamp formatting, image and link helpers, storage paths and keyword
 * colouring. Most of them read app-wide state through MyApplication (context, station settings,
 * fixed categories) instead of taking it as arguments, so they assume the application is already
 * initialised. Images are shown through ImageLoader. jumpTo hands links to WebViewBackActivity and
 * marks in-site H5 pages by a prefix check against ServerInfo's h5 addresses.
 */
package com.cylario.software.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cylario.software.MyApplication;
import com.cylario.software.activity.WebViewBackActivity;
import com.cylario.software.entity.FixedCategories;
import com.cylario.software.entity.Station;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /** 上次有效点击的时间 */
    private static long lastClickTime;

    public static int dip2px(float dpValue) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 1.5dp
        // at density 3.0 gives 4.5 + 0.5 = 5.0, so 5 rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** 距上次有效点击不到 ms 毫秒时返回 true（这次点击不记录） */
    public static boolean isFastDoubleClick(int ms) {
        long now = System.currentTimeMillis();
        // lastClickTime is one static shared by every caller, so a tap on one screen can throttle
        // a tap on another. It starts at 0, so the first check always passes.
        if (now - lastClickTime < ms) {
            return true;
        }
        // Only an accepted click moves the timestamp, so a run of rapid taps stays blocked until
        // ms has passed since the last accepted one.
        lastClickTime = now;
        return false;
    }

    public static FixedCategories getFixCategories(int category) {
        return MyApplication.getInstance().getFixCategories(category);
    }

    /** 详情页类型，没有配置时为 1 */
    public static int getFixCategoriesType(int category) {
        FixedCategories categories = getFixCategories(category);
        return categories == null ? 1 : categories.getType();
    }

    /** 数量显示：一万起显示为 1.2w */
    public static String getShowNumberPlayW(int number) {
        return formatNumber(number, "w");
    }

    /** 数量显示：一万起显示为 1.2万 */
    public static String getShowNumber(int number) {
        return formatNumber(number, "万");
    }

    private static String formatNumber(int number, String unit) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // %.1f rounds rather than truncates: 12345 gives "1.2", 15000 gives "1.5" and 99999 gives
        // "10.0", each followed by the unit.
        return String.format(Locale.CHINESE, "%.1f", number / 10000f) + unit;
    }

    /** 按站点设置显示阅读数、评论数 */
    public static void setReadsAndComment(TextView textView, int comment, int view) {
        // The station must already be loaded. Its two flags (1 = show) decide which parts appear,
        // and with neither flag set the text is cleared to empty.
        Station station = MyApplication.getInstance().getStation();
        StringBuilder text = new StringBuilder();
        if (station.getIs_read_volume() == 1) {
            // Views use the w-style abbreviation, while comments are printed as raw counts: view
            // 15000 and comment 3 with both flags on give "1.5w阅读  3评论", with two spaces between
            // the parts.
            text.append(getShowNumberPlayW(view)).append("阅读");
        }
        if (station.getIs_comment_volume() == 1) {
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(comment).append("评论");
        }
        textView.setText(text);
    }

    /** OSS 图片缩放参数 */
    public static String getOssResize(int width, int height) {
        // Height comes before width in the query: getOssResize(300, 200) yields
        // "?x-oss-process=image/resize,m_pad,h_200,w_300", which is appended to an image URL.
        return "?x-oss-process=image/resize,m_pad,h_" + height + ",w_" + width;
    }

    public static void showSimpleDraweeView(SimpleDraweeView view, int width, int height, String url, int placeholderRes) {
        // The placeholder is set first so it shows while the remote image loads. With no URL, the
        // placeholder resource itself becomes the displayed image.
        view.getHierarchy().setPlaceholderImage(placeholderRes);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.showThumb(Uri.parse(url), view, width, height);
        } else {
            ImageLoader.showThumb(view, placeholderRes);
        }
    }

    /** 是否本站 H5 页面 */
    public static boolean isInlink(String url) {
        // A plain prefix match against the H5 bases, which follow ServerInfo.root. A null URL
        // counts as not in-site.
        return url != null && (url.startsWith(ServerInfo.h5IP) || url.startsWith(ServerInfo.h5HttpsIP));
    }

    /** 打开链接：在 WebViewBackActivity 中显示；空链接不处理 */
    public static void jumpTo(Context ctx, String url, String title, String cover) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(ctx, WebViewBackActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTitle", title);
        intent.putExtra("cover", cover);
        // The receiving activity gets isInlink's result as addParams, and gets the same title
        // under both the title and showTitle keys.
        intent.putExtra("addParams", isInlink(url));
        if (!(ctx instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application, needs a
            // new task, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** 时长：mm:ss，一小时起 HH:mm:ss */
    public static String getShowTime(long ms) {
        // Integer division drops sub-second parts: 3725999 ms becomes 3725 s, which is 1 h, 2 min
        // and 5 s, so "01:02:05". 59999 ms gives "00:59".
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINESE, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINESE, "%02d:%02d", minutes, seconds);
    }

    public static File getStoragePublicDirectory(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        // Creates the directory chain if it is missing, so callers can write straight into it. An
        // existing directory is left as it is.
        dir.mkdirs();
        return dir;
    }

    public static String getStoragePrivateDirectory(String type) {
        Context context = MyApplication.getContext();
        File dir = context.getExternalFilesDir(type);
        // getExternalFilesDir returns null when shared storage isn't available, and internal files
        // storage is then used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getCurrentTimeString() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The result
        // is 14 digits, year first, so stamps sort in time order.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE).format(new Date());
    }

    public static void saveBitmapToPNG(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect. Write errors are only
            // logged, and the caller is not told.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmapToPNG", e);
        }
    }

    public static long getFileSize(File file) {
        // A missing file counts as size 0, the same as an empty one.
        return file.exists() ? file.length() : 0;
    }

    public static String getFilePathFromContentUri(Uri uri, ContentResolver resolver) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Reads the _data column. A null cursor, an empty result, a missing column or a failed
        // query all give null, and try-with-resources closes the cursor on every path.
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            Log.e(TAG, "getFilePathFromContentUri", e);
        }
        return null;
    }

    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard closes whichever view in the
            // window holds focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /** 给 text 中每处 keyword 着色 */
    public static CharSequence tagKeyword(String text, String keyword, int color) {
        SpannableString spannable = new SpannableString(text);
        // Besides leaving the text uncoloured, this guard keeps the loop below from spinning
        // forever, because indexOf with an empty keyword keeps returning the same index.
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        int index = text.indexOf(keyword);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of each match, so matches don't overlap: keyword
            // "aa" colours 0–2 and 2–4 in "aaaa", but only 0–2 in "aaa".
            index = text.indexOf(keyword, index + keyword.length());
        }
        return spannable;
    }

    /** 主题的 colorPrimary */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        // resolveRefs set to true follows a reference to a colour resource down to its value.
        // Black is returned when the theme doesn't define colorPrimary.
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            return value.data;
        }
        return Color.BLACK;
    }
}
