/*
 * Supplies a DeviceInfo built by the SessionModule from the Application and a device UUID String,
 * each taken from its own provider on every get.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.session.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideDeviceInfoFactory implements Factory {
    private final SessionModule module;

    private final Factory applicationProvider;

    /**
     * Must yield a String; get casts it directly, so any non-String value fails there before the
     * module method runs.
     */
    private final Factory deviceUUIDProvider;

    private SessionModule_ProvideDeviceInfoFactory(SessionModule module, Factory applicationProvider, Factory deviceUUIDProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.deviceUUIDProvider = deviceUUIDProvider;
    }

    public static DeviceInfo provideDeviceInfo(SessionModule module, Application application, String deviceUUID) {
        // A null DeviceInfo from the module is reported as a NullPointerException here.
        return (DeviceInfo) Preconditions.checkNotNullFromProvides(
                module.provideDeviceInfo(
                        application,
                        deviceUUID));
    }

    @Override
    public DeviceInfo get() {
        // The Application is requested before the UUID, matching the module method's parameter
        // order.
        return provideDeviceInfo(
                module,
                (Application) applicationProvider.get(),
                (String) deviceUUIDProvider.get());
    }

    public static SessionModule_ProvideDeviceInfoFactory create(SessionModule module, Factory applicationProvider, Factory deviceUUIDProvider) {
        return new SessionModule_ProvideDeviceInfoFactory(module, applicationProvider, deviceUUIDProvider);
    }

}
