/*
 * Fills an error view: the shared button always gets a fixed label, and the message text is set
 * only when the payload is a String.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.telrinex.android.feature.bus86.seat.R as SeatR
import kotlin.jvm.internal.Lambda

internal object SeatMainFragmentOnErrorViewLambda : Lambda<Unit>(2), (View, Any?) -> Unit {
    override fun invoke(onError: View, p2: Any?) {
        onError.findViewById<Button>(com.telrinex.android.feature.bus86.common.R.id.btn).text =
            "刷新"
        // A null or non-String payload matches no branch and leaves the message unchanged.
        when (p2) {
            is String -> onError.findViewById<TextView>(SeatR.id.tv_Msg).text = p2
        }
    }
}
