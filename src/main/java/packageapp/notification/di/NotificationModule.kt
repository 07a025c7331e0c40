package packageapp.notification.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import packageapp.notification.data.repository.CloudRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
class NotificationModule {

    @Provides
    @Singleton
    fun provideNotificationsRepository(@ApplicationContext context: Context): CloudRepositoryImpl {
        return CloudRepositoryImpl(context)
    }
}
