/*
 * Stand-in for BlueJ, the host program, which no registry serves. It holds only what the
 * extension and the launcher call; it is not BlueJ.
 */
package bluej.extensions;

import bluej.extensions.editor.Editor;

import java.io.File;

/** One class of a project, kept in one .java file. */
public class BClass {
    private final BProject project;
    private final File javaFile;
    private final Editor editor;

    BClass(BProject project, File javaFile) {
        this.project = project;
        this.javaFile = javaFile;
        editor = new Editor(javaFile.getName());
    }

    public File getJavaFile() {
        return javaFile;
    }

    /** True when the .class of the same name beside the .java exists and is not older. */
    public boolean isCompiled() throws ProjectNotOpenException, PackageNotFoundException {
        checkOpen();
        String name = javaFile.getName().replaceFirst("\\.java$", ".class");
        File classFile = new File(javaFile.getParentFile(), name);
        return classFile.exists() && classFile.lastModified() >= javaFile.lastModified();
    }

    public Editor getEditor() throws ProjectNotOpenException, PackageNotFoundException {
        checkOpen();
        return editor;
    }

    public BPackage getPackage() throws ProjectNotOpenException, PackageNotFoundException {
        checkOpen();
        return project.getPackage();
    }

    private void checkOpen() throws ProjectNotOpenException {
        if (!project.isOpen()) {
            throw new ProjectNotOpenException("project " + project.getDir() + " is not open");
        }
    }
}
