package standin

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

/** The DialMyApp backend's stand-in, stubs/dialmyapp-api. */
object DialMyAppStandIn : StandIn("stubs/dialmyapp-api/server.py", "dialmyapp.api.url") {
    /** The stand-in cleared, and a WorkManager of the test's own for [app]. */
    fun setUp(app: Context) {
        clear()
        val config = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
    }

    /** The work of [worker], once there is some and all of it has finished; null before. */
    fun finishedWork(app: Context, worker: Class<*>): List<WorkInfo>? =
        WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()
            .takeIf { it.isNotEmpty() && it.all { w -> w.state.isFinished } }
}
