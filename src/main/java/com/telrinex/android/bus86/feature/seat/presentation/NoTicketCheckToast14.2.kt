package com.telrinex.android.bus86.feature.seat.presentation

import com.blankj.utilcode.util.ToastUtils

private class NoTicketCheckToast14 : suspend (Unit) -> Unit {

    override suspend fun invoke(p1: Unit) {
        // Ignores its Unit argument and only shows the short toast.
        ToastUtils.showShort("无需检票")
    }

}
