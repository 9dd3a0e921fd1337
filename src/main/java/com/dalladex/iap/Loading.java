/*
 * Singleton PurchaseRepoData value; the constructor is private, so INSTANCE is the only instance.
 */
package com.dalladex.iap;

public final class Loading implements PurchaseRepoData {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
    }
}
