/*
 * Shows a web page inside the app in a WebView. onCreate sets the layout, wires the views and
 * starts collecting the view model's webState before sending an OpenUrl intent built from the
 * launching intent's "url" and "title" extras, using an empty string for a missing extra.
 * collectState copies a non-empty state title to the toolbar and loads a URL only when it differs
 * from loadedUrl. While the state title is empty, the page's own title from onReceivedTitle fills
 * the toolbar instead. Back presses, from the toolbar button or the system, step back through the
 * WebView history before the activity finishes.
 */
package com.telrinex.android.bus86.feature.web.presentation

import com.telrinex.android.bus86.driver.toStandInServer
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.common.delegate.ActivityViewBindingDelegate
import com.telrinex.android.feature.bus86.web.databinding.FeatureWebActivityAppWebBinding
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

/**
 * 应用内网页
 *
 * 由隐式意图 "com.telrinex.android.intent.action.Web" 打开，extra "url" 为网址，"title" 为标题；
 * 标题为空时显示网页自己的标题。
 */
@AndroidEntryPoint
class AppWebActivity : Hilt_AppWebActivity() {

    private val binding: FeatureWebActivityAppWebBinding by ActivityViewBindingDelegate(FeatureWebActivityAppWebBinding::class.java)
    private val appWebVM: AppWebViewModel by viewModels()

    /**
     * Gives the base class this screen's view model as its AuthViewModel.
     */
    override val specifyAuthViewModel: AuthViewModel<*, *>
        get() = appWebVM

    /**
     * 已加载的网址；重新开始收集状态时不再重复加载
     */
    private var loadedUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindViews()
        collectState()
        appWebVM.sendActionIntent(
            AppWebViewModel.Intent.OpenUrl(
                intent.getStringExtra("url") ?: "",
                intent.getStringExtra("title") ?: ""
            )
        )
    }

    override fun bindViews() {
        binding.wv.settings.javaScriptEnabled = true
        binding.wv.settings.domStorageEnabled = true
        // 页面内的链接在本页打开
        binding.wv.webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true tells the WebView the navigation was
            // handled, so the explicit loadUrl is what actually moves the page.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        binding.wv.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // The title from the state wins; the page title is shown only while the state
                // title is empty, and a null page title clears the text to "".
                if (appWebVM.webState.value.title.isEmpty()) {
                    binding.layoutToolbar.tvTitle.text = title ?: ""
                }
            }
        }

        // The toolbar button goes through the dispatcher so it follows the same path as the system
        // back, the callback registered below; flowWithLifecycle collects clicks only while the
        // activity is at least started.
        binding.layoutToolbar.btnBack.clicks()
            .onEach { onBackPressedDispatcher.onBackPressed() }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)

        // 返回时先退回网页的上一页，没有上一页才关闭
        onBackPressedDispatcher.addCallback(this) {
            if (binding.wv.canGoBack()) {
                binding.wv.goBack()
            } else {
                finish()
            }
        }
    }

    override fun collectState() {
        super.collectState()
        appWebVM.webState.onEach {
            if (it.title.isNotEmpty()) {
                binding.layoutToolbar.tvTitle.text = it.title
            }
            // Comparing with loadedUrl means a state that only changes the title, or a
            // re-collection after the activity restarts, does not reload the page; an empty URL
            // never loads anything.
            if (it.url.isNotEmpty() && it.url != loadedUrl) {
                // The URL is parsed as an HttpUrl and passed through toStandInServer; if it does
                // not parse or that call gives null, the raw string is loaded unchanged.
                loadedUrl = it.url
                // The backend's hosts go to the stand-in server when the setting names one (as in NetworkModule).
                binding.wv.loadUrl(it.url.toHttpUrlOrNull()?.toStandInServer()?.toString() ?: it.url)
            }
        }.flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }

    /**
     * The WebView is destroyed before super.onDestroy, while the activity still exists.
     */
    override fun onDestroy() {
        binding.wv.destroy()
        super.onDestroy()
    }
}
