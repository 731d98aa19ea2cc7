package com.telrinex.android.bus86.feature.seat.data.network;

import dagger.Module;

/**
 * <p>
 * Hilt 的一些代码。
 * </p>
 *
 */
@Module(includes = RetrofitServiceModule.class)
public final class HiltWrapper_RetrofitServiceModule {
}
