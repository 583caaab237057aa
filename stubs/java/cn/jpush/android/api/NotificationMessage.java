/* Stand-in for the JPush SDK's NotificationMessage (a notification shown by the SDK; none is shown
 * here, the app only names and logs it). */
package cn.jpush.android.api;

public class NotificationMessage {
}
