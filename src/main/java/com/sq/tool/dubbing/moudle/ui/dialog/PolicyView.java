package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;

/**
 * First-start dialog asking the user to accept the user agreement and the privacy policy. The
 * two titles in the text open the documents through the listener. Agreeing is stored (so the
 * dialog is not shown again) before {@link PolicyListener#onAgreed()}; declining calls
 * {@link PolicyListener#onExit()}. Back does not close it.
 */
public class PolicyView {

    private static final int LINK_COLOR = 0xFF1675FE;

    private PolicyListener listener;

    private PolicyView() {
    }

    /**
     * Starts a dialog for the activity; it is built and shown by {@link #show(Activity)}.
     */
    public static PolicyView with(Activity activity) {
        return new PolicyView();
    }

    public PolicyView setPrivacyListener(PolicyListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sq_dialog_policy);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = activity.getResources().getDisplayMetrics().widthPixels * 17 / 20;
            window.setAttributes(lp);
        }

        TextView content = dialog.findViewById(R.id.policy_content);
        String text = activity.getString(R.string.ui_policy_content);
        SpannableString spannable = new SpannableString(text);
        link(spannable, text, activity.getString(R.string.ui_policy_user_agreement), () -> {
            if (listener != null) {
                listener.onUserAgreementClick();
            }
        });
        link(spannable, text, activity.getString(R.string.ui_policy_privacy), () -> {
            if (listener != null) {
                listener.onPrivacyPolicyClick();
            }
        });
        content.setText(spannable);
        content.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.policy_agree).setOnClickListener(v -> {
            ProfileInitApp.getInstance().setFirstStart(false);
            dialog.dismiss();
            if (listener != null) {
                listener.onAgreed();
            }
        });
        dialog.findViewById(R.id.policy_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onExit();
            }
        });
        dialog.show();
    }

    /** Makes the first occurrence of {@code title} in {@code text} a link running {@code action}. */
    private static void link(SpannableString spannable, String text, String title, Runnable action) {
        int start = text.indexOf(title);
        if (start < 0) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface PolicyListener {
        void onPrivacyPolicyClick();

        void onUserAgreementClick();

        void onAgreed();

        void onExit();
    }
}
