package app.model

/** A hearing level at one frequency. */
class HearingPoint(@JvmField val frequency: Int, @JvmField val level: Int)
