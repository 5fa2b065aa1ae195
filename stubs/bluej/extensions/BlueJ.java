/*
 * Stand-in for BlueJ, the host program, which no registry serves. It holds only what the
 * extension and the launcher call; it is not BlueJ.
 */
package bluej.extensions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * What BlueJ hands an extension: its generators, its properties (kept in a file in the user's
 * home folder, so they outlive a restart) and its projects.
 */
public class BlueJ {
    private MenuGenerator menuGenerator;
    private PreferenceGenerator preferenceGenerator;
    private final File propertiesFile =
        new File(System.getProperty("user.home"), ".bluej-extensions.properties");
    private final Properties properties = new Properties();
    private final Map<File, BProject> projects = new HashMap<>();

    public BlueJ() {
        if (propertiesFile.exists()) {
            try (InputStream in = new FileInputStream(propertiesFile)) {
                properties.load(in);
            } catch (IOException e) {
                System.out.println("cannot read " + propertiesFile + ": " + e.getMessage());
            }
        }
    }

    public void setMenuGenerator(MenuGenerator menuGenerator) {
        this.menuGenerator = menuGenerator;
    }

    public MenuGenerator getMenuGenerator() {
        return menuGenerator;
    }

    public void setPreferenceGenerator(PreferenceGenerator preferenceGenerator) {
        this.preferenceGenerator = preferenceGenerator;
    }

    public PreferenceGenerator getPreferenceGenerator() {
        return preferenceGenerator;
    }

    public String getExtensionPropertyString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public void setExtensionPropertyString(String key, String value) {
        properties.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(propertiesFile)) {
            properties.store(out, "BlueJ extension properties");
        } catch (IOException e) {
            System.out.println("cannot write " + propertiesFile + ": " + e.getMessage());
        }
    }

    /** Opens the project of the folder, the same one again when it was opened before. */
    public BProject openProject(File dir) {
        File key = dir.getAbsoluteFile();
        BProject project = projects.computeIfAbsent(key, BProject::new);
        project.open();
        System.out.println("project " + key + " opened");
        return project;
    }
}
