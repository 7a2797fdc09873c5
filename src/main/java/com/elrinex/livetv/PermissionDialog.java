/*
 * Shows a modal permission notice whose body text links two phrases to web pages, with confirm and
 * decline buttons reported through a Callback. Callers use the static show, which creates the
 * dialog, stores the callback in the public field and shows it through the activity's fragment
 * manager. onViewCreated then builds the linked text, wires the buttons and stops outside touches
 * from closing the dialog. Each link opens WebActivity with a URL from getUrl: a string resource
 * formatted with the Retrofit base URL, plus the device token as a channel query parameter.
 */
package com.elrinex.livetv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import app.im.AppContext;
import app.net.convert.RetrofitManager;

import com.solrenor.lib.activity.WebActivity;
import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;

//显示权限申请界面
public final class PermissionDialog extends BaseDialog {

    public static final Companion Companion = new Companion();

    /**
     * Set by Companion.show before the dialog is shown. When it is null, button taps report
     * nothing, though the confirm button still dismisses.
     */
    public Callback callback;

    @Override
    public int getLayout() {
        return R.layout.dialog_permission;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    /**
     * Formats the resource with the base URL as its only format argument, then appends the channel
     * parameter; the token is appended as is, with no URL encoding.
     */
    public final String getUrl(@StringRes int stringRes) {
        String str = getString(stringRes, RetrofitManager.baseUrl);
        return str + "?channel=" + AppContext.getDeviceToken();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder("请你在使用前查阅服务协议和隐私政策，并充分了解以下信息/权限申请情况：\r\n为了向您提供直播服务，我们会向您申请网络,读取存储卡和设备标识权限，\r\n你有权限拒绝或随时在系统设置中取消上述信息/权限授权");
            ClickableSpan serviceAgreement =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The context is read when the link is tapped, not when the span is built.
                        Context context = getContext();
                        String url = getUrl(R.string.serviceAgreement);
                        WebActivity.start(context, url, true);
                    }
                };
            ClickableSpan PrivacyPolicy =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Context context = getContext();
                        String url = getUrl(R.string.PrivacyPolicy);
                        WebActivity.start(context, url, true);
                    }
                };
            ClickableSpan clickableSpan1 = serviceAgreement;
            ClickableSpan clickableSpan2 = PrivacyPolicy;
            //文本中“服务协议”和“隐私政策”的位置
            spannableStringBuilder.setSpan(clickableSpan1, 8, 12, 33);
            // Offsets are character indices into the literal text: 8 to 12 covers the four
            // characters starting at index 8, and 13 to 17 covers the four after the separator at
            // index 12. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Editing the text means
            // recomputing both ranges.
            spannableStringBuilder.setSpan(clickableSpan2, 13, 17, 33);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            // append keeps any text the layout already set and adds the spanned text after it.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) view.findViewById(R.id.tvContent)).append(spannableStringBuilder);
        } catch (Exception e) {
            // A failure while building the text is only logged, so the buttons below are still
            // wired.
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.tvNegative)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so the current callback is used. Decline does not
                // dismiss; closing is left to the callback.
                Callback current = callback;
                if (current != null) {
                    current.onNegative();
                }
            }
        });
        ((TextView) view.findViewById(R.id.tvPositive)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback current = callback;
                if (current != null) {
                    current.onPositive();
                }
                // Dismisses only after notifying, so the callback runs while the dialog is still
                // shown.
                dismiss();
            }
        });
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside taps cannot close the dialog, so the user has to pick a button.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static void show(Context context, Callback callback) {
        Companion.show(context, callback);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void show(Context context, PermissionDialog.Callback callback) {
            // A context that is not a FragmentActivity, including null, makes the call do nothing
            // and no dialog is shown.
            if (!(context instanceof FragmentActivity)) {
                context = null;
            }

            FragmentActivity activity = (FragmentActivity) context;
            if (activity != null) {
                PermissionDialog dialog = new PermissionDialog();
                dialog.callback = callback;
                // The tag comes from this instance's hashCode, so each call uses its own tag, and
                // nothing checks for a dialog already showing.
                dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }

        }
    }

    /**
     * Confirm calls onPositive and then dismisses; decline calls onNegative only.
     */
    public interface Callback {
        void onNegative();

        void onPositive();
    }
}
