package com.telrinex.sdk.lbs;

public final class R {
    private R() {}
}
