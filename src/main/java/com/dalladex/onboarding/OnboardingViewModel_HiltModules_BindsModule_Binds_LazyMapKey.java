/*
 * Keeps the class-name string for the binds method's lazy key; it must equal OnboardingViewModel's
 * full name.
 */
package com.dalladex.onboarding;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static OnboardingViewModel keepFieldType;
    public static String lazyClassKeyName = "com.dalladex.onboarding.OnboardingViewModel";
}
