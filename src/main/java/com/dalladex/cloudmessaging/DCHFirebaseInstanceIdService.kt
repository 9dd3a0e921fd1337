/*
 * Declares an empty subclass of Firebase's instance ID service that adds no behaviour.
 */
package com.dalladex.cloudmessaging

import com.google.firebase.iid.FirebaseInstanceIdService

class DCHFirebaseInstanceIdService : FirebaseInstanceIdService() {
}
