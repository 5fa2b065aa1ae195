/*
 * Stand-in for BlueJ, the host program, which no registry serves. It holds only what the
 * extension and the launcher call; it is not BlueJ.
 */
package bluej.extensions;

public class PackageNotFoundException extends Exception {
    public PackageNotFoundException(String message) {
        super(message);
    }
}
