/* Stand-in for the JPush SDK's CustomMessage (a pass-through message): title, text and the extra
 * JSON string. */
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
