/*
 * Runs the transform, then sets the result's frozen flag; a result that is not MutablePreferences
 * makes the cast throw ClassCastException.
 */
package app.preferences

internal class UpdateDataLambda(
    private val transform: suspend (t: Preferences) -> Preferences
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(p1: Preferences): Preferences {
        val result = transform(p1)
        (result as MutablePreferences).frozen.set(true)
        return result
    }
}
