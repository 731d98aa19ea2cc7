/*
 * Registers DownloadWorker's assisted factory in a string-keyed multibinding map, so a lookup by
 * the worker's fully qualified class name yields its factory.
 */
package com.telrinex.android.common.base.service;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface DownloadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.telrinex.android.common.base.service.DownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DownloadWorker_AssistedFactory factory);
}
