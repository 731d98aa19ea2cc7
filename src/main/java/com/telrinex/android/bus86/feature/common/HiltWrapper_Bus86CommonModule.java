/*
 * Dagger module with no bindings of its own that brings Bus86CommonModule's bindings into the
 * graph.
 */
package com.telrinex.android.bus86.feature.common;

@dagger.Module(
    includes = {
        Bus86CommonModule.class
    }
)
public final class HiltWrapper_Bus86CommonModule {
}
