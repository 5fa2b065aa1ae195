/*
 * Tests the extension's class menu item and its preferences panel, each on a fresh TestProject.
 * The menu test checks the item's label and enabled state against whether the class is compiled
 * and whether its project is still open. The preferences tests click the style radio buttons,
 * found by position in the panel's north container. They check the code preview in the panel's
 * centre, and they check that a style saved by one extension is selected by a newly started one.
 */
package kr.or.fendetec.cw.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bluej.extensions.BClass;
import bluej.extensions.BlueJ;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;

import kr.or.fendetec.cw.TestProject;

import org.junit.Test;

public class ClassWizardExtensionTest {
    private static final String SOURCE = "public class Foo {\n}\n";

    @Test
    public void classMenuItemFollowsTheClassState() throws Exception {
        TestProject project = new TestProject();
        // Foo is compiled and Bar is not, so their two items are expected to differ only in being
        // enabled.
        BClass compiled = project.addClass("Foo", SOURCE, true);
        BClass uncompiled = project.addClass("Bar", "class Bar {\n}\n", false);

        JMenuItem item = project.bluej.getMenuGenerator().getClassMenuItem(compiled);
        assertEquals("Run ClassWizard", item.getText());
        assertTrue(item.isEnabled());
        assertFalse(project.bluej.getMenuGenerator().getClassMenuItem(uncompiled).isEnabled());

        // Once the project is closed, asking again for Foo's item gives a different label.
        compiled.getPackage().getProject().close();
        assertEquals("Class Wizard cannot execute",
            project.bluej.getMenuGenerator().getClassMenuItem(compiled).getText());
    }

    @Test
    public void savedStyleIsSelectedByTheNextStart() throws Exception {
        TestProject project = new TestProject();
        // The generator handed to BlueJ is cast to the extension's own Preferences class so its
        // style state can be read.
        Preferences preferences = (Preferences) project.bluej.getPreferenceGenerator();
        assertEquals(1, preferences.whatStyleSelected());
        for (int style = 1; style <= 3; style++) {
            radioButton(preferences, style).doClick();
            preferences.saveValues();

            // A second extension started on a new BlueJ has only what saveValues stored to go on,
            // not the first panel's buttons.
            BlueJ restarted = new BlueJ();
            new ClassWizardExtension().startup(restarted);
            Preferences next = (Preferences) restarted.getPreferenceGenerator();
            assertEquals(style, next.whatStyleSelected());
            assertTrue(radioButton(next, style).isSelected());
        }
    }

    @Test
    public void panelPreviewsEachStyle() throws Exception {
        Preferences preferences = (Preferences) new TestProject().bluej.getPreferenceGenerator();
        String comment = "/**\n * An example of a method - replace this comment with your own\n"
            + " * @param  y   a sample parameter for a method\n * @return     the sum of x and y\n */\n";
        String[] expected = {
            "public int sampleMethod(int y)\n{\n    // put your code here\n    return x + y;\n}",
            "public int sampleMethod(int y)\n    {\n    // put your code here\n    return x + y;\n    }",
            "public int sampleMethod(int y) {\n    // put your code here\n    return x + y;\n}"};
        // The preview is the component in the panel's BorderLayout CENTER slot, and the radio
        // buttons sit in NORTH.
        JTextPane preview = (JTextPane) ((BorderLayout) preferences.getPanel().getLayout())
            .getLayoutComponent(BorderLayout.CENTER);
        for (int style = 1; style <= 3; style++) {
            radioButton(preferences, style).doClick();
            // Each style is previewed as the same sample comment followed by a different brace
            // layout: style 1 puts braces on their own lines, style 2 indents them with the body,
            // and style 3 opens on the signature line.
            assertEquals(comment + expected[style - 1], preview.getText());
        }
    }

    private static JRadioButton radioButton(Preferences preferences, int style) {
        Container buttons = (Container) ((BorderLayout) preferences.getPanel().getLayout())
            .getLayoutComponent(BorderLayout.NORTH);
        // Styles are numbered from 1, so style 2 is the button at index 1.
        return (JRadioButton) buttons.getComponent(style - 1);
    }
}
