package net.cyvarel.player.android.base.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for loading, resizing, Base64-encoding and storing bitmaps. The private
 * constructor keeps the class from being instantiated.
 */
public class ImageUtil {
    private ImageUtil() {
    }

    /**
     * リソースIDより画像を取得するメソッド.
     *
     * @param context    コンテキスト
     * @param resourceId drawableのリソースID
     * @return 画像
     */
    public static Drawable getImageById(Context context, int resourceId) {
        return ResourceUtil.getDrawable(context, resourceId);
    }

    /**
     * リソース名より画像を取得するメソッド.
     *
     * @param context      コンテキスト
     * @param resourceName drawableのリソース名
     * @return 画像
     */
    public static Drawable getImageByName(Context context, String resourceName) {
        return ResourceUtil.getDrawable(context, resourceName);
    }

    /**
     * リソースIDよりBitmapを取得するメソッド.
     *
     * @param context    コンテキスト
     * @param resourceId drawableのリソースID
     * @return 画像
     */
    public static Bitmap getBitmapById(Context context, int resourceId) {
        return ResourceUtil.getBitmap(context, resourceId);
    }

    /**
     * リソース名よりBitmapを取得するメソッド.
     *
     * @param context      コンテキスト
     * @param resourceName drawableのリソース名
     * @return 画像
     */
    public static Bitmap getBitmapByName(Context context, String resourceName) {
        return ResourceUtil.getBitmap(context, resourceName);
    }

    /**
     * サイズ調整済みBitmapを取得するメソッド.
     *
     * @param image     画像
     * @param newWidth  幅
     * @param newHeight 高さ
     * @return Bitmap
     */
    public static Bitmap getResizedImage(Bitmap image, int newWidth, int newHeight) {
        // Width and height are scaled separately, so the aspect ratio changes unless the caller
        // passes proportional sizes. For example, 200x100 resized to 50x50 uses factors 0.25 and
        // 0.5.
        final int width = image.getWidth();
        final int height = image.getHeight();
        final float scaleWidth = ((float) newWidth) / width;
        final float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);
    }

    /**
     * リソースより、指定したサイズの画像Drawableを取得する.
     *
     * @param context    コンテキスト
     * @param resId      リソースID
     * @param pxWidth    (px)サイズ
     * @param pxHeight   (px)サイズ
     * @return 指定サイズの画像
     */
    public static Drawable getDrawableWithPixelSize(Context context, int resId, float pxWidth, float pxHeight) {
        Drawable drawable;
        // When both sizes are zero or negative, the resource is returned at its own size without
        // decoding a bitmap.
        if (pxWidth<=0 && pxHeight <=0) {
            drawable = getImageById(context, resId);
        } else {
            // When only one size is positive, the other is derived from the source aspect ratio.
            // For example, a 200x100 image with pxHeight 50 gets width 200*(50/100)=100.
            Bitmap image = getBitmapById(context, resId);
            // 幅と高さの片方のみ指定された場合は縦横比を合わせる
            if (pxWidth <= 0) {
                // 幅を高さ(px)から計算
                pxWidth = image.getWidth() * (pxHeight / image.getHeight());
            } else if (pxHeight <= 0) {
                // 高さを幅(px)から計算
                pxHeight = image.getHeight() * (pxWidth / image.getWidth());
            }
            // 小数点第1位の四捨五入してint型変換
            Bitmap image_resized = getResizedImage(image, (int) (pxWidth + 0.5), (int) (pxHeight + 0.5));
            // Passing the context resources lets the drawable take the display density into
            // account.
            drawable = new BitmapDrawable(context.getResources(), image_resized);
        }
        return drawable;
    }

    /**
     * Image dpサイズから、ピクセルサイズを取得する.
     *
     * @param context コンテキスト
     * @param dp      density pixels 数
     * @return pixel サイス
     */
    public static int getPixelFromDips(Context context, int dp) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (scale * dp + 0.5);
    }

    /**
     * Bitmapのnull安全や大きさ調整はお願い....
     *
     * @param photo Bitmap
     * @return Base64文字列
     */
    public static String encodePhoto64(Bitmap photo) {
        // The empty string is returned whenever compressing or encoding throws. This includes a
        // null photo, whose NullPointerException is caught below.
        String photo64 = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            // DEFAULT inserts line breaks into long output, and decodePhoto64 decodes with the
            // same flag, which accepts them.
            photo64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photo64;
    }

    /**
     * Base64文字列からBitmapを復元
     *
     * @param photo Base64文字列
     * @return Bitmap
     */
    public static Bitmap decodePhoto64(String photo) {
        // Input that is not valid Base64 makes decode throw IllegalArgumentException. Valid Base64
        // that is not an image makes decodeByteArray return null.
        byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * アバター画像をサイズ調整して保存する.
     * @param bitmap 保存元画像
     */
    public static void saveAvatarToFile(Bitmap bitmap) {
        // 保存
        if(bitmap != null) {
            // A null bitmap writes nothing and leaves any earlier avatar file in place.
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // 保存用にサイズ調整
                float maxLength = Constants.RESIZED_IMAGE;
                // Fits the image inside a 500x500 box while keeping its aspect ratio. For example,
                // 1000x400 gives scale 0.5 and a 500x200 result. Smaller images are enlarged:
                // 100x50 becomes 500x250.
                float scale = Math.min((maxLength / bitmap.getWidth()), (maxLength / bitmap.getHeight()));
                int width = Math.round(bitmap.getWidth() * scale);
                int height = Math.round(bitmap.getHeight() * scale);
                // リサイズ
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                // PNGで保存
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100,bytes);
                // The directory must exist before the marker file and avatar.png can be created
                // inside it.
                File file = new File(Environment.getExternalStorageDirectory()+"/Android/data/net.cyvarel.player.android/images");
                if(!file.exists())file.mkdirs();
                // An empty .nomedia file keeps the media scanner from listing the images in this
                // folder in galleries.
                File filedummy = new File(Environment.getExternalStorageDirectory()+"/Android/data/net.cyvarel.player.android/images/.nomedia");
                File fileSaved = new File(Environment.getExternalStorageDirectory()+"/Android/data/net.cyvarel.player.android/images/avatar.png");
                if(!filedummy.exists()){
                    filedummy.createNewFile();
                }
                // If avatar.png already exists, createNewFile returns false, and the stream below
                // truncates and overwrites the file.
                fileSaved.createNewFile();
                // File saving; the stream closes even when the write fails.
                try (FileOutputStream outputStream = new FileOutputStream(fileSaved)) {
                    outputStream.write(bytes.toByteArray());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ファイル保存してあるアバター画像を取得する.
     * @return Avatar画像
     */
    public static Bitmap getAvatarFromFile() {
        // Stays null when no avatar has been saved, or when the file cannot be decoded.
        Bitmap bitmap = null;
        try {
            File fileSaved = new File(Environment.getExternalStorageDirectory() + "/Android/data/net.cyvarel.player.android/images/avatar.png");
            if (fileSaved.exists()) {
                // 保存画像を読み込み bitmapに変換
                bitmap = BitmapFactory.decodeFile(fileSaved.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
