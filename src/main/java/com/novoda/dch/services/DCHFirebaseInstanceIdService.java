/*
 * Registers Firebase's instance-id service unchanged; nothing is overridden.
 */
package com.novoda.dch.services;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class DCHFirebaseInstanceIdService extends FirebaseInstanceIdService {
}
