package o.i

import kotlin.coroutines.CoroutineContext

// Joins the elements into a comma-separated text.
internal object `c$a` : (String, CoroutineContext.Element) -> String {
    /**
     * The first element gets no separator. For example, "A" then "B" gives "A, B".
     */
    override fun invoke(acc: String, element: CoroutineContext.Element): String =
        if (acc.isEmpty()) "$element" else "$acc, $element"
}
