/*
 * A checked text row with the Roboto font setup for the navigation drawer, refreshed from a
 * NavigationDrawerItemType through updateWith.
 */
package com.novoda.dch.presentation.views.textview;

import android.content.Context;
import android.util.AttributeSet;

import com.novoda.dch.presentation.navigation.NavigationDrawerItemType;

public class NavigationDrawerItemView extends RobotoCheckedTextView {

    public NavigationDrawerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationDrawerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text comes from the item type's string resource id, while the checked flag comes from
     * the caller, not from the type.
     */
    public void updateWith(NavigationDrawerItemType itemType, boolean currentlyChecked) {
        setText(itemType.getStringId());
        setChecked(currentlyChecked);
    }

}
