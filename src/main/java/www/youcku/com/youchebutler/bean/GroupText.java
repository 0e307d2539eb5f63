/*
 * Builds an ExpandableGroup of ChildText from a title and item list; lint's ParcelCreator check is
 * silenced.
 */
package www.youcku.com.youchebutler.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class GroupText extends ExpandableGroup<ChildText> {

    public GroupText(String title, List<ChildText> items) {
        super(title, items);
    }

}
