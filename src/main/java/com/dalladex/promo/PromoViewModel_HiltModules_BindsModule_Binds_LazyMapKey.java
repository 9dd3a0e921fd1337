/*
 * Class-name string for PromoViewModel's lazy class key; it must equal that class's full name.
 */
package com.dalladex.promo;

public final class PromoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static PromoViewModel keepFieldType;
    public static String lazyClassKeyName = "com.dalladex.promo.PromoViewModel";
}
