/*
 * Models the issue widget's display state as three cases: loading with a message, showing fetched
 * issue data, or an error with a message. Each case writes its own fields to a Parcel by hand, and
 * its CREATOR must read them back in the same order. A shared Moshi instance turns any case to and
 * from JSON. It tags the object with a "type" label so the right case can be rebuilt when
 * decoding.
 */
package com.newrelic.feature.homescreen.ui.issues

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.domain.homescreen.issue.IssueWidgetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

sealed class IssueWidgetUiState : Parcelable {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Loading(val message: String = "Retrieving data") : IssueWidgetUiState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The message is the only value written, so a parcel for this case holds exactly one
            // string.
            dest.writeString(message)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Loading> = LoadingStateCreator()
        }
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class ShowData(val data: IssueWidgetData) : IssueWidgetUiState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The nested data writes itself and gets the caller's flags unchanged.
            dest.writeParcelable(data, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShowData> = ShowDataStateCreator()
        }
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class Error(val message: String) : IssueWidgetUiState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> = ErrorStateCreator()
        }
    }

    companion object {
        /**
         * The polymorphic factory is added first, so requests for the base type reach it. It reads
         * or writes the "type" label and hands the rest to the adapter for the chosen case. A
         * label other than "loading", "error" or "show" fails to decode, since no fallback is set.
         */
        private val moshi: Moshi = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(IssueWidgetUiState::class.java, "type")
                    .withSubtype(Loading::class.java, "loading")
                    .withSubtype(Error::class.java, "error")
                    .withSubtype(ShowData::class.java, "show")
            )
            .add(KotlinJsonAdapterFactory())
            .build()

        /**
         * Example: {"type":"error","message":"timeout"} decodes to Error("timeout"), and encoding
         * that value writes the "error" label back.
         */
        @JvmField
        val adapter: JsonAdapter<IssueWidgetUiState> = moshi.adapter(IssueWidgetUiState::class.java)
    }
}
