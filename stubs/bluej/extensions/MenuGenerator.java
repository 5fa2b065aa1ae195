/*
 * Stand-in for BlueJ, the host program, which no registry serves. It holds only what the
 * extension and the launcher call; it is not BlueJ.
 */
package bluej.extensions;

import javax.swing.JMenuItem;

public abstract class MenuGenerator {
    public JMenuItem getClassMenuItem(BClass bClass) {
        return null;
    }
}
