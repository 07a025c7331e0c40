package packageapp.notification.presentation.view.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationFrg_GeneratedInjector {
  void injectNotificationFrg(NotificationFrg notificationFrg);
}
