/*
 * Stand-in for BlueJ, the host program, which no registry serves. It holds only what the
 * extension and the launcher call; it is not BlueJ.
 */
package bluej.extensions.editor;

/** The editor of one class; it only keeps its read-only flag. */
public class Editor {
    private final String name;
    private boolean readOnly;

    public Editor(String name) {
        this.name = name;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        System.out.println("editor " + name + " read-only: " + readOnly);
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
