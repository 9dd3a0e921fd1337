/*
 * Lets Gson read and write a message key as a bare JSON string instead of an object. The class
 * annotation binds the adapter.
 */
package com.dalladex.api.session.responses

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** The key of a message for the client, sent by the server as a plain string ("client_message_key"). */
@JsonAdapter(MessageKey.Adapter::class)
data class MessageKey(val key: String) {
    class Adapter : TypeAdapter<MessageKey>() {
        override fun write(out: JsonWriter, value: MessageKey?) {
            // A null value is written as JSON null.
            out.value(value?.key)
        }

        /**
         * nextString also accepts a number and returns its text; a JSON null or any other token
         * makes it throw.
         */
        override fun read(reader: JsonReader): MessageKey = MessageKey(reader.nextString())
    }
}
