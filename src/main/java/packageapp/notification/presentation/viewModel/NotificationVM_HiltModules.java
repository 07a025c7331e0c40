package packageapp.notification.presentation.viewModel;

/**
 * Holder of the module names MyApp_HiltComponents lists for NotificationVM. The committed graph
 * binds the view model itself, so the modules hold nothing.
 */
public final class NotificationVM_HiltModules {
  private NotificationVM_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
