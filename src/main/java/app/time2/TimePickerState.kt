package app.time2

/**
 * The time picker screen's state; ShowData is the loaded one.
 */
interface TimePickerState
