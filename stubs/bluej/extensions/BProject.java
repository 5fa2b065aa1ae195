/*
 * Stand-in for BlueJ, the host program, which no registry serves. It holds only what the
 * extension and the launcher call; it is not BlueJ.
 */
package bluej.extensions;

import java.io.File;

/** A project: one folder of classes, open until close() and again after BlueJ.openProject. */
public class BProject {
    private final File dir;
    private final BPackage bPackage = new BPackage(this);
    private boolean open = true;

    BProject(File dir) {
        this.dir = dir;
    }

    public File getDir() {
        return dir;
    }

    public void close() {
        open = false;
        System.out.println("project " + dir + " closed");
    }

    void open() {
        open = true;
    }

    boolean isOpen() {
        return open;
    }

    BPackage getPackage() {
        return bPackage;
    }

    /** The class of one .java file in this project's folder. */
    public BClass getBClass(File javaFile) {
        return new BClass(this, javaFile);
    }
}
