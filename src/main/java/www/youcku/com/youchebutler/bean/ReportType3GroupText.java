/*
 * Groups ReportType3ChildText items under a title by handing both unchanged to the ExpandableGroup
 * constructor; it adds no members.
 */
package www.youcku.com.youchebutler.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class ReportType3GroupText extends ExpandableGroup<ReportType3ChildText>{

    public ReportType3GroupText(String title, List<ReportType3ChildText> items) {
        super(title, items);
    }

}
