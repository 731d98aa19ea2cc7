/*
 * Declares a type with no properties or methods of its own.
 */
package com.telrinex.android.bus86.feature.seat.data.model

class SeatListFooter
