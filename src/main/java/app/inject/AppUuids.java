/*
 * Holds a fixed two-element array of identifier strings as a static field.
 */
package app.inject;

public abstract class AppUuids {
    public static final String[] uuids = {"YOUR_APP_UUID_1", "YOUR_APP_UUID_2"};
}
