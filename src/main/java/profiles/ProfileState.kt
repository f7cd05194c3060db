package profiles

/**
 * A state of the profiles screen (NoDataState, DataLoadedState); each keeps the screen's title.
 */
interface ProfileState {
    val title: String
}
