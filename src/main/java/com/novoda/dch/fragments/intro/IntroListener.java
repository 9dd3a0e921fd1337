/*
 * Callback the intro screen uses to hand login or sign-up input to its host.
 */
package com.novoda.dch.fragments.intro;

import android.content.Context;

public interface IntroListener {
    void onDallaDexLogin(Context context,String login, String password);
    void onDallaDexSignUp(Context context, String firstName, String lastName, String login, String password, String countryCode);
}
