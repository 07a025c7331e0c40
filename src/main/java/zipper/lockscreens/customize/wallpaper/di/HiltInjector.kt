package zipper.lockscreens.customize.wallpaper.di

import java.lang.reflect.InvocationTargetException

/**
 * Does what the Hilt Gradle plugin's generated bases do for an entry point: calls the component's
 * inject<SimpleName>(target) method, which the committed ActivityCImpl, FragmentCImpl and
 * ServiceCImpl declare for every @AndroidEntryPoint class. A subclass without a method of its own
 * is injected as its nearest entry-point superclass.
 */
object HiltInjector {
    fun inject(target: Any, component: Any) {
        val method = generateSequence<Class<*>>(target.javaClass) { it.superclass }
            .firstNotNullOfOrNull { type ->
                component.javaClass.methods.firstOrNull {
                    it.name == "inject" + type.simpleName && it.parameterTypes.size == 1 &&
                        it.parameterTypes[0].isAssignableFrom(type)
                }
            }
            ?: throw IllegalStateException(
                "${component.javaClass.name} has no inject method for ${target.javaClass.name}"
            )
        try {
            method.invoke(component, target)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
