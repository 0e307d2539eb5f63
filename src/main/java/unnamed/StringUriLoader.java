/*
 * Turns string models into a Uri and hands the work to the wrapped uriLoader. parseUri returns
 * null for an empty string, and it makes file Uris from paths that start with "/" or parse without
 * a scheme. The nested factories build one instance each around the loader that multiFactory
 * returns for Uri with InputStream or ParcelFileDescriptor.
 */
package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

/**
 * 描述：(通用的UriLoader)<br>
 * 通用的UriLoader，将对uri的操作转交给包装的uriLoader完成
 */
public class StringUriLoader<Data> implements pe1<String, Data> {
    public final pe1<Uri, Data> uriLoader;

    public StringUriLoader(pe1<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Nullable
    public static Uri parseUri(String model) {
        // TextUtils.isEmpty also covers null, so null or "" yields null here and b then returns
        // null without calling the wrapped loader.
        if ( TextUtils.isEmpty(model)) return null;

        Uri uri;
        // Absolute paths such as "/sdcard/a.jpg" skip parsing and become file Uris directly.
        if (model.startsWith("/")) {
            //转为uri
            uri = fileToUri(model);
        } else {
            uri = Uri.parse(model);
            if (uri.getScheme() == null) {
                //转为uri
                uri = fileToUri(model);
            }
        }
        return uri;
    }

    public static Uri fileToUri(String filePath) {
        return Uri.fromFile(new File(filePath));
    }

    /**
     * 将方法转交给通用的uri loader来处理
     *
     * @param model  model
     * @param width  width
     * @param height height
     * @param option option
     * @return LoadData
     */
    @Override
    public pe1.a<Data> b(String model, int width, int height, jt1 option) {
        Uri uri = parseUri(model);

        // Width, height and option pass through untouched; only the model type changes.
        return uri == null ? null : uriLoader.b(uri, width, height, option);
    }

    /**
     * 因为只对字符进行转化，所以model都可以进行设别
     *
     * @param model model
     * @return boolean
     */
    @Override
    public boolean a(String model) {
        // Accepts every string; strings that yield no Uri are screened out by b returning null.
        return true;
    }

    /**
     * InputStream的Factory类
     */
    public static class StringStreamFactory implements qe1<String, InputStream> {

        @Override
        public pe1<String, InputStream> b(pg1 multiFactory) {
            // Each call wraps a fresh StringUriLoader around whatever loader multiFactory returns
            // for Uri and InputStream.
            return new StringUriLoader<>(multiFactory.d(Uri.class, InputStream.class));
        }
    }

    /**
     * ParcelFileDescriptor的Factory类
     */
    public static class StringParcelFileDescriptorFactory implements qe1<String, ParcelFileDescriptor> {

        @Override
        public pe1<String, ParcelFileDescriptor> b(pg1 multiFactory) {
            // Same as the stream factory, but for the Uri and ParcelFileDescriptor pairing.
            return new StringUriLoader<>(multiFactory.d(Uri.class, ParcelFileDescriptor.class));
        }

    }
}
