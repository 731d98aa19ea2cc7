/*
 * Orders passengers by seatNum with compareValues, which puts a null seatNum before any non-null
 * one.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.seat.data.model.Passenger

private class SeatNumComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        return compareValues((o1 as Passenger).seatNum, (o2 as Passenger).seatNum)
    }
}

/**
 * T is inferred as Passenger here.
 */
fun passengerSiteComparator(): Comparator<Passenger> = SeatNumComparator()
