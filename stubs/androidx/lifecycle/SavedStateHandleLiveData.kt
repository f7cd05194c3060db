// Stand-in for SavedStateHandle.getLiveData(key) (lifecycle-viewmodel-savedstate, Android only):
// a LiveData holding the value the handle has for key when called (unset if none); setting it
// writes back to the handle. A later handle.set reaches the LiveData of a later call.
package androidx.lifecycle

fun <T> SavedStateHandle.getLiveData(key: String): MutableLiveData<T> {
    val handle = this
    val live = object : MutableLiveData<T>() {
        override fun setValue(value: T) {
            handle[key] = value
            super.setValue(value)
        }
    }
    if (handle.contains(key)) live.value = handle.get<T>(key)
    return live
}
