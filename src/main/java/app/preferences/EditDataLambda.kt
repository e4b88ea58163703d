/*
 * Copies the incoming preferences into a new mutable map and lets the block edit that copy. It
 * then returns the copy, leaving the input's map unchanged.
 */
package app.preferences

internal class EditDataLambda(
    private val block: suspend (preferences: MutablePreferences) -> Unit
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(p1: Preferences): Preferences {
        val map = p1.asMap()
        val mutableMap = LinkedHashMap<Preferences.Key<*>, Any>(map)
        val v = MutablePreferences(mutableMap, false)
        block(v)
        return v
    }
}
