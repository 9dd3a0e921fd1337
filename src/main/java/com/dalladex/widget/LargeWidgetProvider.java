/*
 * Widget provider fixed to the large provider type and its settings.
 */
package com.dalladex.widget;

public final class LargeWidgetProvider extends WidgetProvider {
    public LargeWidgetProvider() {
        super(ProviderType.LargeProvider);
    }
}
