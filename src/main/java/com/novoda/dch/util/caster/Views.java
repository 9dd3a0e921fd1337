/*
 * Both overloads look the id up in a view's subtree or an activity's window and pass the result to
 * Classes.from. Its generic return lets the caller choose T by assignment, as in TextView title =
 * Views.findById(this, id).
 */
package com.novoda.dch.util.caster;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * findViewById with the cast to the expected view type done here.
 */
public final class Views {

    private Views() {
        // Non instantiable!
    }

    public static <T extends View> T findById(View view, @IdRes int id) {
        return Classes.from(view.findViewById(id));
    }

    public static <T extends View> T findById(Activity activity, @IdRes int id) {
        return Classes.from(activity.findViewById(id));
    }
}
