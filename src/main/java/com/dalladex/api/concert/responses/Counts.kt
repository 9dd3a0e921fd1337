/*
 * Models a Gson-read tally object with four top-level totals, plus optional nested objects that
 * split them by role. Composer and soloist roles share WorkCounts, conductor and ensemble roles
 * share ConcertCounts, and film and interview participation each get a one-field holder.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves its total at 0 and its role breakdown at
 * null.
 */
data class Counts(
        @SerializedName("work")
        val work: Int = 0,
        @SerializedName("interview")
        val interview: Int = 0,
        @SerializedName("concert")
        val concert: Int = 0,
        @SerializedName("film")
        val film: Int = 0,
        @SerializedName("as_composer")
        val asComposer: WorkCounts? = null,
        @SerializedName("as_conductor")
        val asConductor: ConcertCounts? = null,
        @SerializedName("as_soloist")
        val asSoloist: WorkCounts? = null,
        @SerializedName("as_ensemble")
        val asEnsemble: ConcertCounts? = null,
        @SerializedName("as_film_participant")
        val asFilmParticipant: FilmParticipantCounts? = null,
        @SerializedName("as_interview_participant")
        val asInterviewParticipant: InterviewParticipantCounts? = null
) {
    /**
     * Has the same four fields as ConcertCounts, but they are read from work_-prefixed keys.
     */
    data class WorkCounts(
            @SerializedName("work_total")
            val total: Int = 0,
            @SerializedName("work_vod")
            val vod: Int = 0,
            @SerializedName("work_live")
            val live: Int = 0,
            @SerializedName("work_in_post_production")
            val postProduction: Int = 0
    )


    /**
     * Fields are read from concert_-prefixed keys, and postProduction maps
     * concert_in_post_production.
     */
    data class ConcertCounts(
            @SerializedName("concert_total")
            val total: Int = 0,
            @SerializedName("concert_vod")
            val vod: Int = 0,
            @SerializedName("concert_live")
            val live: Int = 0,
            @SerializedName("concert_in_post_production")
            val postProduction: Int = 0
    )

    /**
     * This nested object's single key reuses the top-level film name.
     */
    data class FilmParticipantCounts(
            @SerializedName("film")
            val film: Int = 0
    )

    data class InterviewParticipantCounts(
            @SerializedName("interview")
            val interview: Int = 0
    )
}
