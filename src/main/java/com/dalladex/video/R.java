package com.dalladex.video;

public final class R {
    private R() { }
}
