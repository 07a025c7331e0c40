package packageapp.notification

/**
 * Settings of the notification module. The app sets BASE_URL from its own server setting before
 * the first request; the API client is built on it.
 */
object NotificationConfig {
    var BASE_URL: String = ""
}
