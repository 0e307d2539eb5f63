/*
 * Shows the same agreement notice as the login tip screen, with links rewritten to
 * MineTipAgreementSpan so they open the agreement or privacy page in WebViewActivity. Agreeing
 * returns result code 668 with "agree" 1 to the caller. Refusing returns nothing: it calls
 * ActivityStack.finishAll and then ends the process.
 */
package www.youcku.com.youchebutler.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.ActivityStack;
import unnamed.HtmlUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.WebViewActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.databinding.ActivityMineTipBinding;

public class MineTipActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMineTipBinding binding = ActivityMineTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String agreementText = getString(R.string.agreement_tip03);
        binding.tipTextView.setText(HtmlUtil.fromHtml(agreementText));
        binding.tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = binding.tipTextView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) binding.tipTextView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Clearing all spans removes the original links and any other HTML styling; only the
            // replacement spans are added back, at ranges read from sp.
            style.clearSpans();

            // 用自定义点击事件替换文本中的链接
            for (URLSpan url : urls) {
                MineTipAgreementSpan myURLSpan = new MineTipAgreementSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            binding.tipTextView.setText(style);
        }

        binding.negativeButton.setOnClickListener(this);
        binding.positiveButton.setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Only the agree path sets a result for the caller.
            case R.id.activity_login_tip_button: //同意
                intent.putExtra("agree", 1);
                setResult(668, intent);
                finish();
                break;
            case R.id.positiveButton: //拒绝
                // finishAll closes the tracked activities first, then System.exit(0) stops the
                // process.
                ActivityStack.finishAll();
                System.exit(0);
                break;
            default:
                break;
        }
    }

    /**
     * Holds no context, so onClick launches through the tapped view's context. "fuwu" picks the
     * service agreement and "yinsi" the privacy page; any other value opens WebViewActivity
     * without extras.
     */
    public static class MineTipAgreementSpan extends ClickableSpan {

        public final String url;

        public MineTipAgreementSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {

            Intent intent = new Intent(YouCeKuApplication.getAppContext(), WebViewActivity.class);

            if ("fuwu".equals(url)) {
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://www.carapp.example/api/UserAPI/service_agreement");
            } else if ("yinsi".equals(url)) {
                intent.putExtra("title", "隐私条款");
                intent.putExtra("url", "https://www.carapp.example/api/UserAPI/service_privacy");
            }

            widget.getContext().startActivity(intent);
        }
    }
}
