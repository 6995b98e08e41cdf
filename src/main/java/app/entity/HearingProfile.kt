package app.entity

/** A saved hearing profile; icon is the position of its picture in IconArrayAdapter. */
class HearingProfile(val id: Int, var name: String, var icon: Int)
