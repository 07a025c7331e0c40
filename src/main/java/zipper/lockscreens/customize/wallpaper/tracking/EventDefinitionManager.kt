/*
 * Holds the event-name list, taken once from a new EventDefinition when the object initializes.
 */
package zipper.lockscreens.customize.wallpaper.tracking

object EventDefinitionManager {

    val eventDefinitionList: List<String> = EventDefinition().definitionNames

}
