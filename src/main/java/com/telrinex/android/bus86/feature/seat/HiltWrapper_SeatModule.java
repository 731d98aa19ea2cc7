package com.telrinex.android.bus86.feature.seat;

import dagger.Module;

/**
 * <p>
 * Hilt 的一些代码。
 * </p>
 *
 */
@Module(includes = SeatModule.class)
public final class HiltWrapper_SeatModule {
}
