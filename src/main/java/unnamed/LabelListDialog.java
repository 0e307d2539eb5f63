package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Lists every label of a clue or customer, one per line, under a title ("标签" unless set), with a
 * button to close.
 */
public class LabelListDialog {

    public static class Builder {
        public final Context context;
        public String title = "标签";
        public List<String> labels;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLabels(List<String> labels) {
            this.labels = labels;
            return this;
        }

        public AlertDialog create() {
            String[] items = labels == null ? new String[0] : labels.toArray(new String[0]);
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(items, null)
                    .setPositiveButton("关闭", null)
                    .create();
        }
    }
}
