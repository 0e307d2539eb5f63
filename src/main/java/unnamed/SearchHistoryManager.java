/*
 * Keeps search keywords per HistoryType as a JSON array string in the "search_history"
 * preferences, stored under the enum constant's name. getHistory parses that string, addHistory
 * rebuilds the list through getHistory and writes it back, and clearHistory drops the key so later
 * reads fall back to an empty list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search keywords kept per search screen, newest first, without repeats and at most
 * MAX_SIZE of them.
 */
public class SearchHistoryManager {
    public static final int MAX_SIZE = 10;
    private static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    /**
     * Each constant's name() is the preferences key, so renaming one loses its stored history.
     */
    public enum HistoryType {
        MainSearch,
        PreSaleSearch
    }

    public static SearchHistoryManager getInstance() {
        return INSTANCE;
    }

    public List<String> getHistory(Context context, HistoryType type) {
        List<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", giving an empty list; a value that fails to parse
            // yields only the entries read before the failure.
            JSONArray array = new JSONArray(prefs(context).getString(type.name(), "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Blank keywords are not kept; a repeated one moves to the front. */
    public void addHistory(Context context, HistoryType type, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        List<String> list = getHistory(context, type);
        // Drops an equal earlier entry first, so [a, b, c] plus b becomes [b, a, c] with no
        // repeat.
        list.remove(keyword);
        list.add(0, keyword);
        // Trims from the end, dropping the oldest; with MAX_SIZE 10, an eleventh keyword pushes
        // out the last one.
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        prefs(context).edit().putString(type.name(), new JSONArray(list).toString()).apply();
    }

    public void clearHistory(Context context, HistoryType type) {
        prefs(context).edit().remove(type.name()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }
}
