/*
 * Builds an email intent for sending feedback. create() pairs a SENDTO action and a mailto address
 * with a subject that names the app version. The body comes from body(), which appends device
 * details below a separator line.
 */
package com.novoda.dch.presentation.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.novoda.dch.util.AndroidUtils;

public class FeedbackEmailIntent {

    private static String body(Context context) {
        StringBuilder body = new StringBuilder();
        // The three leading newlines leave empty lines above the separator, where the user types
        // their message before the device details.
        body.append("\n\n\n");
        body.append("----------").append('\n');
        body.append("App Version: ").append(AndroidUtils.getVersionName(context)).append('\n');
        body.append("Manufacturer: ").append(Build.MANUFACTURER).append('\n');
        body.append("Model: ").append(Build.MODEL).append('\n');
        body.append("OS Version: Android ").append(Build.VERSION.RELEASE).append('\n');
        body.append("DPI: ").append(AndroidUtils.deviceDPI(context)).append('\n');
        body.append("Resolution: ").append(AndroidUtils.deviceResolution(context)).append('\n');
        return body.toString();
    }

    public static Intent create(Context context) {

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail addresses.
        Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);

        feedbackIntent.setData(Uri.parse("mailto:support@mail.example"));

        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getSubject(context));

        feedbackIntent.putExtra(Intent.EXTRA_TEXT, body(context));

        return feedbackIntent;
    }

    private static String getSubject(Context context) {
        return "Music Stream " + AndroidUtils.getVersionName(context) + " on Android";
    }
}
