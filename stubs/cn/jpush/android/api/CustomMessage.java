// Stand-in for JPush's cn.jpush.android.api.CustomMessage (a custom, in-app message).
package cn.jpush.android.api;

public class CustomMessage {
    /** The message's extra fields as a JSON string. */
    public String extra;
}
