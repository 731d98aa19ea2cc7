/*
 * A suspending Unit callback that ignores its argument and shows one fixed short toast each time
 * it runs.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.blankj.utilcode.util.ToastUtils

internal class NoTicketCheckToast14  : suspend (
    @ParameterName("it")
    kotlin.Unit
) -> kotlin.Unit {
  override suspend fun invoke(unit: kotlin.Unit): kotlin.Unit {
    ToastUtils.showShort("无需检票")
  }
}
