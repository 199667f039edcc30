package belritec.flashlight.flashalertapp.flashlightapp.activity

import androidx.activity.ComponentActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * View-binding property of an activity: the binding is made by [factory] from the activity on first read
 * (after the content view is set) and kept.
 */
class ViewBindingProperty<A : ComponentActivity, T>(private val factory: (A) -> T) : ReadOnlyProperty<A, T> {

    private var value: T? = null

    override fun getValue(thisRef: A, property: KProperty<*>): T {
        return value ?: factory(thisRef).also { value = it }
    }
}
