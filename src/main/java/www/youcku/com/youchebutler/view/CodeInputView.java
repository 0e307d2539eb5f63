/*
 * Collects a four-entry verification code through a hidden EditText and shows the entries in four
 * TextViews. Each text change is moved out of the EditText into the codes list, and the delete key
 * removes the last entry. Both paths call updateCodeViews, which redraws the four slots and then
 * tells the listener whether the code is complete. The constructors must set context before init()
 * runs, because init() inflates the layout and gets the input service through that field.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.R;

/**
 * <p>类描述：验证码输入View</p>
 */

public class CodeInputView extends RelativeLayout {
    public TextView codeText1;
    public TextView codeText2;
    public TextView codeText3;
    public TextView codeText4;
    public EditText inputEdit;

    public View underline1;
    public View underline2;
    public View underline3;
    public View underline4;

    public InputMethodManager inputMethodManager;
    /**
     * Entries in typing order, at most four. Each entry is the whole text the EditText held at
     * that moment, so one entry can hold more than one character, for example after a paste.
     */
    public final List<String> codes = new ArrayList<>();
    public final Context context;
    public OnCodeInputListener inputListener;

    public CodeInputView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Must run after context is assigned. setupListeners uses the views that bindViews looks up,
     * so the order of these calls matters.
     */
    public final void init() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_code_input_view, this);
        bindViews(rootView);
        setupListeners();
    }

    public final void bindViews(View rootView) {
        codeText1 = rootView.findViewById(R.id.codeText1);
        codeText2 = rootView.findViewById(R.id.codeText2);
        codeText3 = rootView.findViewById(R.id.codeText3);
        codeText4 = rootView.findViewById(R.id.codeText4);
        inputEdit = rootView.findViewById(R.id.inputEdit);
        underline1 = rootView.findViewById(R.id.underline1);
        underline2 = rootView.findViewById(R.id.underline2);
        underline3 = rootView.findViewById(R.id.underline3);
        underline4 = rootView.findViewById(R.id.underline4);
    }

    public final void setupListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the EditText fires this callback again with empty text, and the length
                // check stops that second call from adding an entry. Once four entries exist or
                // the view is disabled, the text is dropped but the EditText is still cleared.
                if (s != null && s.length() > 0) {
                    inputEdit.setText("");
                    if (codes.size() < 4 && isEnabled()) {
                        codes.add(s.toString());
                        updateCodeViews();
                    }
                }
            }
        });

        inputEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down, so one press removes one entry, and returning true
                // consumes the key. With no entries the key falls through to the EditText.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && codes.size() > 0) {
                    codes.remove(codes.size() - 1);
                    updateCodeViews();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Joins the entries in order, so ["1","2","3","4"] gives "1234" and an empty list gives "".
     */
    public String getPhoneCode() {
        StringBuilder phoneCode = new StringBuilder();
        for (String s : codes) {
            phoneCode.append(s);
        }
        return phoneCode.toString();
    }

    /**
     * Runs after every add and delete. Deleting from a full code of four fires onInputIncomplete,
     * and completing it again fires onInputComplete again.
     */
    public final void notifyInputListener() {
        if (inputListener == null) {
            return;
        }

        if (codes.size() == 4) {
            inputListener.onInputComplete(getPhoneCode());
        } else {
            inputListener.onInputIncomplete();
        }
    }

    /**
     * Slots without an entry are cleared; with two entries, slots 3 and 4 show nothing.
     */
    public final void updateCodeViews() {
        String v1 = codes.size() >= 1 ? codes.get(0) : "";
        String v2 = codes.size() >= 2 ? codes.get(1) : "";
        String v3 = codes.size() >= 3 ? codes.get(2) : "";
        String v4 = codes.size() >= 4 ? codes.get(3) : "";

        codeText1.setText(v1);
        codeText2.setText(v2);
        codeText3.setText(v3);
        codeText4.setText(v4);

        notifyInputListener();
    }

    public void setOnInputListener(OnCodeInputListener onInputListener) {
        this.inputListener = onInputListener;
    }

    public interface OnCodeInputListener {
        /**
         * 输入完成
         *
         * @param code 输入的验证码
         */
        void onInputComplete(String code);

        /**
         * 输入未完成
         */
        void onInputIncomplete();
    }
}
