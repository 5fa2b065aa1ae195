package kr.or.fendetec.cw;

import bluej.extensions.BClass;
import bluej.extensions.BlueJ;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import kr.or.fendetec.cw.extension.ClassWizardExtension;

/** A project folder in a temporary directory, with BlueJ's stand-in and the extension started. */
public class TestProject {
    public final File dir;
    public final BlueJ bluej;

    public TestProject() throws IOException {
        dir = Files.createTempDirectory("cw-project").toFile();
        System.setProperty("user.home", dir.getPath());
        bluej = new BlueJ();
        new ClassWizardExtension().startup(bluej);
    }

    /** Writes the class into the project folder; compiled when asked. */
    public BClass addClass(String name, String source, boolean compiled) throws IOException {
        File javaFile = new File(dir, name + ".java");
        Files.writeString(javaFile.toPath(), source);
        if (compiled) {
            compile(javaFile);
        }
        return bluej.openProject(dir).getBClass(javaFile);
    }

    /** Compiles the file beside itself; fails when it does not compile. */
    public static void compile(File javaFile) {
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn",
            "-d", javaFile.getParent(), javaFile.getPath());
        if (rc != 0) {
            throw new AssertionError(javaFile + " does not compile");
        }
    }
}
