/*
 * Sends links out of a WebView into an outside app: as the WebView's client it claims every
 * navigation and starts a view intent instead of loading the page itself. The Companion holds the
 * launch logic and the static methods forward to it. A failed launch shows a short generic error
 * toast and reports a non-fatal error instead of crashing.
 */
package com.dalladex.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.ErrorTracker;
import com.dalladex.util.ToastHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExternalLinkLoader extends WebViewClient {
    private final BaseActivity context;
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    public ExternalLinkLoader(BaseActivity context) {
        this.context = context;
    }

    /**
     * Returns true so the WebView does not load the page itself once the intent has been started.
     */
    private final boolean loadInExternalBrowser(Uri uri) {
        Companion.launchUriInBrowser(this.context, uri);
        return true;
    }

    public final BaseActivity getContext() {
        return this.context;
    }

    /**
     * The request-based overload and the String overload below behave the same, so either callback
     * path sends the link out.
     */
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        return loadInExternalBrowser(url);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri parse = Uri.parse(url);
        return loadInExternalBrowser(parse);
    }

    public static void launchUriInBrowser(BaseActivity baseActivity, Uri uri) {
        Companion.launchUriInBrowser(baseActivity, uri);
    }

    public static void openHelpSectionInBrowser(BaseActivity context) {
        Companion.openHelpSectionInBrowser(context);
    }

    public static void openRegistrationUriInBrowser(BaseActivity context, Uri registrationUri) {
        Companion.openRegistrationUriInBrowser(context, registrationUri);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void launchUriInBrowser(BaseActivity baseActivity, Uri uri) {
            try {
                // Catches any Exception from startActivity, not only a missing handler, so every
                // launch failure ends in the toast and the tracked error.
                baseActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {
                ToastHelper.INSTANCE.showToastShort(baseActivity, R.string.DCH_error_view_generic);
                ErrorTracker.reportNonFatalException(new Exception("Error opening web tickets uri: " + uri, e));
            }
        }

        public final void openHelpSectionInBrowser(BaseActivity context) {
            // The help address comes from a string resource resolved with getRailsString.
            Uri parse = Uri.parse(context.getRailsString(R.string.DCH_url_helpcenter));
            launchUriInBrowser(context, parse);
        }

        public final void openRegistrationUriInBrowser(BaseActivity context, Uri registrationUri) {
            // First asks for a browsable HTML viewer; on ActivityNotFoundException it retries with
            // a plain view intent pinned to one fixed package, and only if that also fails does it
            // show the toast. Other exception types are not caught here.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(registrationUri, "text/html");
                intent.addCategory("android.intent.category.BROWSABLE");
                context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                Intent intent2 = new Intent("android.intent.action.VIEW", registrationUri);
                intent2.setPackage("com.amazon.cloud9");
                try {
                    context.startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    ToastHelper.INSTANCE.showToastShort(context, R.string.DCH_error_view_generic);
                    ErrorTracker.reportNonFatalErrorMessage(e.toString());
                }
            }
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
