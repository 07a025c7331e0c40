package zipper.lockscreens.customize.wallpaper

import android.content.res.Resources
import zipper.lockscreens.customize.wallpaper.data.repository.AppRepository

fun appRepository(): AppRepository = MyApp.instance.appRepository.get()

fun appResources(): Resources = MyApp.context.resources
