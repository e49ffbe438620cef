/*
 * Collects feedback text, an 11-digit mobile number and a feedback type, checks them on submit,
 * and passes a FeedbackRequest to FeedbackViewModel.submitFeedback. Any message the view model
 * posts to feedbackResult is toasted, and then the activity finishes. feedbackType is shared
 * state: the radio group listener writes it, and the request builder reads it. A contact dialog is
 * created once and reused, and it lets the user copy a fixed number to the clipboard.
 */
package com.app.main.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.cq.memo.xmbwl.R
import com.app.main.base.BaseVmActivity
import com.data.bean.FeedbackRequest
import com.logic.viewmodel.FeedbackViewModel

import java.util.regex.Pattern

import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.common.utils.AppUtils
import app.common.utils.DeviceUtils
import app.common.utils.MMKVUtils
import app.common.utils.StatusBar
import app.common.utils.StringUtils
import app.common.utils.ToastUtils

class FeedbackActivity : BaseVmActivity<FeedbackViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_feedback

    /**
     * This is the type code sent with the request: 1 for rb_jy, 2 for rb_ts, 3 for rb_gz and 99
     * for rb_qt. It stays 1 if the user never changes the selection.
     */
    var feedbackType = 1
    /**
     * The dialog is created on the first showContactDialog call and kept for reuse. It is null
     * before that.
     */
    var dialog: Dialog? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // Stores true under the key isDisplayNative in MMKV each time this screen's views are set
        // up.
        MMKVUtils.put("isDisplayNative", true)
        val rlTop = findViewById<ConstraintLayout>(R.id.rl_top)
        StatusBar.adjustTop(this, rlTop)

        // 返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }

        // 从intent获取标题
        intent?.let {
            // The title comes from the launching intent's title extra. If the extra is absent, the
            // TextView receives null and shows empty text.
            val title = it.getStringExtra("title")
            findViewById<TextView>(R.id.tv_title).text = title
        }

        // 反馈内容限制
        val etIdea = findViewById<EditText>(R.id.et_idea)
        etIdea.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This reads the field's full text instead of s. It toasts on every change that
                // leaves 200 or more characters, but nothing here truncates the text.
                if (findViewById<EditText>(R.id.et_idea).text.length >= 200) {
                     ToastUtils.show("已达到最大输入限制")
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })

        val etPhone = findViewById<EditText>(R.id.et_phone)
        // All three callbacks are empty, so this watcher does not affect phone input.
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // 反馈类型选择
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { group, checkedId ->
            onFeedbackTypeChanged(group, checkedId)
        }

        // Registering a second listener on iv_back replaces the earlier one, so back taps now go
        // to onCloseClick. Both handlers only call finish.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener { onSubmitClick(it) }
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener { onContactClick(it) }
    }

    /**
     * The view model is resolved through Koin's getViewModel, using its class.
     */
    override fun createViewModel(): FeedbackViewModel = getViewModel(clazz = FeedbackViewModel::class)

    override fun initData() {
        // 无需在此初始化数据
    }

    override fun initObservers() {
        // Every emitted message ends the screen, so whatever the view model posts after
        // submitFeedback sends the user back.
        viewModel().feedbackResult.observe(this) { message ->
            showMessageAndFinish(message)
        }
    }

    // 返回按钮点击事件
    fun onBackClick(view: View) {
        finish()
    }

    // 返回按钮点击事件（替换前一个监听）
    fun onCloseClick(view: View) {
        finish()
    }
    
    fun showMessageAndFinish(message: String) {
        ToastUtils.show(message)
        finish()
    }

    // 反馈类型详细实现：点击时变色
    fun onFeedbackTypeChanged(group: RadioGroup, checkedId: Int) {
        // The checked option sets feedbackType and colours itself color_4100E2, while the other
        // three reset to color_4C00E2. For example, checking rb_ts gives type 2. Any other id
        // leaves the type and colours unchanged.
        when (checkedId) {
            R.id.rb_gz -> {
                feedbackType = 3
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_4100E2))
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_4C00E2))
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_4C00E2))
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_4C00E2))
            }
            R.id.rb_jy -> {
                feedbackType = 1
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_4100E2))
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_4C00E2))
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_4C00E2))
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_4C00E2))
            }
            R.id.rb_ts -> {
                feedbackType = 2
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_4100E2))
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_4C00E2))
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_4C00E2))
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_4C00E2))
            }
            R.id.rb_qt -> {
                feedbackType = 99
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_4100E2))
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_4C00E2))
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_4C00E2))
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_4C00E2))
            }
        }
    }

    // 联系客服
    fun onContactClick(view: View) {
        showContactDialog()
    }

    /**
     * 显示联系方式弹窗
     */
    fun showContactDialog() {
        if (dialog == null) {
            dialog = Dialog(this, R.style.Dialog)
        }
        // The content view and click listeners are set again on every call, so each open reapplies
        // layout_contact to the same Dialog.
        dialog!!.setContentView(R.layout.layout_contact)
        dialog!!.findViewById<View>(R.id.close).setOnClickListener { onDialogDismissClick(it) }
        dialog!!.findViewById<View>(R.id.img_qq).setOnClickListener { onCopyQqClick(it) }
        // Tapping outside the dialog dismisses it, just like the close button.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()
    }

    /**
     * 复制联系号码到剪贴板
     */
    fun onCopyQqClick(view: View) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Puts a fixed plain-text string, labelled Label, on the clipboard as the primary clip. A
        // toast on the application context then confirms the copy.
        val clip = ClipData.newPlainText("Label", "123456789")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * 关闭弹窗
     */
    fun onDialogDismissClick(view: View) {
        // The non-null assertion holds because this listener is only attached to a view inside the
        // dialog that showContactDialog created.
        dialog!!.dismiss()
    }

    // 提交反馈
    fun onSubmitClick(view: View) {
        val phone = findViewById<EditText>(R.id.et_phone).text.toString()
        // This first check requires exactly 11 characters that also pass isValidPhone. For
        // example, 13812345678 passes, but 12345678901 fails because its second digit is 2.
        if (phone.length != 11 || !isValidPhone(phone)) {
            ToastUtils.show("请输入正确的手机号码")
            return
        }

        // Trimming characters at or below the space character removes spaces and control
        // characters from both ends. Content made only of whitespace therefore counts as empty.
        val feedbackContent = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
        if (StringUtils.isEmpty(feedbackContent)) {
            ToastUtils.show("反馈内容或者联系人不能为空")
            return
        }

        val contact = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
        if (StringUtils.isEmpty(contact) || findViewById<EditText>(R.id.et_phone).text.toString().length != 11) {
            ToastUtils.show("反馈内容或者联系人不能为空")
            return
        }

        // Inside apply, a bare feedbackType would resolve to the request's own property. That is
        // why the activity's value is read through this@FeedbackActivity. Content and contact are
        // read from the views again, trimmed the same way as in the checks.
        val request = FeedbackRequest().apply {
            appSource = "xmbwl"
            appVersion = AppUtils.versionName()
            deviceId = DeviceUtils.deviceId()
            content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
            contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
            feedbackType = this@FeedbackActivity.feedbackType
        }
        // No result is returned here. The reply arrives later through feedbackResult, which
        // initObservers watches.
        viewModel().submitFeedback(request)
    }
    
    /**
     * The pattern accepts 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits.
     * It is compiled on every call, and any exception makes the method return false.
     */
    fun isValidPhone(phone: String): Boolean {
        return try {
            val regex = "^1[3-9]\\d{9}$"
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(phone)
            matcher.matches()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * This override only delegates to the superclass and adds no behaviour.
     */
    override fun onStop() {
        super.onStop()
    }
}
