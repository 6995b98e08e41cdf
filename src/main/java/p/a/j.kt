package p.a

import kotlinx.coroutines.CoroutineDispatcher

internal abstract class j : CoroutineDispatcher() {
    @JvmField
    var e = 0L

    @JvmField
    var f = false

    @JvmField
    var taskQueue: p.a.t.a<h<*>>? = null

    // Step for the counter: the upper 32 bits when the flag is set, otherwise the lower ones.
    fun a(high: Boolean): Long =
        if (high) 0x100000000L else 1L

    // Takes the next task from the queue and runs it; false when there is nothing to run.
    public fun i(): Boolean {
        // With no queue there is nothing to run.
        val queue = taskQueue ?: return false
        var task: h<*>? = null
        val head = queue.b
        // Head equal to c means the queue is empty.
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            // The slot is cleared before head moves, so the queue drops its reference to the task.
            elements[head] = null
            // The mask wraps only if the array size is a power of two. For example, with size 8,
            // head 7 becomes 0.
            queue.b = (head + 1) and (elements.size - 1)
            task = element as h<*>
        }
        if (task == null) return false
        task.run()
        return true
    }
}
