package com.telrinex.android.bus86.feature.seat.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// 为 Fragment 提供宿主 Activity 的 ViewModelProvider.Factory
// 主要作用是让 Fragment 使用 Activity 作用域的 ViewModel，从而与同一 Activity 中的其他 Fragment 共享实例

// 它的具体逻辑：
//      1. requireActivity() 要求 Fragment 已附加到 Activity，才会返回 Activity 的 ViewModelProvider.Factory。
//          如果 Fragment 尚未附加到 Activity，调用会抛出异常。
//      2. 通过 defaultViewModelProviderFactory 获取到 Activity 的默认 ViewModelProvider.Factory，这个工厂
//         用于创建 Activity 作用域的 ViewModel 实例。
class ActivityViewModelFactory(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Each call looks the factory up again instead of caching it, so it belongs to the Activity
     * attached at that moment. Call it only while the Fragment is attached, never during
     * construction or after detach.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // 从当前的 Activity 中获取 defaultViewModelProviderFactory，
        // 这个工厂用于创建该 Activity 关联的 ViewModel 实例。
        // requireActivity() 要求 Fragment 已附加到 Activity，否则抛出异常。
        return thisActivityViewModels
            .requireActivity()
            .defaultViewModelProviderFactory
    }
}
