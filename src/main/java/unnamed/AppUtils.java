/*
 * Collects static helpers for one app: ending the signed-in session and returning to the login
 * screen, reading the app version, keeping maps as JSON in a private preferences store, formatting
 * prices, card numbers, timestamps and dates, building and counting vehicle filter JSON, preparing
 * allocation and payment JSON arrays, making view animations, converting drawables and copying
 * assets. The class has no fields, so calls share no state here. Several methods reach resources
 * and preferences through the application's static context. countSelectedFilters reads JSON shaped
 * like the output of buildAllFilterJson and buildFilterJson.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.youcku.com.youchebutler.activity.login.LoginActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.DistrubutionCarBean;
import www.youcku.com.youchebutler.bean.ReceivablesDetailBean;

public class AppUtils {

    /**
     * Removes the token, uid, avatar URL and name from the "USER_INFO" store and nulls the cached
     * static uid. It then opens LoginActivity with sidInvalid=true and an optional "msg" extra,
     * and finally calls ActivityStack.finishAll(). No FLAG_ACTIVITY_NEW_TASK is set, so context
     * should be an Activity for startActivity to succeed.
     */
    public static void logoutAndRedirect(Context context, String message) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();

        prefs.remove("token");
        prefs.remove("uid");
        prefs.remove("USER_HEAD_URL");
        prefs.remove("USER_NAME");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process already see the keys gone.
        prefs.apply();

        YouCeKuApplication.uid = null;

        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("sidInvalid", true);
        if (StringUtils.isNotEmpty(message)) {
            intent.putExtra("msg", message);
        }
        context.startActivity(intent);
        Logger.debug("ddddddddddddddd", "111111111111111111111111111111");
        ActivityStack.finishAll();
    }

    /**
     * Reads the version name through the application's static context and logs it on every call.
     */
    public static String getAppVersion() {
        String versionName = getVersionName(YouCeKuApplication.getAppContext());
        Logger.log("getVersion: " + versionName);
        return versionName;
    }

    /**
     * Returns the versionName declared for this package, or "" when the package manager cannot
     * find it; the stack trace is printed and nothing is rethrown.
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getApplicationContext().getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Serializes the map with Gson and stores it under key in "data_statics_sp", the same store
     * that removeStatData and getHashMapFromPrefs use. The result is true only when serialization
     * succeeded. apply() runs either way; on failure the editor holds no change.
     */
    public static <K, V> boolean saveMapToPrefs(String key, Map<K, V> data) {
        SharedPreferences sp = YouCeKuApplication.getAppContext().getSharedPreferences("data_statics_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        boolean result = false;
        try {
            String jsonDataStr = new Gson().toJson(data);
            edit.putString(key, jsonDataStr);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        edit.apply();

        return result;
    }

    public static void removeStatData(String key) {
        SharedPreferences sp = YouCeKuApplication.getAppContext().getSharedPreferences("data_statics_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * Reads back JSON stored by saveMapToPrefs. A missing key yields "", for which Gson returns
     * null. The target is the raw HashMap class, so Gson builds values as plain objects: numbers
     * come back as Double and nested objects as maps, even though the return type says String.
     */
    public static HashMap<String, String> getHashMapFromPrefs(String key) {
        SharedPreferences sp = YouCeKuApplication.getAppContext().getSharedPreferences("data_statics_sp", Context.MODE_PRIVATE);
        String jsonStr = sp.getString(key, ""); // JSON字符串
        Logger.log("getHashMapData: json==" + jsonStr);
        return new Gson().fromJson(jsonStr, HashMap.class);
    }

    /**
     * Constant switch; with false, getBaseUrl returns the production host.
     */
    public static boolean isTestEnvironment() {
        return false;
    }

    public static String getBaseUrl() {
        return isTestEnvironment() ? "https://test.app.example/" : "https://www.app.example/";
    }

    /**
     * Rounds to two decimals, half up, and keeps trailing zeros: "3.145" gives "3.15" and "12"
     * gives "12.00". Text that is not a decimal number throws NumberFormatException.
     */
    public static String formatPrice(String price) {
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 去掉空格后每4位插入一个空格
     */
    public static String formatCardNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        // Only the space character is stripped; tabs, dashes and other separators stay and count
        // toward the groups of four.
        String digits = number.replaceAll(" ", "");
        if (TextUtils.isEmpty(digits)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // i is 1-based, and a space follows every fourth character except the last one. So
        // "1234567890" gives "1234 5678 90", and a 12-digit input ends without a trailing space.
        for (int i = 1; i <= digits.length(); i++) {
            if (i % 4 == 0 && i != digits.length()) {
                builder.append(digits.charAt(i - 1));
                builder.append(" ");
            } else {
                builder.append(digits.charAt(i - 1));
            }
        }
        return builder.toString();
    }


    /**
     * 图片居中裁剪
     *
     * @param context context
     * @param imgView 图片控件
     * @param imgUrl  图片Url
     */
    public static void loadImageCenterCrop(Context context, ImageView imgView, String imgUrl) {
        // Center crop is set on the view and again in the request options. The default options are
        // applied to the RequestManager for this context, so later loads through that manager
        // inherit them. Keying the signature on context.toString() keeps cache entries separate
        // per context instance. frame(2000000L) picks the frame at 2,000,000 microseconds (2 s)
        // when the URL points to a video.
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide
                .with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .signature(new ObjectKey(context.toString()))
                        .frame(2000000L).centerCrop())
                .load(imgUrl)
                .into(imgView);

    }

    /**
     * Keeps everything before the first "?OSSAccessKeyId", which drops the signed query. A URL
     * without that marker comes back whole, and null or "" gives "".
     */
    public static String stripOssQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] seg = url.split("\\?OSSAccessKeyId");
        if (seg.length > 0) {
            url = seg[0];
        } else {
            url = "";
        }
        return url;
    }

    /**
     * True only when the JSON parses, has checkKey, and that value as a string does not contain
     * checkVal. Bad JSON or a missing key is caught and gives false. Matching is by substring, so
     * a value "12" counts as containing "1".
     */
    public static boolean jsonFieldLacksValue(String sourceJson, String checkKey, String checkVal) {
        try {
            JSONObject sourceJsonObj = new JSONObject(sourceJson);

            String selectValue = sourceJsonObj.getString(checkKey);
            if (!selectValue.contains(checkVal)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same outcome as jsonFieldLacksValue: true when the key's value lacks checkVal as a
     * substring, and false when it contains it or when parsing or lookup fails.
     */
    public static boolean jsonFieldNotContains(String sourceJson, String checkKey, String checkVal) {
        try {
            JSONObject sourceJsonObj = new JSONObject(sourceJson);
            String selectValue = sourceJsonObj.getString(checkKey);

            return !selectValue.contains(checkVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Treats date as epoch milliseconds and formats it with format, defaulting to "yyyy-MM-dd
     * HH:mm:ss", in the device's default time zone. null, "" and the literal text "null" give "".
     * Other non-numeric text throws NumberFormatException, which is not caught here.
     */
    public static String formatTimestampMillis(String date, String format) {
        if (date == null || date.isEmpty() || "null".equals(date)) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        return new SimpleDateFormat(format).format(new Date(Long.parseLong(date + "")));
    }

    /**
     * Parses date as "yyyy-MM-dd" and writes it out again in format. If parsing or formatting
     * fails, the error is logged and the original string is returned unchanged.
     */
    public static String reformatDate(String date, String format) {
        if (date == null || date.isEmpty() || "null".equals(date)) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(date);
            sdf = new SimpleDateFormat(format);
            date = sdf.format(d);
        } catch (Exception e) {
            Logger.debug("dddddddddddddddddd", e.getMessage());
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Works like formatTimestampMillis but takes epoch seconds. Appending "000" turns seconds into
     * milliseconds as text, so "1700000000" is parsed as 1700000000000.
     */
    public static String formatTimestampSeconds(String date, String format) {
        if (date == null || date.isEmpty() || "null".equals(date)) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        return new SimpleDateFormat(format).format(new Date(Long.parseLong(date + "" + "000")));
    }

    /**
     * Bolds the bracketed section labels such as "[事故]" or "[底盘及附件]" by passing the same
     * SpannableString through applyBoldToRegex once per pattern. Each pattern includes its closing
     * bracket, so "[内饰]" does not match inside "[内饰电器]"; that label is bolded by its own pattern.
     */
    public static SpannableString highlightTags(String tags) {
        SpannableString spCarTags = new SpannableString(tags);

        spCarTags = applyBoldToRegex(spCarTags, "\\[事故\\]");
        spCarTags = applyBoldToRegex(spCarTags, "\\[外观\\]");
        spCarTags = applyBoldToRegex(spCarTags, "\\[内饰\\]");
        spCarTags = applyBoldToRegex(spCarTags, "\\[性能\\]");
        spCarTags = applyBoldToRegex(spCarTags, "\\[骨架\\]");
        spCarTags = applyBoldToRegex(spCarTags, "\\[功能\\]");
        spCarTags = applyBoldToRegex(spCarTags, "\\[内饰电器\\]");
        spCarTags = applyBoldToRegex(spCarTags, "\\[底盘及附件\\]");

        return spCarTags;
    }

    /**
     * Adds spans to the instance it is given and returns that same instance, so spans build up
     * across calls. Null tags gives a new empty string, and a null regex returns tags untouched.
     */
    public static SpannableString applyBoldToRegex(SpannableString tags, String regex) {
        Pattern pattern;
        if (tags == null) {
            return new SpannableString("");
        } else if (regex == null) {
            return tags;
        } else {
            pattern = Pattern.compile(regex);
            if (pattern == null) {
                return tags;
            }
            Matcher matcher = pattern.matcher(tags);
            // Each match gets its own bold span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge of a match from picking up the bold.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // 设置部分样式效果
                tags.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return tags;
        }
    }

    /**
     * Resolves the color through the application context, so theme-dependent colors follow the
     * application theme rather than an activity's.
     */
    public static int getColorCompat(int id) {
        return ContextCompat.getColor(YouCeKuApplication.getAppContext(), id);
    }

    /**
     * Moves the view up by its own full height (toY of -1.0 relative to itself) over duration
     * milliseconds; X stays fixed.
     */
    public static TranslateAnimation createSlideUpAnimation(int duration) {
        TranslateAnimation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        slideUp.setDuration(duration);
        return slideUp;
    }

    /**
     * "-" is treated as a placeholder for no value, so both "" and "-" count as invalid.
     */
    public static boolean isValidText(String text) {
        return !TextUtils.isEmpty(text) && !"-".equals(text);
    }

    /**
     * Text that Float.parseFloat rejects, such as "abc", gives 0; "1e3" parses to 1000.0.
     */
    public static float parseFloatOrZero(String numStr) {
        try {
            return Float.parseFloat(numStr);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Uses the application context, so the application theme applies to themed drawables.
     */
    public static Drawable getDrawableById(int id) {
        Context context = YouCeKuApplication.getAppContext();
        return context.getDrawable(id);
    }

    public static String getStringById(int id) {
        return YouCeKuApplication.getAppContext().getResources().getString(id);
    }

    /**
     * Fades alpha from startAlpha to endAlpha over 1000 ms, starting immediately.
     */
    public static void animateAlpha(@NonNull View view, float startAlpha, float endAlpha) {
        ObjectAnimator
                .ofFloat(view, "alpha", startAlpha, endAlpha)
                .setDuration(1000)
                .start();
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, and starting it needs
     * the CALL_PHONE permission. The number is appended after "tel:" without escaping.
     */
    public static Intent createCallIntent(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        return intent;
    }

    /**
     * Compares two day strings as "yyyy-MM-dd"; if either fails to parse, both are parsed again as
     * "yyyy-MM". The result is true only when the first is strictly later, so equal values or two
     * failed parses give false. SimpleDateFormat ignores extra text after a match, so "yyyy-MM-dd
     * HH:mm" values compare by day only.
     */
    public static boolean isFirstDateAfter(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);
            if (d1.getTime() > d2.getTime()) {
                return true;
            } else {
                d1.getTime();
                d2.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
            try {
                Date d1 = monthFormat.parse(date1);
                Date d2 = monthFormat.parse(date2);
                if (d1.getTime() > d2.getTime()) {
                    return true;
                } else {
                    d1.getTime();
                    d2.getTime();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return false;
    }

    /**
     * True only when date1 is strictly later than date2. A null argument raises
     * NullPointerException inside the try, which is caught and gives false.
     */
    public static boolean isDateAfter(Date date1, Date date2) {
        try {
            if (date1.getTime() > date2.getTime()) {
                return true;
            } else {
                date1.getTime();
                date2.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Each of these formatters makes a new SimpleDateFormat per call, so no formatter instance is
     * shared between threads; output uses the device's default time zone.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String formatDateHourMinute(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Returns epoch seconds, dropping milliseconds by integer division. Unparsable text gives 0,
     * the same value the epoch itself would give.
     */
    public static long parseDateToSeconds(String date, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(date).getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Builds the "nothing filtered" filter. List fields hold ["all"], the range fields car_age and
     * kilometre hold "0-all", and the rest hold "all". countSelectedFilters returns 0 for this
     * string.
     */
    public static String buildAllFilterJson() {
        JSONArray allArr = new JSONArray();
        // One JSONArray instance is placed under several keys. The object is serialized right
        // away, so the sharing does not show in the output.
        allArr.put("all");

        JSONObject filterContent = new JSONObject();

        try {
            filterContent.put("province_id", allArr);
            filterContent.put("city_id", allArr);
            filterContent.put("environmental_standards", allArr);
            filterContent.put("appearance_color_list", allArr);
            filterContent.put("plate_number", allArr);
            filterContent.put("config_id", "all");
            filterContent.put("usage", "all");
            filterContent.put("warehouse_id", "all");
            filterContent.put("car_age", "0-all");
            filterContent.put("kilometre", "0-all");
            filterContent.put("sales_status", "all");
            filterContent.put("type_id", "all");
            filterContent.put("brand", "all");
            filterContent.put("register_id", "all");
            filterContent.put("tag_id", allArr);
            filterContent.put("project_type_id", "all");
            filterContent.put("mortgage_id", "all");
            filterContent.put("is_warranty", "all");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.valueOf(filterContent);
    }

    /**
     * Turns the filter screen's selection map into the same JSON shape as buildAllFilterJson.
     * province_id, city_id and plate_number must already be JSONArrays, and appearance_color_list,
     * environmental_standards and tag_id must be lists of strings; other types throw
     * ClassCastException. If any of those three lists is null, an empty object is returned.
     */
    @NonNull
    public static JSONObject buildFilterJson(HashMap<String, Object> filterContentMap) {

        JSONArray province_id_checked_arr = (JSONArray) filterContentMap.get("province_id");
        JSONArray city_id_checked_arr = (JSONArray) filterContentMap.get("city_id");

        JSONArray plate_number_arr = (JSONArray) filterContentMap.get("plate_number");

        List<String> appearance_color_list_checked = (List<String>) filterContentMap.get("appearance_color_list");
        List<String> environmental_standards_checked = (List<String>) filterContentMap.get("environmental_standards");
        List<String> tag_id_checked = (List<String>) filterContentMap.get("tag_id");

        JSONArray jsArr_appearance_color_list = new JSONArray();
        JSONArray jsArr_environmental_standards = new JSONArray();
        JSONArray jsArr_tag_id = new JSONArray();

        JSONObject filterContent = new JSONObject();

        if (appearance_color_list_checked != null && environmental_standards_checked != null && tag_id_checked != null) {

            for (int i = 0; i < appearance_color_list_checked.size(); i++) {
                jsArr_appearance_color_list.put(appearance_color_list_checked.get(i));
            }

            for (int i = 0; i < environmental_standards_checked.size(); i++) {
                jsArr_environmental_standards.put(environmental_standards_checked.get(i));
            }

            for (int i = 0; i < tag_id_checked.size(); i++) {
                jsArr_tag_id.put(tag_id_checked.get(i));
            }

            // Scalar entries are cast to String. org.json's put with a null value removes the key,
            // so an absent entry is left out. A later countSelectedFilters call then meets a
            // JSONException at that key and returns the count reached so far.
            String config_id = (String) filterContentMap.get("config_id");
            String brand = (String) filterContentMap.get("brand");
            String type_id = (String) filterContentMap.get("type_id");
            String usage = (String) filterContentMap.get("usage");
            String is_warranty = (String) filterContentMap.get("is_warranty");
            String warehouse_name = (String) filterContentMap.get("warehouse_id");

            String car_age = (String) filterContentMap.get("car_age");
            String kilometre = (String) filterContentMap.get("kilometre");
            String sales_status = (String) filterContentMap.get("sales_status");
            String register_id = (String) filterContentMap.get("register_id");
            String project_type_id = (String) filterContentMap.get("project_type_id");
            String mortgage_id = (String) filterContentMap.get("mortgage_id");

            try {
                filterContent.put("province_id", province_id_checked_arr);
                filterContent.put("city_id", city_id_checked_arr);

                filterContent.put("environmental_standards", jsArr_environmental_standards);
                filterContent.put("appearance_color_list", jsArr_appearance_color_list);

                filterContent.put("config_id", config_id);
                filterContent.put("usage", usage);
                filterContent.put("is_warranty", is_warranty);
                filterContent.put("warehouse_id", warehouse_name);

                filterContent.put("plate_number", plate_number_arr);
                filterContent.put("car_age", car_age);
                filterContent.put("kilometre", kilometre);
                filterContent.put("sales_status", sales_status);
                filterContent.put("type_id", type_id);
                filterContent.put("brand", brand);
                filterContent.put("register_id", register_id);
                filterContent.put("mortgage_id", mortgage_id);
                filterContent.put("project_type_id", project_type_id);
                filterContent.put("tag_id", jsArr_tag_id);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return filterContent;
    }


    /**
     * Writes the epoch milliseconds followed by an unpadded integer from 0 to 99, so the length
     * varies: 1700000000000 and 7 give "17000000000007".
     */
    public static String createTimestampRandomId() {
        return "" + System.currentTimeMillis() + (int) (Math.random() * 100.0);
    }

    /**
     * Produces 32 lowercase hex characters of a random UUID with dashes removed, followed by the
     * epoch milliseconds.
     */
    public static String createUuidTimestamp() {
        return UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis();
    }

    /**
     * True when every char passes Character.isDigit, which also accepts non-ASCII digits, and ""
     * returns true. Each character is also printed to standard output.
     */
    public static boolean isAllDigits(String str) {
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the view down by its own height over 500 ms; X stays fixed.
     */
    public static TranslateAnimation slideOutToBottom() {
        TranslateAnimation outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F);
        outAnim.setDuration(500);
        return outAnim;
    }

    /**
     * Starts one view-height below the view's laid-out position and slides up to it over 500 ms.
     */
    public static TranslateAnimation slideInFromBottom() {
        TranslateAnimation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        inAnim.setDuration(500);
        return inAnim;
    }

    /**
     * Starts one view-height above the view's laid-out position and slides down to it over 500 ms.
     */
    public static TranslateAnimation slideInFromTop() {
        TranslateAnimation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        inAnim.setDuration(500);
        return inAnim;
    }

    /**
     * Builds one object per checked car with car_id, deal_price and allocation_of_receipts.
     * receivable_balance is taken from getFron_price, and use_balance is an empty array.
     */
    @NonNull
    public static JSONArray buildDistributionCarJson(List<DistrubutionCarBean> checkedList) {
        if (checkedList == null || checkedList.size() == 0) {
            return null;
        }

        JSONArray arr = new JSONArray();

        try {
            for (int i = 0; i < checkedList.size(); i++) {
                DistrubutionCarBean item = checkedList.get(i);

                JSONObject carObj = new JSONObject();
                carObj.put("car_id", item.getCar_id());
                carObj.put("deal_price", item.getDeal_price());
                carObj.put("receivable_balance", item.getFron_price());
                carObj.put("allocation_of_receipts", item.getAllocation_of_receipts());
                carObj.put("use_balance", new JSONArray());
                arr.put(carObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arr;
    }

    /**
     * getNinePatchChunk returns null for ordinary bitmaps, so bitmap should come from a compiled
     * nine-patch image. The patch is stretched to fill ninePatchRect on canvas.
     */
    public static void drawNinePatch(Canvas canvas, Bitmap bitmap, Rect ninePatchRect) {
        NinePatch np = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        np.draw(canvas, ninePatchRect);
    }

    /**
     * Counts filter fields that differ from their "all" default, up to 17; is_warranty is not
     * examined. Each check runs contains on the serialized value, so an array such as ["all","5"]
     * still counts as unselected. A parse error or missing key is caught, and the count reached so
     * far is returned.
     */
    public static int countSelectedFilters(String allFilterJson) {
        Logger.debug("allSelect", "getSelectCount: " + allFilterJson);
        int count = 0;
        try {
            JSONObject sourceJsonObj = new JSONObject(allFilterJson);

            JSONArray select_province_id_arr = sourceJsonObj.getJSONArray("province_id");
            String province_id_str = select_province_id_arr.toString();
            if (!province_id_str.contains("all")) {
                count++;
            }

            JSONArray select_city_id_arr = sourceJsonObj.getJSONArray("city_id");
            if (!select_city_id_arr.toString().contains("all")) {
                count++;
            }

            JSONArray select_environmental_standards_arr = sourceJsonObj.getJSONArray("environmental_standards");
            if (!select_environmental_standards_arr.toString().contains("all")) {
                count++;
            }

            JSONArray select_tag_id_arr = sourceJsonObj.getJSONArray("tag_id");
            if (!select_tag_id_arr.toString().contains("all")) {
                count++;
            }

            JSONArray select_appearance_color_list_arr = sourceJsonObj.getJSONArray("appearance_color_list");
            if (!select_appearance_color_list_arr.toString().contains("all")) {
                count++;
            }

            JSONArray select_plateNumber_arr = sourceJsonObj.getJSONArray("plate_number");
            if (!select_plateNumber_arr.toString().contains("all")) {
                count++;
            }

            String select_config_id = sourceJsonObj.getString("config_id");
            if (!select_config_id.contains("all")) {
                count++;
            }

            String select_usage = sourceJsonObj.getString("usage");
            if (!select_usage.contains("all")) {
                count++;
            }

            String select_warehouse_name = sourceJsonObj.getString("warehouse_id");
            if (!select_warehouse_name.contains("all")) {
                count++;
            }

            // The range fields default to "0-all", so "0-5" counts as selected while "0-all" does
            // not.
            String select_car_age = sourceJsonObj.getString("car_age");
            if (!select_car_age.contains("0-all")) {
                count++;
            }

            String select_kilometre = sourceJsonObj.getString("kilometre");
            if (!select_kilometre.contains("0-all")) {
                count++;
            }

            String select_sales_status = sourceJsonObj.getString("sales_status");
            if (!select_sales_status.contains("all")) {
                count++;
            }

            String select_type_id = sourceJsonObj.getString("type_id");
            if (!select_type_id.contains("all")) {
                count++;
            }

            String select_brand = sourceJsonObj.getString("brand");
            if (!select_brand.contains("all")) {
                count++;
            }

            String select_register_id = sourceJsonObj.getString("register_id");
            if (!select_register_id.contains("all")) {
                count++;
            }

            String select_project_type_id = sourceJsonObj.getString("project_type_id");
            if (!select_project_type_id.contains("all")) {
                count++;
            }
            String select_mortgage_id = sourceJsonObj.getString("mortgage_id");
            if (!select_mortgage_id.contains("all")) {
                count++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Returns a width-by-height bitmap. A BitmapDrawable whose bitmap has positive height is
     * scaled with a matrix: a 200x100 source asked for 100x100 gets sx 0.5 and sy 1.0. Any other
     * drawable is drawn into a new ARGB_8888 bitmap of that size. On an exception, the bitmap
     * assigned last is returned, which may be null or the unscaled source.
     */
    public static Bitmap drawableToBitmap(int width, int height, Drawable drawable) {
        Bitmap bitmap = null;
        try {
            if (drawable instanceof BitmapDrawable) {

                bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && bitmap.getHeight() > 0) {
                    // 创建操作图片用的 Matrix 对象
                    Matrix matrix = new Matrix();

                    // 计算缩放比例
                    float sx = ((float) width / bitmap.getWidth());
                    float sy = ((float) height / bitmap.getHeight());

                    // 设置缩放比例
                    matrix.postScale(sx, sy);

                    // 建立新的 bitmap ,其内容是对原 bitmap 的缩放后的图
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole canvas, so the drawable is stretched to exactly width by
            // height.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Compares at one-millionth precision by scaling both values by 1e6 and rounding: 1.0000001
     * and 1.0000004 both become 1000000 and compare as 0. Math.round saturates at the int limits,
     * so values beyond about ±2147.48 on the same side compare as equal.
     */
    public static int compareCoordinates(float x1, float x2) {
        int x1Int = Math.round(x1 * 1e6f);
        int x2Int = Math.round(x2 * 1e6f);

        if (x1Int > x2Int) {
            return 1;
        } else if (x1Int < x2Int) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Copies an asset path to targetPath and recurses into folders. AssetManager.list returns an
     * empty array for a file, so an empty result is treated as a file. An empty asset folder also
     * lands in the file branch, where open throws and the exception is caught.
     */
    public static void copyAssetsRecursively(Context context, String assetsPath, String targetPath) {
        try {
            String[] files = context.getAssets().list(assetsPath);

            if (files.length > 0) {

                // size is greater than 0, meaning its a folder
                // create a folder at the target path

                File dir = new File(targetPath);

                // mkdir fails when the folder already exists or its parent is missing. The failure
                // is only logged and copying continues; with a missing parent, each file copy
                // below then throws and is caught.
                if (!dir.mkdir())
                    Logger.debug("mkdir", "can't make folder");

                // traverse recursively
                for (String file : files)
                    copyAssetsRecursively(context, assetsPath + "/" + file, targetPath + "/" + file);
            } else {

                // size is 0, meaning it's a file, extract and save it

                InputStream in = context.getAssets().open(assetsPath);
                File f = new File(targetPath);
                OutputStream out = new FileOutputStream(f);

                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1)
                    out.write(buf, 0, len);

                out.flush();
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one JSON object per payment record, and null input gives an empty array. pic_name is
     * the file name from getPicPath with ".jpg" split off: "/x/receipt.jpg" gives "receipt". A
     * name without that text is sent whole.
     */
    @NonNull
    public static JSONArray buildReceivablesJson(List<ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean> paymentDatas) {
        if (paymentDatas == null) {
            return new JSONArray();
        }

        JSONArray addPaymentHistoryArr = new JSONArray();

        try {
            for (int i = 0; i < paymentDatas.size(); i++) {
                ReceivablesDetailBean.DataBean.AppDetailsreceiptsBean paymentData = paymentDatas.get(i);

                JSONObject paymentObj = new JSONObject();

                paymentObj.put("pay_payment_method", paymentData.getPay_payment_method());

                // put with a null value would remove the key, so "" keeps pay_bank_name present in
                // every object.
                if (paymentData.getPay_bank_name() == null) {
                    paymentObj.put("pay_bank_name", "");
                } else {
                    paymentObj.put("pay_bank_name", paymentData.getPay_bank_name());
                }

                paymentObj.put("pay_payment_method_card", paymentData.getPay_payment_method_card());
                paymentObj.put("pay_payment_people", paymentData.getPay_payment_people());
                paymentObj.put("pay_payment_money", paymentData.getPay_payment_money());
                paymentObj.put("pay_payment_time", paymentData.getPay_payment_time());
                paymentObj.put("collect_payment_method", paymentData.getCollect_payment_method());

                String picName = new File(paymentData.getPicPath()).getName();
                String[] picName_arr = picName.split(".jpg");
                if (picName_arr.length > 0) {
                    picName = picName_arr[0];
                }

                paymentObj.put("pic_name", picName);
                addPaymentHistoryArr.put(paymentObj);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return addPaymentHistoryArr;
    }


    /**
     * Returns the MD5 digest of str's bytes in the platform default charset as 32 lowercase hex
     * characters; null or "" gives "". Masking with 0xff turns byte -1 into 255 ("ff"), and
     * single-digit hex is padded, so 0x0a becomes "0a".
     */
    public static String md5Hex(String str) {
        MessageDigest md5 = null;
        String formatBeforeSendStr = "";
        if (TextUtils.isEmpty(str)) {
            return formatBeforeSendStr;
        }
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(str.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : bs) {
                int temp = b & 0xff;
                String tempHex = Integer.toHexString(temp);
                if (tempHex.length() == 1) {//左位补0
                    tempHex = '0' + tempHex;
                }
                stringBuilder.append(tempHex);
            }
            formatBeforeSendStr = stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return formatBeforeSendStr;
    }


}
