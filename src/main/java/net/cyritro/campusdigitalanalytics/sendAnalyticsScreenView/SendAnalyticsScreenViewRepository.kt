/*
 * Repository contract for screen views, returning a Flow of ResultOf values rather than a direct
 * result.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf

interface SendAnalyticsScreenViewRepository {
    fun senAnalyticsScreenView(screenViewParams: ScreenViewParams): Flow<ResultOf<Any>>
}
