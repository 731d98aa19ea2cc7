package com.telrinex.android.common.base.presentation.viewmodel

/**
 * 通用的界面状态（如loading、无网络状态等）
 *
 */

interface ViewState
