/*
 * Declares the single hook that injects dependencies into an
 * AccountEmailVerificationReminderFragment.
 */
package com.dalladex.account;

public interface AccountEmailVerificationReminderFragment_GeneratedInjector {
    void injectAccountEmailVerificationReminderFragment(
        AccountEmailVerificationReminderFragment accountEmailVerificationReminderFragment);
}
