package com.dalladex.iap;

public final class R {
    private R() {}
}
