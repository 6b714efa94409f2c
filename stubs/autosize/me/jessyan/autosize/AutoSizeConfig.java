/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves. A plain stand-in:
 * it keeps the setting the app makes and leaves the density alone, so layouts use normal dp.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean useDeviceSize;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the screen size includes the system bars; kept only, since no rescaling is done. */
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }
}
