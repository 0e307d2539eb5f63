/*
 * Shows the terms screen, where two rows open agreement pages in WebViewActivity and a third row
 * cancels the account. onCreate binds all three rows to this activity's onClick. Cancelling goes
 * through a warning confirm dialog, then a password input dialog, then presenter.cancelAccount
 * with the uid and password. The result arrives in onCancellationResult. On success, confirming
 * the final dialog clears the stored session, finishes the activity stack and opens LoginActivity.
 */
package www.youcku.com.youchebutler.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import unnamed.ActivityStack
import unnamed.DialogHelper
import unnamed.TermAgreementPresenter
import unnamed.TermAgreementView
import www.youcku.com.youchebutler.R
import www.youcku.com.youchebutler.activity.WebViewActivity
import www.youcku.com.youchebutler.activity.login.LoginActivity
import www.youcku.com.youchebutler.application.YouCeKuApplication
import www.youcku.com.youchebutler.bean.BaseBean
import www.youcku.com.youchebutler.databinding.ActivityTermAgreementBinding
import www.youcku.com.youchebutler.mvp.MVPBaseActivity

class TermAgreementActivity: MVPBaseActivity<TermAgreementView, TermAgreementPresenter>(), TermAgreementView, View.OnClickListener {

    
    /**
     * Only a non-null bean with status 200 counts as success. Anything else, including a null
     * bean, shows the server message in a plain dialog.
     */
    override fun onCancellationResult(bean: BaseBean<ArrayList<String>>?) {
        DialogHelper.dismissLoadingDialog()
        if (bean != null && bean.status == 200) {
            DialogHelper.showSimpleDialogWithCallback(this, Gravity.START, "温馨提示",
                "您的账号已成功注销，欢迎您再次使用示例助手App。", "确定", object : DialogHelper.ActionListener{
                    override fun onAction() {
                        // The session is cleared only after the user taps the dialog's button. The
                        // token and uid are blanked in the application object, and the same keys
                        // plus user, psw and is_first_login are removed from USER_INFO prefs, so
                        // neither the in-memory copy nor the saved copy of the login remains.
                        YouCeKuApplication.getInstance().setToken("")
                        YouCeKuApplication.getInstance().setUid("")
                        val sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE)
                        val edit = sharedPreferences.edit()
                        edit.remove("token")
                        edit.remove("uid")
                        edit.remove("user")
                        edit.remove("psw")
                        edit.remove("is_first_login")
                        // apply writes the edits to disk asynchronously, while the in-memory prefs
                        // show the removals at once.
                        edit.apply()
                        ActivityStack.finishAll()
                        val intent = Intent(this@TermAgreementActivity, LoginActivity::class.java)
                        startActivity(intent)
                    }
                })
        } else {
            DialogHelper.showSimpleDialog(this, Gravity.START, "温馨提示", bean?.msg, "确定")
        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.activity_term_agreement_relativeLayout1 -> { // 用户服务协议
                // Assigning intent here replaces this activity's own intent through setIntent
                // before the web page is started with the title and url extras.
                intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "用户服务协议")
                intent.putExtra("url", "https://app.service.example/api/UserAPI/service_agreement")
                startActivity(intent)
            }
            R.id.activity_term_agreement_relativeLayout2 -> {  // 隐私条款
                intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "隐私条款")
                intent.putExtra("url", "https://app.service.example/api/UserAPI/service_privacy")
                startActivity(intent)
            }
            R.id.activity_term_agreement_relativeLayout3 -> {  // 注销账号
                DialogHelper.showConfirmDialog(this, Gravity.START, "温馨提示",
                    "注销账号将不可撤回，且正常情况是系统自动注销，无需等待人工。\n注销完成后，您的账号信息将被删除，您确定要注销账号吗",
                    "取消", "确定",
                    object : DialogHelper.ChoiceListener {

                        override fun onCancel() {}

                        override fun onConfirm() {
                            // Cancelling needs two steps, the warning confirm and then the
                            // password input, and pressing cancel at either step does nothing.
                            DialogHelper.showInputDialog(this@TermAgreementActivity,
                                "请输入登录密码\n验证您的账号",
                                "请输入你的登录密码", "",
                                "取消", "确定", object : DialogHelper.InputListener {
                                    override fun onCancel() {}

                                    // The password is sent exactly as typed, even when empty,
                                    // together with the uid. The loading dialog shown here is
                                    // dismissed in onCancellationResult.
                                    override fun onConfirm(content: String) {
                                        DialogHelper.showLoadingDialog(this@TermAgreementActivity)
                                        val map = HashMap<String, String>()
                                        map["uid"] = userId
                                        map["password"] = content
                                        presenter.cancelAccount("https://app.service.example/api//UserAPI/cancellation_user", map)
                                    }

                                })
                        }
                    })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTermAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appTopWhiteLayout.tvTitle.text = "条款协议"
        binding.relativeLayout1.setOnClickListener(this)
        binding.relativeLayout2.setOnClickListener(this)
        binding.relativeLayout3.setOnClickListener(this)
    }
}
