/*
 * Chooses the app's interface language and applies it to contexts. The stored language comes from
 * the "DCH" shared preferences under "user.app.language". If none is stored, it falls back to the
 * language code of the context's first locale, and Language.Companion.from converts it.
 * updateResources sets the process-wide default locale and the locale of a copied configuration,
 * then returns a context built from that copy. setNewLocale passes the language to
 * UserPreferences, then applies it, but returns the context it was given.
 */
package com.dalladex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.dalladex.R;
import com.dalladex.api.Language;
import com.dalladex.session.DCHLogging;
import com.dalladex.util.Strings;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

public final class LocaleManager {
   public static final LocaleManager INSTANCE = new LocaleManager();
   public static final int $stable = 0;

   private LocaleManager() {
   }

   public final Locale getResourcesLocale(Context context) {
      // get(0) is the highest-priority entry in the configuration's LocaleList.
      Locale locale = context.getResources().getConfiguration().getLocales().get(0);
      return locale;
   }

   private final Context updateResources(Context context, Language language) {
      // The configuration is copied so that setLocale changes only the new context, and the
      // original context keeps its locale.
      Configuration config = new Configuration(context.getResources().getConfiguration());
      // Changes the JVM default locale for the whole process, not only for the returned context.
      Locale.setDefault(language.getJavaLocale());
      config.setLocale(language.getJavaLocale());
      context = context.createConfigurationContext(config);
      return context;
   }

   public final Context createConfigurationContextWithResourceLocale(Context context) {
      Language language = this.getLanguageStatic(context);
      context = this.updateResources(context, language);
      return context;
   }

   private final Language getLanguageStatic(Context context) {
      SharedPreferences sharedPreferences = context.getSharedPreferences("DCH", 0);
      // Mode 0 is MODE_PRIVATE. With no stored value on a device whose first locale is fr-FR, the
      // fallback is "fr".
      String storedLanguage = sharedPreferences.getString("user.app.language", INSTANCE.getResourcesLocale(context).getLanguage());
      return Language.Companion.from(storedLanguage);
   }

   public final String localeLabelForLanguage(Language language, Context context, DCHLogging logging) {
      String label;
      // Each listed language maps to its own label resource. Any Language constant not listed here
      // reaches the default branch and throws.
      switch(language) {
      case English:
         label = Strings.INSTANCE.getRailsString(context, R.string.DCH_button_interface_language_en, logging);
         break;
      case French:
         label = Strings.INSTANCE.getRailsString(context, R.string.DCH_button_interface_language_fr, logging);
         break;
      case Spanish:
         label = Strings.INSTANCE.getRailsString(context, R.string.DCH_button_interface_language_es, logging);
         break;
      case Japanese:
         label = Strings.INSTANCE.getRailsString(context, R.string.DCH_button_interface_language_ja, logging);
         break;
      case Korean:
         label = Strings.INSTANCE.getRailsString(context, R.string.DCH_button_interface_language_ko, logging);
         break;
      case Chinese:
         label = Strings.INSTANCE.getRailsString(context, R.string.DCH_button_interface_language_zh_hans, logging);
         break;
      case German:
         label = Strings.INSTANCE.getRailsString(context, R.string.DCH_button_interface_language_de, logging);
         break;
      default:
         // not reached for known languages
         throw new NoWhenBranchMatchedException();
      }

      return label;
   }

   public final Context setNewLocale(UserPreferences utils, Context context, Language language) {
      utils.setAppLanguage(language);
      // the configured context is not used; the passed context is returned
      this.updateResources(context, language);
      return context;
   }
}
