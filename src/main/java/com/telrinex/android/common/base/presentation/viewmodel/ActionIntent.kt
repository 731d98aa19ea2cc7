package com.telrinex.android.common.base.presentation.viewmodel

/**
 * 用户操作的Intent
 *
 */

interface ActionIntent
