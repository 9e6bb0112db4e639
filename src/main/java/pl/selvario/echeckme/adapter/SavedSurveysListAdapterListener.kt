/*
 * Callback for a tap on a saved survey row, receiving that row's statistics.
 */
package pl.selvario.echeckme.adapter

import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected

interface SavedSurveysListAdapterListener {

    fun onSurveyClick(statisticsCollected: StatisticsCollected)
}
