package com.telrinex.android.common.base.presentation.viewmodel

/**
 * 一次性用户操作（如路由跳转、Snackbar显示等）
 *
 */

interface ViewEvent
