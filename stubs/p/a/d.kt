package p.a

/** Stand-in for the coroutine internals (kotlinx.coroutines, obfuscated): the dispatcher base. */
internal abstract class d
