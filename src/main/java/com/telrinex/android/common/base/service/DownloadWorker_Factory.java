/*
 * Builds DownloadWorker objects. create wraps a repository provider, and get pairs the Context and
 * WorkerParameters supplied when a worker is made with a repository fetched from that provider,
 * handing all three to newInstance.
 */
package com.telrinex.android.common.base.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.telrinex.android.common.base.data.DownloadUploadRepositoryImpl;

import javax.inject.Provider;

public final class DownloadWorker_Factory {
  private final Provider<DownloadUploadRepositoryImpl> downloadUploadRepositoryImplProvider;

  public DownloadWorker_Factory(
      Provider<DownloadUploadRepositoryImpl> downloadUploadRepositoryImplProvider) {
    this.downloadUploadRepositoryImplProvider = downloadUploadRepositoryImplProvider;
  }

  public DownloadWorker get(Context context, WorkerParameters workerParams) {
    // The provider is queried on every call, so whether workers share one repository depends on
    // the scope of the provider's binding.
    return newInstance(context, workerParams, downloadUploadRepositoryImplProvider.get());
  }

  public static DownloadWorker_Factory create(
      Provider<DownloadUploadRepositoryImpl> downloadUploadRepositoryImplProvider) {
    return new DownloadWorker_Factory(downloadUploadRepositoryImplProvider);
  }

  public static DownloadWorker newInstance(Context context, WorkerParameters workerParams,
      DownloadUploadRepositoryImpl downloadUploadRepositoryImpl) {
    return new DownloadWorker(context, workerParams, downloadUploadRepositoryImpl);
  }
}
