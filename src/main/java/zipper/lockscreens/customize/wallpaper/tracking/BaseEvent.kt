/*
 * Gives each tracking event an insertion-ordered key/value map and a name, and validate checks by
 * reflection that a subclass field called name holds a value from
 * EventDefinitionManager.eventDefinitionList, throwing IllegalArgumentException otherwise.
 */
package zipper.lockscreens.customize.wallpaper.tracking

import java.lang.reflect.Field

abstract class BaseEvent {

    val eventMap = LinkedHashMap<String, Any?>()
    var eventName: String = "event_name_default"
        internal set

    fun validate() {
        // Only fields declared directly on the runtime subclass are collected; inherited fields
        // such as eventName are not checked.
        val defineFields: MutableList<Field> = javaClass.declaredFields.let {
            val mutableList = mutableListOf<Field>()

            it.forEach { field ->
                if (field.name != "Companion") {
                    mutableList.add(field)
                }
            }
            return@let mutableList
        }

        //event name là name tạo trong file WallEvent đã define
        defineFields.forEach { field ->
            if (field.name == "name") {
                val value = field.get(this@BaseEvent)

                if (!EventDefinitionManager.eventDefinitionList.contains(value)) {
                    throw IllegalArgumentException("event name: $value must be defined in WallEventDefinition object")
                }
            }
        }
    }
}
