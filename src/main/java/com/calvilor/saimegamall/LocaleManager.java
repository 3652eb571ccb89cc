/*
 * Changes the app's language by making the given code the default Locale and writing it into the
 * application resources' configuration, so strings loaded afterwards resolve for that language.
 */
package com.calvilor.saimegamall;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language code ("en", "hi") to the app's resources.
 */
public class LocaleManager {

    public void setLocale(String lang, Activity activity) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = activity.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
