package com.dalladex.cloudmessaging;

/**
 * NotificationSettingsFragment_GeneratedInjector is responsible for injecting dependencies into
 * a single {@link NotificationSettingsFragment}.
 */
public interface NotificationSettingsFragment_GeneratedInjector {
        /**
         * Injects the fields of the given fragment.
         */
        void injectNotificationSettingsFragment(NotificationSettingsFragment notificationSettingsFragment);
}
