/*
 * Groups ReportType2ChildText items under a title by handing both unchanged to the ExpandableGroup
 * constructor; it adds no members.
 */
package www.youcku.com.youchebutler.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class ReportType2GroupText extends ExpandableGroup<ReportType2ChildText>{

    public ReportType2GroupText(String title, List<ReportType2ChildText> items) {
        super(title, items);
    }

}
