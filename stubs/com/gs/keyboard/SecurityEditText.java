// Stand-in for the com.gs.keyboard secure keyboard: a plain EditText typed with the system keyboard.
package com.gs.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SecurityEditText extends EditText {
    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
