/*
 * An empty Hilt module installed in both the activity and fragment components; it declares no
 * bindings.
 */
package zipper.lockscreens.customize.wallpaper.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(ActivityComponent::class, FragmentComponent::class)
object AdModule
