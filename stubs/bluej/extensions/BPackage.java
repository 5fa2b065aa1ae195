/*
 * Stand-in for BlueJ, the host program, which no registry serves. It holds only what the
 * extension and the launcher call; it is not BlueJ.
 */
package bluej.extensions;

/** The package of a project's folder. */
public class BPackage {
    private final BProject project;

    BPackage(BProject project) {
        this.project = project;
    }

    public BProject getProject() {
        return project;
    }
}
