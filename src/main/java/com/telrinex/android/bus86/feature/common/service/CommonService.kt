/*
 * Keeps push collection open while this service runs. Push collection opens on each start command.
 * It opens again whenever the network state flow reports Available while the service lifecycle is
 * active, and it closes on destroy. The network collector is started in onCreate and bound to the
 * service's lifecycle scope, so it ends with the service. As a result, the provider can receive
 * several open calls in a row before a single close.
 */
package com.telrinex.android.bus86.feature.common.service

import android.content.Intent
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.common.base.data.model.NetworkState
import com.telrinex.android.common.base.domain.CommonServiceProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class CommonService : Hilt_CommonService() {

    @Inject
    lateinit var commonServiceProvider: CommonServiceProvider

    @Inject
    lateinit var pushServiceProvider: PushServiceProvider

    override fun onCreate() {
        super.onCreate()
        // Started here rather than in onStartCommand, so that repeated start commands do not add
        // extra collectors.
        collectState()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        pushServiceProvider.openPushCollection(this)
        // START_STICKY asks the system to recreate the service after it is killed, so
        // onStartCommand runs again and reopens collection.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        pushServiceProvider.closePushCollection()
    }

    private fun collectState() {
        commonServiceProvider.networkStateFlow.onEach { networkState ->
            if (networkState is NetworkState.Available) {
                // Reopens after connectivity returns, on top of the open already made in
                // onStartCommand.
                pushServiceProvider.openPushCollection(this)
            }
        }.flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }
}
