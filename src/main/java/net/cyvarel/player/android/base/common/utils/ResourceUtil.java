package net.cyvarel.player.android.base.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

/**
 * Wrappers around Resources that look up strings, colors, drawables, bitmaps and dimensions by ID
 * or by name.
 */
public class ResourceUtil {
    private static final String TAG = "ResourceUtil";

    private ResourceUtil() {
    }

    /**
     * 指定したID の文字列をリソースから取得.<br>
     *
     * @param context コンテキスト
     * @param resourceId リソースID
     * @return 指定したIDの文字列
     */
    public static String getString(Context context, int resourceId) {
        Resources res = context.getResources();
        return res.getString(resourceId);
    }

    /**
     * 指定したID のフォーマット化文字列をリソースから取得.<br>
     *
     * @param context コンテキスト
     * @param resourceId リソースID
     * @param params 埋め込みパラメーター
     * @return 指定したIDの文字列
     */
    public static String getFormattedString(Context context, int resourceId, Object... params) {
        String src = getString(context, resourceId);
        // String.format uses the default locale, so number formatting follows the device language.
        return String.format(src, params);
    }

    /**
     * 指定した名前の文字列をリソースから取得.<br>
     *
     * @param context コンテキスト
     * @param resourceName リソース名
     * @return 指定した名前の文字列（見つからない場合はリソース名）
     */
    public static String getString(Context context, String resourceName) {
        // Looks up the string by name. A missing name returns the name itself, so callers always
        // get non-null text.
        int id = getResourceIdByName(context, "string", resourceName);
        if (id != 0) {
            return getString(context, id);
        } else {
            System.out.println(TAG+" String name '%s' is not found."+resourceName);
            return resourceName;
        }
    }

    /**
     * 指定した名前のフォーマット化文字列をリソースから取得.<br>
     *
     * @param context コンテキスト
     * @param resourceName リソース名
     * @param params 埋め込みパラメーター
     * @return 指定した名前の文字列
     */
    public static String getString(Context context, String resourceName, Object... params) {
        String src = getString(context, resourceName);
        return String.format(src, params);
    }

    /**
     * 指定したID の色をリソースから取得.<br>
     *
     * @param context コンテキスト
     * @param resourceId リソースID
     * @return 指定したIDの色
     */
    public static int getColor(Context context, int resourceId) {
        Resources res = context.getResources();
        return res.getColor(resourceId);
    }

    /**
     * 指定した名前の色をリソースから取得.<br>
     *
     * @param context コンテキスト
     * @param resourceName リソース名
     * @return 指定した名前の色（見つからない場合は-1）
     */
    public static int getColor(Context context, String resourceName) {
        int id = getResourceIdByName(context, "color", resourceName);
        if (id != 0) {
            return getColor(context, id);
        } else {
            // -1 is 0xFFFFFFFF, opaque white, so a missing color cannot be told apart from a real
            // white one.
            return -1;
        }
    }

    /**
     * 指定したID のDrawableをリソースから取得.<br>
     *
     * @param context コンテキスト
     * @param resourceId リソースID
     * @return 指定したIDのDrawable
     */
    public static Drawable getDrawable(Context context, int resourceId) {
        Resources res = context.getResources();
        return res.getDrawable(resourceId);
    }

    /**
     * 指定した名前のDrawableをリソースから取得.<br>
     * @param context コンテキスト
     * @param resourceName リソース名
     * @return 指定した名前のDrawable
     */
    public static Drawable getDrawable(Context context, String resourceName) {
        // Returns null when no drawable has this name.
        Drawable drawable = null;
        int id = getResourceIdByName(context, "drawable", resourceName);
        if (id != 0) {
            drawable = getDrawable(context, id);
        } else {
            System.out.println(TAG+" Drawable name '%s' is not found."+resourceName);
        }
        return drawable;
    }

    /**
     * 指定したID のBitmapをリソースから取得.<br>
     *
     * @param context コンテキスト
     * @param resourceId リソースID
     * @return 指定したIDのBitmap
     */
    public static Bitmap getBitmap(Context context, int resourceId) {
        Resources res = context.getResources();
        // The decoded bitmap is scaled for the display density. It is null for resources that are
        // not bitmap images, such as vector XML.
        return BitmapFactory.decodeResource(res, resourceId);
    }

    /**
     * 指定した名前のDrawableをBitmapとしてリソースから取得.<br>
     * @param context コンテキスト
     * @param resourceName リソース名
     * @return 指定した名前のBitmap
     */
    public static Bitmap getBitmap(Context context, String resourceName) {
        Bitmap bitmap = null;
        int id = getResourceIdByName(context, "drawable", resourceName);
        if (id != 0) {
            bitmap = getBitmap(context, id);
        } else {
            System.out.println(TAG+" Drawable name '%s' is not found. "+resourceName);
        }
        return bitmap;
    }

    /**
     * 指定したID の寸法をリソースから取得.<br>
     *
     * @param context コンテキスト
     * @param resourceId リソースID
     * @return 指定した寸法
     */
    public static float getDimension(Context context, int resourceId) {
        Resources res = context.getResources();
        // The value is converted to pixels using the display metrics and is returned as an
        // unrounded float.
        return res.getDimension(resourceId);
    }

    private static int getResourceIdByName(Context context, String defType, String resourceName) {
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when nothing matches. The public methods treat 0 as "not found".
        return res.getIdentifier(resourceName, defType, packageName);
    }
}
