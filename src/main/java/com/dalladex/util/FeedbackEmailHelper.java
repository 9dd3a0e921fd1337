/*
 * Builds support e-mails. launchEmailIntent opens a mail app on a prefilled message to a fixed
 * recipient. supportInfo assembles device and screen details that callers can put into the message
 * text. Both are static and take a BaseActivity, which starts the activity and supplies the
 * localized headline.
 */
package com.dalladex.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.ErrorTracker;

public final class FeedbackEmailHelper {
    public static final FeedbackEmailHelper INSTANCE = new FeedbackEmailHelper();

    private FeedbackEmailHelper() {
    }

    public static void launchEmailIntent(String subject, String text, BaseActivity context) {
        // ACTION_SENDTO with a bare mailto: Uri limits the choice to e-mail apps; the recipient
        // goes in EXTRA_EMAIL rather than in the Uri.
        Intent feedback = new Intent(Intent.ACTION_SENDTO);
        feedback.setData(Uri.parse("mailto:"));
        feedback.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@feedback.example"});
        feedback.putExtra(Intent.EXTRA_SUBJECT, subject);
        feedback.putExtra(Intent.EXTRA_TEXT, text);

        try {
            context.startActivity(feedback);
        } catch (ActivityNotFoundException e) {
            ToastHelper.INSTANCE.showToastLong(context, R.string.DCH_feedback_error_no_email_account_available);
            ErrorTracker.reportNonFatalException((Throwable) e);
        }
    }

    public static StringBuilder supportInfo(BaseActivity context, String finalMessage, String uppercaseTag) {
        AndroidUtils utils = AndroidUtils.INSTANCE;
        String deviceResolution = utils.deviceResolutionAndDpi(context);
        String appResolution = utils.appResolutionAndDpi(context);
        String appResolutionDp = utils.appResolutionDpAndDensity(context);
        StringBuilder builder = new StringBuilder();
        String headline = context.getRailsString(R.string.DCH_feedback_mail_info_headline);
        // Writes the headline, then one labelled line per field, for example "dev_device: "
        // followed by Build.DEVICE, and ends with uppercaseTag and a newline. The builder is
        // returned so callers can append more.
        return builder.append(headline).append(":\n").append(finalMessage).append("\ndev_device: ").append(Build.DEVICE).append("\ndev_screen: ").append(ScreenConfig.INSTANCE.layoutDesc(context)).append("\ndev_res: ").append(deviceResolution).append("\napp_res: ").append(appResolution).append("\napp_res_dp: ").append(appResolutionDp).append("\n").append(uppercaseTag).append("\n");
    }
}
