package zipper.lockscreens.customize.wallpaper.di

import dagger.Lazy
import dagger.internal.Provider

/*
 * The committed component calls dagger.internal's DoubleCheck, SingleCheck and Preconditions as the generated
 * Java does. Kotlin can't choose between their dagger.internal.Provider and javax.inject.Provider overloads (Java
 * takes the most specific), and reads their type parameters as non-null; these forward to the forms the
 * component means.
 */
object DoubleCheck {
    fun <T : Any> provider(delegate: Provider<T>): Provider<T> = dagger.internal.DoubleCheck.provider<T>(delegate)

    fun <T : Any> lazy(provider: Provider<T>): Lazy<T> = dagger.internal.DoubleCheck.lazy<T>(provider)
}

object SingleCheck {
    fun <T : Any> provider(provider: Provider<T>): Provider<T> = dagger.internal.SingleCheck.provider<T>(provider)
}

object Preconditions {
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()

    fun <T> checkNotNullFromProvides(reference: T?): T =
        reference ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    fun <T> checkBuilderRequirement(requirement: T?, clazz: Class<T>) {
        if (requirement == null) throw IllegalStateException(clazz.canonicalName + " must be set")
    }
}
