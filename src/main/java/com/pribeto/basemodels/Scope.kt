/*
 * Parcels a scope that holds two optional agent lists and a language. Both lists use writeAgents
 * and readAgents, which rely on RealAgent's own parcel format for each element, so the lists must
 * be written and read in the same order.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class Scope(
    val hosts: List<RealAgent>? = null,
    val real_agent_ids: List<RealAgent>? = null,
    val language: String? = null
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeAgents(dest, flags, hosts)
        writeAgents(dest, flags, real_agent_ids)
        dest.writeString(this.language)
    }

    companion object CREATOR : Parcelable.Creator<Scope> {
        override fun createFromParcel(parcel: Parcel) =
            Scope(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Scope>(size)
    }
}

// A nullable list is written as a presence flag, then its size and its elements
private fun writeAgents(dest: Parcel, flags: Int, agents: List<RealAgent>?) {
    if (agents == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        dest.writeInt(agents.size)
        for (agent in agents) {
            agent.writeToParcel(dest, flags)
        }
    }
}

/**
 * Mirrors writeAgents: a flag of 0 gives null, and otherwise the size comes next. For example, the
 * ints 1 and 2 followed by two agent records give a two-element list, while 1 then 0 gives an
 * empty list rather than null.
 */
private fun readAgents(parcel: Parcel): ArrayList<RealAgent>? {
    if (parcel.readInt() == 0) {
        return null
    }
    val size = parcel.readInt()
    val list = ArrayList<RealAgent>(size)
    var i = 0
    while (i != size) {
        list.add(RealAgent.CREATOR.createFromParcel(parcel))
        i++
    }
    return list
}

private fun Scope(parcel: Parcel) = Scope(
    hosts=readAgents(parcel),
real_agent_ids=readAgents(parcel),
language=parcel.readString())
