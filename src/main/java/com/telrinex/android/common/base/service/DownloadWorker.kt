/*
 * Runs one file download as a WorkManager job and republishes each repository download state as
 * progress data that observers can read. The companion's start builds a one-time request that
 * carries the URL, output path and file name as input data. It enqueues that request either
 * plainly or as unique work. doWork reads the same keys back, collects the repository flow and
 * turns each state into a DOWNLOAD_STATE value plus that state's own keys. Callers must use the
 * companion's key constants both to supply input and to read progress.
 */
package com.telrinex.android.common.base.service

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.blankj.utilcode.util.LogUtils
import com.telrinex.android.common.base.data.DownloadUploadRepositoryImpl
import com.telrinex.android.common.base.data.network.response.DownloadUploadState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID

@HiltWorker
class DownloadWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val params: WorkerParameters,
    private val downloadUploadRepositoryImpl: DownloadUploadRepositoryImpl,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Any later attempt of the same request fails at once instead of resuming, so a request
        // starts its download only on its first run.
        if (runAttemptCount > 0) {
            LogUtils.dTag("测试", "取消恢复")
            return Result.failure()
        }
        // If any of the three input keys is missing, the work fails before publishing any
        // progress.
        val url = inputData.getString(WORK_DATA_URL) ?: return Result.failure()
        val output = inputData.getString(WORK_DATA_OUTPUT_PATH) ?: return Result.failure()
        val fileName = inputData.getString(WORK_DATA_OUTPUT_FILE_NAME) ?: return Result.failure()

        LogUtils.dTag("测试", "开始下载")
        // Only the Error branch sets this, and it is checked after collection ends, so any states
        // the flow emits after an error are still published.
        var failed = false
        // collect suspends until the repository flow completes, so doWork returns only once the
        // flow has ended.
        downloadUploadRepositoryImpl.download(url, output, fileName).collect {
            when (it) {
                is DownloadUploadState.Requesting -> {
                    val data = workDataOf(DOWNLOAD_STATE to DOWNLOAD_STATE_REQUESTING)
                    setProgress(data)
                }

                is DownloadUploadState.Progress -> {
                    // Each setProgress replaces the previous progress data, so observers see only
                    // the latest state's keys; Requesting carries DOWNLOAD_STATE alone.
                    val data = workDataOf(
                        DOWNLOAD_STATE to DOWNLOAD_STATE_PROGRESS,
                        WORK_DATA_URL to it.url,
                        WORK_DATA_TOTAL_SIZE to it.totalSize,
                        WORK_DATA_CURR_SIZE to it.currSize,
                        WORK_DATA_PROGRESS to it.progress,
                    )
                    setProgress(data)
                }

                is DownloadUploadState.Completed -> {
                    // The success Result below carries no output data, so the downloaded path is
                    // available only through this progress update.
                    val data = workDataOf(
                        DOWNLOAD_STATE to DOWNLOAD_STATE_COMPLETED,
                        WORK_DATA_DOWNLOADED_PATH to it.file.absolutePath
                    )
                    setProgress(data)
                }

                is DownloadUploadState.Error -> {
                    val data = workDataOf(
                        DOWNLOAD_STATE to DOWNLOAD_STATE_ERROR,
                    )
                    setProgress(data)
                    failed = true
                }

                is DownloadUploadState.Cancel -> {
                    // A cancelled download publishes no progress
                }
            }
        }

        // After an Error state the work fails, carrying DOWNLOAD_STATE in its output data.
        return if (failed) {
            Result.failure(workDataOf(DOWNLOAD_STATE to DOWNLOAD_STATE_ERROR))
        } else {
            Result.success()
        }
    }

    companion object {
        /**
         * This default name is shared by every start call that passes no name, so KEEP allows only
         * one such unfinished download at a time.
         */
        private const val UNIQUE_WORK_NAME = "download_work"

        const val WORK_DATA_URL = "data_url"
        const val WORK_DATA_OUTPUT_PATH = "data_output_path"
        const val WORK_DATA_OUTPUT_FILE_NAME = "data_output_file_name"

        const val DOWNLOAD_STATE_REQUESTING = "download_state_requesting"
        const val DOWNLOAD_STATE_PROGRESS = "download_state_progress"
        const val DOWNLOAD_STATE_COMPLETED = "download_state_completed"
        const val DOWNLOAD_STATE_ERROR = "download_state_error"
        const val DOWNLOAD_STATE = "download_state"
        const val WORK_DATA_TOTAL_SIZE = "work_data_total_size"
        const val WORK_DATA_CURR_SIZE = "work_data_curr_size"
        const val WORK_DATA_PROGRESS = "work_data_progress"
        const val WORK_DATA_DOWNLOADED_PATH = "work_data_downloaded_path"

        /**
         * Passing null or an empty uniqueName skips uniqueness, and the request is always enqueued
         * as new work.
         */
        fun start(
            context: Context,
            downloadUrl: String,
            downloadOutputPath: String,
            downloadOutputName: String,
            uniqueName: String? = UNIQUE_WORK_NAME
        ): UUID {
            // While device storage is low, the request waits instead of running.
            val constraints = Constraints.Builder()
                .setRequiresStorageNotLow(true)
                .build()

            val workRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
                .setInputData(
                    workDataOf(
                        WORK_DATA_URL to downloadUrl,
                        WORK_DATA_OUTPUT_PATH to downloadOutputPath,
                        WORK_DATA_OUTPUT_FILE_NAME to downloadOutputName,
                    )
                )
                .setConstraints(constraints)
                .build()

            if (uniqueName.isNullOrEmpty()) {
                WorkManager.getInstance(context).enqueue(workRequest)
            } else {
                // With KEEP, unfinished work already under this name stays and this request is
                // dropped, so the id returned is that of the unfinished work under the name.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    uniqueName, ExistingWorkPolicy.KEEP, workRequest
                ).result.get()
                // Both get() calls block the calling thread. The first waits until the enqueue is
                // applied, so this lookup sees either the kept work or the newly added request.
                WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get()
                    .firstOrNull { !it.state.isFinished }?.let { return it.id }
            }

            // Reached after a plain enqueue, or when no unfinished work is found under the unique
            // name.
            return workRequest.id
        }
    }
}
