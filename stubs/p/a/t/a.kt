package p.a.t

/**
 * Stand-in for the coroutine internals (kotlinx.coroutines, obfuscated): an array queue; a holds
 * the slots, b the head and c the tail.
 */
internal class a<T>(size: Int) {
    var a = arrayOfNulls<Any>(size)
    var b = 0
    var c = 0
}
