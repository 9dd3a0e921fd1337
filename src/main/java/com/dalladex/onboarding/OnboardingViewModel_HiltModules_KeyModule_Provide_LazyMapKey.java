/*
 * The same class-name string, paired with the key-set provider's lazy class key.
 */
package com.dalladex.onboarding;

public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static OnboardingViewModel keepFieldType;
    public static String lazyClassKeyName = "com.dalladex.onboarding.OnboardingViewModel";
}
