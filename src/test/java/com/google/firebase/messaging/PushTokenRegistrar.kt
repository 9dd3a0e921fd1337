/*
 * Registers a FirebaseMessaging component built from the app and the event subscriber in
 * Firebase's container, with this object passed in as the instance-id interop, so every token
 * request Messaging makes is answered by the fixed values below.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.events.Subscriber
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.inject.Provider

/**
 * Firebase Messaging for a test run, as its own registrar builds it (that one needs Firebase's data transport, which
 * the app does not ship), with a device's push token from the instance-id interop that Messaging asks first; no Play
 * services and nothing sent anywhere. A test names it to Firebase's component discovery.
 */
class PushTokenRegistrar : ComponentRegistrar, FirebaseInstanceIdInternal {
    /**
     * Both dependencies must be declared for c.get to reach them; every other constructor input
     * gets null or a provider of null.
     */
    override fun getComponents() = listOf(Component.builder(FirebaseMessaging::class.java)
        .add(Dependency.required(FirebaseApp::class.java)).add(Dependency.required(Subscriber::class.java))
        .factory { c ->
            FirebaseMessaging(c.get(FirebaseApp::class.java), this, Provider { null }, Provider { null }, null,
                Provider { null }, c.get(Subscriber::class.java))
        }.build())

    override fun getId() = "stand-in"
    override fun getToken() = "stand-in-token"
    /**
     * Tasks.forResult gives an already completed task, so no caller waits for the token.
     */
    override fun getTokenTask() = Tasks.forResult(getToken())
    override fun deleteToken(senderId: String, scope: String) {}
    /**
     * Listeners are dropped, so no token change is ever reported.
     */
    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {}
}
