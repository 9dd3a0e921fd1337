/*
 * Checks that the login layout inflates through its generated binding under the app theme, and
 * that the binding's fields are the same views found by id in the inflated tree. It also checks
 * that a layout, an id, a style and a string keep fixed numeric resource values, and that the
 * package's launch intent names the startup activity.
 */
package com.dalladex.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.dalladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's manifest and compiled resources, as Robolectric loads them: the login screen inflates
 * through its binding, and the resource ids are those the decompiled code was written against.
 * A plain Application stands in for DCHApplication, so that only the resources are under test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

  @Test
  public void loginScreenInflatesThroughItsBindingWithTheAppsIds() {
    Context app = ApplicationProvider.getApplicationContext();
    // Wraps the plain Application in the app theme, so that inflation resolves the layout's themed
    // attributes against it.
    Context context = new ContextThemeWrapper(app, R.style.Theme_DCH_V2);

    FragmentAccountLoginBinding binding = FragmentAccountLoginBinding.inflate(LayoutInflater.from(context));

    // assertSame proves the binding holds the very view instance from the inflated tree.
    assertSame(binding.loginSendButton, binding.getRoot().findViewById(R.id.loginSendButton));
    assertSame(binding.loginEmailInput, binding.loginEmailLayout.getEditText());
    // These lines pin the generated numeric ids; if resources are regenerated with other numbers,
    // these assertions fail.
    assertEquals(2131558470, R.layout.fragment_account_login);
    assertEquals(2131362606, R.id.loginSendButton);
    assertEquals(2132017898, R.style.Theme_DCH_V2);
    // The string is looked up by its literal number rather than the R field, so that number must
    // still lead to the login label.
    assertEquals("Log in", context.getString(2131951761));
    // Resolved from the manifest's launcher entry. A null here would fail with a
    // NullPointerException on the next line.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.dalladex");
    assertEquals("com.dalladex.intro.StartupActivity", launch.getComponent().getClassName());
  }
}
