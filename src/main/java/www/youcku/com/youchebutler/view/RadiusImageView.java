package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded-corner image of the car list rows: a RoundImageView under the name the layouts use.
 */
public class RadiusImageView extends RoundImageView {

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
