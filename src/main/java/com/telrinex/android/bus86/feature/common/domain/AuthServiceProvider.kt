/*
 * Defines the driver authentication contract: subclasses supply identity, session cleanup and the
 * login-screen intent. The base class keeps a listener set and forwards login request, success and
 * cancellation events to it synchronously.
 */
package com.telrinex.android.bus86.feature.common.domain

import android.content.Context
import android.content.Intent

/**
 * 校验服务
 */
abstract class AuthServiceProvider {
    /**
     * 是否已登录司机
     */
    abstract val isDriverLogin: Boolean

    /**
     * 司机登录Id
     */
    abstract val driverId: String?

    /**
     * 司机会话Id
     */
    abstract val driverSid: String

    abstract val driverPersona: Int?

    /**
     * 清除司机相关身份验证信息
     */
    abstract fun cleanDriverAuthInfo()

    /**
     * 提供登录页的入口意图
     */
    abstract fun provideLoginIntent(context: Context): Intent

    /**
     * A linked hash set, so a listener registered twice is kept once and events reach listeners in
     * registration order.
     */
    private val listeners = mutableSetOf<Listener>()
    fun registerAuthService(listener: Listener) {
        listeners.add(listener)
    }

    fun unregisterAuthService(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * 请求登录
     */
    open fun login() {
        // With no listeners registered this does nothing, and an override that skips super sends
        // no notifications.
        listeners.forEach {
            it.onLogin()
        }
    }

    /**
     * 已登录
     */
    open fun loggedIn() {
        listeners.forEach {
            it.onLoggedIn()
        }
    }

    /**
     * 取消登录
     */
    open fun cancelLogin() {
        listeners.forEach {
            it.onCancelLogin()
        }
    }

    /**
     * 校验状态监听
     */
    interface Listener {
        /**
         * 请求登录
         */
        fun onLogin()

        /**
         * 已登录
         */
        fun onLoggedIn()

        /**
         * 取消登录
         */
        fun onCancelLogin()
    }
}
