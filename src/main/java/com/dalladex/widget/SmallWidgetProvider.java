/*
 * Widget provider fixed to the small provider type and its settings.
 */
package com.dalladex.widget;

public final class SmallWidgetProvider extends WidgetProvider {
    public SmallWidgetProvider() {
        super(ProviderType.SmallProvider);
    }
}
