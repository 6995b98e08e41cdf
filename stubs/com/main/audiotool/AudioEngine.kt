package com.main.audiotool

/**
 * Stand-in for the native audio engine (a device): it keeps the settings it is given and reports
 * them as text.
 */
object AudioEngine {
    const val VERSION = "1.0"
    var leftBoost: Short = 0
    var rightBoost: Short = 0
    var leftFineTune: Short = 0
    var rightFineTune: Short = 0
    var slowPlay = false
    var inputDeviceId = 0

    // Volume boost per channel.
    fun biblbio(left: Short, right: Short) {
        leftBoost = left
        rightBoost = right
    }

    // Fine tune per channel.
    fun blennbon(left: Short, right: Short) {
        leftFineTune = left
        rightFineTune = right
    }

    // Slow play.
    fun habhaem(enabled: Boolean) {
        slowPlay = enabled
    }

    fun dactyl(): String = VERSION

    fun debdeca(): String =
        "Engine boost $leftBoost/$rightBoost, fine tune $leftFineTune/$rightFineTune, slow play $slowPlay, input $inputDeviceId"

    fun damnde(): String = "Audio engine $VERSION"
}
