/*
 * Declares the assisted factory through which Hilt's worker machinery builds DownloadWorker
 * instances.
 */
package com.telrinex.android.common.base.service;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DownloadWorker_AssistedFactory extends WorkerAssistedFactory<DownloadWorker> {
}
