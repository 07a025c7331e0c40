/*
 * An empty Hilt module installed in the app-wide singleton component.
 */
package zipper.lockscreens.customize.wallpaper.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AppModule
