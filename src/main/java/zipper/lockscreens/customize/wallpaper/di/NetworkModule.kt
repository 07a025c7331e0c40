/*
 * A Hilt singleton module whose TIME_OUT sets, in seconds, the Retrofit client's call and read
 * timeouts.
 */
package zipper.lockscreens.customize.wallpaper.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    const val TIME_OUT: Long = 30
}
