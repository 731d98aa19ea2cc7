package com.telrinex.sdk.statistic;

public final class R {
    private R() {}
}
