/*
 * Static bitmap and drawable helpers that render text badges from inflated layouts and overlay
 * them on a picture, download and decode images from URLs and content URIs with optional
 * downsampling, crop to a circle, map type codes to theme colors, layer drawables, save bitmaps as
 * PNG and capture a scroll view. Badge drawing renders the layout with viewToBitmap, draws it onto
 * the source with BitmapBlender.overlay and frees the scaled badge with recycle. decodeSampled
 * relies on sampleSize to turn a size ratio into a power of two. The class has no fields, so calls
 * share no state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import www.youcku.com.youchebutler.R;

public class BitmapUtils {
    /**
     * 绘制徽标并叠加到原图上
     *
     * @param bitmapSrc 原图
     * @return 原图，text 或 bitmapSrc 为空时返回 null
     */
    public static Bitmap drawTopBadge(Context context, final int resource, int offX, int offY, String text, Bitmap bitmapSrc) {
        if (text == null || bitmapSrc == null) {
            return null;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.badge_top_conner_layout, null);
        final TextView tv = view.findViewById(R.id.tv_badge_content);
        tv.setText(text);
        tv.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
        Bitmap badgeBitmap = viewToBitmap(view);
        // The badge is shrunk to 80% in both dimensions, so a 200x40 render becomes 160x32.
        Bitmap scaledBadge = Bitmap.createScaledBitmap(badgeBitmap, (int) (badgeBitmap.getWidth() * 0.8F), (int) (badgeBitmap.getHeight() * 0.8F), true);
        // When the scaled badge plus a 20 px margin reaches the source width, text longer than 12
        // characters is split. For 15 characters, the first 3 go on line one and the last 12 on
        // line two. Shorter text is overlaid unchanged.
        if (scaledBadge.getWidth() + 20 >= bitmapSrc.getWidth()) {
            if (text.length() > 12) {
                // 文字过长时将末尾 12 个字符换到第二行
                tv.setText(text.substring(0, text.length() - 12) + "\n" + text.substring(text.length() - 12));
                tv.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
                Bitmap twoLineBitmap = viewToBitmap(view);
                scaledBadge = Bitmap.createScaledBitmap(twoLineBitmap, (int) (twoLineBitmap.getWidth() * 0.8F), (int) (twoLineBitmap.getHeight() * 0.8F), true);
                // offY is reduced by 10 for the taller two-line badge.
                BitmapBlender.overlay(scaledBadge, bitmapSrc, bitmapSrc.getWidth(), offX, offY - 10, true, 0);
            } else {
                BitmapBlender.overlay(scaledBadge, bitmapSrc, bitmapSrc.getWidth(), offX, offY, true, 0);
            }
        } else {
            BitmapBlender.overlay(scaledBadge, bitmapSrc, bitmapSrc.getWidth(), offX, offY, true, 0);
        }
        // scaledBadge is recycled only after it has been overlaid.
        recycle(scaledBadge);
        return bitmapSrc;
    }
    /**
     * 绘制徽标并叠加到原图上
     *
     * @param bitmapSrc 原图
     * @return 原图，text 或 bitmapSrc 为空时返回 null
     */
    public static Bitmap drawBottomBadge(Context context, int offX, int offY, String text, Bitmap bitmapSrc) {
        if (text == null || bitmapSrc == null) {
            return null;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.badge_bottom_conner_layout, null);
        final TextView tvBig = view.findViewById(R.id.tv_big);
        final TextView tvMiddle = view.findViewById(R.id.tv_middle);
        final TextView tvSmall = view.findViewById(R.id.tv_small);
        // The same text goes into all three TextViews of the bottom layout.
        tvBig.setText(text);
        tvMiddle.setText(text);
        tvSmall.setText(text);
        Bitmap badgeBitmap = viewToBitmap(view);
        // Unlike the top badge, the target size comes from the offsets, whatever size was
        // rendered: offX 10 and offY 20 give a 60x70 badge.
        Bitmap scaledBadge = Bitmap.createScaledBitmap(badgeBitmap, offX + 50, offY + 50, true);
        BitmapBlender.overlay(scaledBadge, bitmapSrc, bitmapSrc.getWidth(), offX, offY, true, 0);
        recycle(scaledBadge);
        return bitmapSrc;
    }

    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED specs of size 0 let the view take its own preferred size. The view is then
        // laid out at the origin with that size so the drawing cache has something to draw; the
        // bitmap is taken from the cache before caching is switched off.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        Bitmap copy = Bitmap.createBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        return copy;
    }

    public static Bitmap downloadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Everything from the literal ?OSSAccessKeyId onward is dropped before fetching. The
            // length check covers split returning an empty array, which happens when the URL is
            // exactly that text.
            String[] parts = url.split("\\?OSSAccessKeyId");
            if (parts.length > 0) {
                url = parts[0];
            }

            URL myFileUrl = new URL(url);
            URLConnection conn = myFileUrl.openConnection();
            // The cast requires an HTTP or HTTPS connection; any other scheme throws
            // ClassCastException. Like every other failure here, that exception is caught and the
            // method returns null.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * 解析本地图片 获取bitmap
     */
    public static Bitmap loadMediaBitmap(Uri uri, Context context) {
        try {
            // Any exception, such as an unreadable URI, is logged and turned into a null result.
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Bitmap toCircle(Bitmap bitmap) {
        // 得到画布
        Bitmap circleImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleImage);
        Paint paint = new Paint();// 设置画笔
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());// 设置范围
        paint.setAntiAlias(true);// 设置防锯齿
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);// 填充整个Canvas
        paint.setColor(0xff424242);
        // The radius is half the width minus 1 px, so a 100x100 image gives radius 49 centered at
        // 50,50. Height never affects the radius.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2 - 1, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 核心逻辑，取两个图的交叉点为bitmap图片，位置用PorterDuff.Mode
        final Rect src = rect;// bitmap的区域大小
        final Rect dst = src;// 输出区域大小，与bitmap对应，然后绘制在与目标以相同坐标系的画布上。
        canvas.drawBitmap(bitmap, src, dst, paint);
        // 缩放为 50x50
        return Bitmap.createScaledBitmap(circleImage, 50, 50, true);
    }

    public static Drawable getDrawableByName(Context context, String name) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(name, "drawable", appInfo.packageName);
        return context.getResources().getDrawable(resId);
    }

    public static int getColorLevel(Context context, final String type) {
        // class2_1 is both the default and the "1" case, so unknown codes map to it. A null type
        // throws NullPointerException in the string switch.
        int color = context.getResources().getColor(R.color.class2_1);
        switch (type) {
            case "1":
                color = context.getResources().getColor(R.color.class2_1);
                break;
            case "2":
                color = context.getResources().getColor(R.color.class2_2);
                break;
            case "3":
                color = context.getResources().getColor(R.color.class2_3);
                break;
            case "4":
                color = context.getResources().getColor(R.color.class2_4);
                break;

        }
        return color;

    }

    public static int getColorTier(Context context, final String type) {
        // Same mapping as getColorLevel over the class1 colors; unmatched codes fall back to
        // class1_1.
        int color = context.getResources().getColor(R.color.class1_1);
        switch (type) {
            case "1":
                color = context.getResources().getColor(R.color.class1_1);
                break;
            case "2":
                color = context.getResources().getColor(R.color.class1_2);
                break;
            case "3":
                color = context.getResources().getColor(R.color.class1_3);
                break;
            case "4":
                color = context.getResources().getColor(R.color.class1_4);
                break;

        }
        return color;

    }

    public static int sampleSize(double maxNumOfPixels) {
        int roundedSize;
        // Rounds down to a power of two: 3.7 floors to 3 and gives 2, and 5 gives 4. Values below
        // 1 give 0, which is replaced by 1, the smallest sample size.
        roundedSize = Integer.highestOneBit((int) Math.floor(maxNumOfPixels));
        return roundedSize == 0 ? 1 : roundedSize;
    }

    /**
     * 根据 uri流 解析图片
     *
     * @param size 最大长宽
     */

    public static Bitmap decodeSampled(Uri uri, int size, Context context) {
        Bitmap bitmap = null;
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);

            // Decode image size only
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions without allocating pixels. That decode
            // consumes the stream, so it is closed and reopened for the real decode.
            bounds.inJustDecodeBounds = true;
            bounds.inDither = true;
            bounds.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(input, null, bounds);
            input.close();

            // Dimensions of -1 mean the bounds could not be read, and null is returned.
            if (bounds.outWidth != -1 && bounds.outHeight != -1) {
                int maxN = bounds.outHeight > bounds.outWidth ? bounds.outHeight : bounds.outWidth;
                double ratio = 1;
                if (maxN > size) {
                    // This is integer division. A 3000 px longest side with size 1024 gives ratio
                    // 2, so inSampleSize is 2 and the decoded longest side is about 1500 px. A
                    // size of 0 throws here, and the catch returns null.
                    ratio = maxN / size;
                }

                input = context.getContentResolver().openInputStream(uri);
                // Decode bitmap with inSampleSize set
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inSampleSize = sampleSize(ratio);
                option.inDither = true;
                option.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeStream(input, null, option);
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeUri(Uri selectedImage, Context context) throws IOException {
        // There is no downsampling and no catch, so I/O errors reach the caller.
        InputStream ins = context.getContentResolver().openInputStream(selectedImage);
        Bitmap bitmap = BitmapFactory.decodeStream(ins);
        ins.close();
        return bitmap;
    }


    public static int getStatusColor(Context context,final String status) {
        // Only "4" selects on_device; "2" and every other status give theme_blue.
        int color = context.getResources().getColor(R.color.theme_blue);
        switch (status) {
            case "2":
                color = context.getResources().getColor(R.color.theme_blue);
                break;
            case "4":
                color = context.getResources().getColor(R.color.on_device);
                break;
        }
        return  color;
    }
    public static Drawable layerDrawables(Context context, Drawable drawable,Drawable overlay){
        // overlay is drawn above drawable.
        return new LayerDrawable(new Drawable[]{drawable,overlay});
    }
    public static Drawable tintWithInset(Context context, Drawable drawable, float scaleX, float scaleY, int color) {
        // mutate() gives this drawable its own state, so the color filter does not change other
        // drawables loaded from the same resource.
        Drawable dot = context.getResources().getDrawable(R.drawable.square_circle).mutate();
        // A multiplier of 0 plus an added color replaces every RGB channel with color and keeps
        // the dot's alpha, giving a solid dot.
        dot.setColorFilter(new LightingColorFilter(0x0, color));
        Drawable[] layers = new Drawable[2];
        layers[0] = drawable;
        layers[1] = dot;

        LayerDrawable ring = new LayerDrawable(layers);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int dotW = dot.getIntrinsicWidth();
        int dotH = dot.getIntrinsicHeight();
        // The dot is centered on the point at scaleX and scaleY of the base drawable. With w 100,
        // scaleX 0.9 and dotW 20, dotX is (int)(90 - 10 + 0.5) = 80 and the right inset is 100 -
        // 100 = 0.
        int dotX = (int) ((int) (w * scaleX) - dotW / 2f + 0.5f);
        int dotY = (int) ((int) (h * scaleY) - dotH / 2f + 0.5f);
        // Insets run left, top, right, bottom for layer 1, the dot, so it keeps its intrinsic size
        // at the computed spot.
        ring.setLayerInset(1, dotX, dotY, w - (dotX + dotW), h - (dotY + dotH));
        return ring;
    }
    public static void recycle(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, but System.gc is requested on every call.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        File f = new File(path);
        FileOutputStream fos = null;
        try {
            // If the file cannot be opened, the method returns with nothing written.
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // PNG is lossless, so the quality value 80 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveBitmapToFile(File f, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            // Parent directories and the file are created first. An IOException here is only
            // logged, and opening the stream is still attempted.
            if (f.getParentFile() != null && !f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
        if (fos != null) {
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        // The height sums the children, so the bitmap covers the whole scrolled content and not
        // just the visible part. The view must already be laid out, because a zero width or height
        // makes createBitmap throw. RGB_565 has no alpha channel.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
}
