package main;

/**
 * Flag shared by the plugin and its Clock thread, which runs while it is true.
 */
public class HandShake {

    private volatile boolean value;

    public HandShake(boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
