/*
 * A text field that reformats its content with AppUtils.formatCardNumber after each edit and
 * places the cursor to match. onTextChanged works out cursorPosition from the edit.
 * afterTextChanged replaces the text with the formatted version and applies that cursor.
 * previousText keeps the last formatted string, so a backspace that removed only a separator can
 * be turned into deleting the character before it. setText inside the watcher re-enters these
 * callbacks; the equality check before setText lets that nested pass end without another change.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.ResponseDecoder;
import unnamed.AppUtils;

/**
 * Function: 插入间隔性分隔字符到输入框尾部
 */
public class SpaceEditText extends AppCompatEditText
{
   public boolean isInserting;
   public int cursorPosition;
   public String previousText;

   public SpaceEditText(Context context)
   {
      super(context);
      addFormatWatcher();
   }

   public SpaceEditText(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      addFormatWatcher();
   }

   public SpaceEditText(Context context, AttributeSet attrs, int defStyle)
   {
      super(context, attrs, defStyle);
      addFormatWatcher();
   }

   public final void addFormatWatcher()
   {
      //添加输入框监听器
      addTextChangedListener(new TextWatcher()
      {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after)
         {
            isInserting = after == 1;
         }

         @Override
         public void afterTextChanged(Editable s)
         {
            String originalText = ResponseDecoder.getText(SpaceEditText.this);
            if (TextUtils.isEmpty(originalText))
            {
               return;
            }
            String formatedText = AppUtils.formatCardNumber(originalText);
            previousText = formatedText;
            if (!formatedText.equals(originalText))
            {
               setText(formatedText);
               // The cursor is clamped to the new length, so setSelection never receives a
               // position past the end.
               setSelection(Math.min(cursorPosition, formatedText.length()));
            }
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count)
         {
            // A multi-character change at position 0 with the cursor at 0 is skipped, leaving
            // cursorPosition as it was.
            if (start == 0 && count > 1 && getSelectionStart() == 0)
            {
               return;
            }
            String originalText = ResponseDecoder.getTextWithoutSpaces(SpaceEditText.this);
            if (TextUtils.isEmpty(originalText))
            {
               return;
            }
            // A pure deletion: characters were removed and none were inserted.
            if (before > 0 && count == 0)
            {
               cursorPosition = start;
               if (TextUtils.isEmpty(previousText))
               {
                  return;
               }
               // If the text without spaces still equals the previous text without spaces, only a
               // separator was removed. For example, deleting the space in "1234 5678" at start 4
               // leads to deleting index 3 of the previous text, giving "123 5678" with the cursor
               // at 3. That text is then reformatted.
               if (originalText.equals(previousText.replaceAll(" ", "")))
               {
                  StringBuilder tempBuilder = new StringBuilder(previousText);
                  tempBuilder.deleteCharAt(start - 1);
                  cursorPosition = start - 1;
                  setText(tempBuilder.toString());
               }
               return;
            }
            // This is where the inserted text ends. Ends at 5, 10, 15 and so on fall where a
            // separator goes, so the cursor moves one further. Typing a fifth digit after "1234"
            // gives 5, so the cursor is placed at 6, after "1234 5".
            int tempPosition = start + count;
            if (tempPosition % 5 == 0)
            {
               cursorPosition = tempPosition + 1;
            }
            else
            {
               cursorPosition = tempPosition;
            }
         }
      });
   }

   public void setTextChangeListener(TextChangeListener textChangeListener)
   {
   }

   public interface TextChangeListener
   {
   }
}
