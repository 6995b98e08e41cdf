package p.a

/** Stand-in for the coroutine internals (kotlinx.coroutines, obfuscated): a task that runs. */
internal abstract class h<T> : Runnable
