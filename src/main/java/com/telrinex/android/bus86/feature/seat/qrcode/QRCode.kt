package com.telrinex.android.bus86.feature.seat.qrcode

import android.graphics.RectF

/**
 * 二维码信息 存放二维码的 矩形边框 和解析后的 信息
 */
class QRCode(val value: String, val rectF: RectF)
