/*
 * Wraps a count of seconds; @JsonAdapter makes Gson use the nested Adapter, so Seconds(90) is
 * written as the JSON number 90 and read back from one.
 */
package com.dalladex.session.playbacklogging

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** A time or a duration in whole seconds; in the logs' JSON it is the plain number. */
@JsonAdapter(Seconds.Adapter::class)
data class Seconds(val value: Long) {
    override fun toString() = value.toString()

    class Adapter : TypeAdapter<Seconds>() {
        override fun write(out: JsonWriter, seconds: Seconds?) {
            if (seconds == null) out.nullValue() else out.value(seconds.value)
        }

        // nextLong fails on a JSON null or a non-numeric token.
        override fun read(reader: JsonReader) = Seconds(reader.nextLong())
    }
}
