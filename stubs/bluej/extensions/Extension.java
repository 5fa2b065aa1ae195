/*
 * Stand-in for BlueJ, the host program, which no registry serves. It holds only what the
 * extension and the launcher call; it is not BlueJ.
 */
package bluej.extensions;

import java.net.URL;

public abstract class Extension {
    public abstract void startup(BlueJ bluej);

    public abstract boolean isCompatible();

    public abstract String getVersion();

    public abstract String getName();

    public void terminate() {
    }

    public String getDescription() {
        return "";
    }

    public URL getURL() {
        return null;
    }
}
