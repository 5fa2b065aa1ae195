/*
 * Drives the wizard window end to end on a TestProject holding an abstract class Foo. Before each
 * test, the window is opened by clicking the extension's class menu item and is then found among
 * the visible frames. After each test, any visible wizard is cancelled and every window is
 * disposed. Tests fill the window's fields, press its buttons and read the status line, the member
 * list model dlmView and the model coi. Tests that press OK then compile the rewritten file and
 * search its text. A rule runs every test body on Swing's event thread and rethrows whatever that
 * body threw.
 */
package kr.or.fendetec.cw.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import bluej.extensions.BClass;

import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import kr.or.fendetec.cw.TestProject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/** The wizard window, opened as BlueJ opens it: through the extension's class menu item. */
public class MainFrameTest {
    /**
     * Foo has one member of each kind the list shows, plus an import, a Javadoc comment and an
     * abstract method, so list rows 0 to 4 are the class, count, the constructor, getCount and
     * step.
     */
    private static final String FOO = "import java.util.List;\n\n"
        + "public abstract class Foo implements Runnable {\n"
        + "    private int count = 1;\n\n"
        + "    public Foo(int start) {\n        count = start;\n    }\n\n"
        + "    /** the count */\n    public int getCount() {\n        return count;\n    }\n\n"
        + "    protected abstract void step();\n}\n";

    /** Each test runs on Swing's event thread, as the window's own events do. */
    @Rule
    public TestRule onEventThread = (base, description) -> new Statement() {
        // invokeAndWait blocks until the test body has run on the event thread. Catching the
        // failure inside and rethrowing it here keeps the assertion's own type rather than the
        // wrapper that invokeAndWait would throw.
        public void evaluate() throws Throwable {
            Throwable[] thrown = new Throwable[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    base.evaluate();
                } catch (Throwable t) {
                    thrown[0] = t;
                }
            });
            if (thrown[0] != null) {
                throw thrown[0];
            }
        }
    };

    /**
     * These four fields are set afresh by openWizard for every test, and tests that open another
     * class replace bClass, file and frame.
     */
    private TestProject project;
    private BClass bClass;
    private File file;
    private MainFrame frame;

    @Before
    public void openWizard() throws Exception {
        project = new TestProject();
        bClass = project.addClass("Foo", FOO, true);
        file = bClass.getJavaFile();
        frame = open();
    }

    @After
    public void closeWizard() {
        // Visible wizards are cancelled before disposal, the way the tests close one themselves,
        // and disposing every window also removes any dialogs a test left behind.
        for (Window window : Window.getWindows()) {
            if (window instanceof MainFrame && window.isVisible()) {
                ((MainFrame) window).cancel();
            }
            window.dispose();
        }
    }

    /**
     * The lookup runs straight after doClick on the same thread, so the window must already be
     * showing when the click returns; the first visible MainFrame found is returned.
     */
    private MainFrame open() {
        project.bluej.getMenuGenerator().getClassMenuItem(bClass).doClick();
        for (Frame open : Frame.getFrames()) {
            if (open instanceof MainFrame && open.isVisible()) {
                return (MainFrame) open;
            }
        }
        throw new AssertionError("no wizard window");
    }

    /**
     * Selects the first row whose HTML text contains the fragment, so "step()" matches "<html><i>#
     * step() : void</i></html>", and fails the test when no row does.
     */
    private void select(String row) {
        for (int i = 0; i < frame.dlmView.size(); i++) {
            if (((String) frame.dlmView.get(i)).contains(row)) {
                frame.lsView.setSelectedIndex(i);
                return;
            }
        }
        fail("no row " + row);
    }

    /** Types the text and presses the button; returns the status line. */
    private String press(JButton button, JTextField field, String text) {
        // A null field presses the button without typing, which suits Delete and Reset, since
        // those act on the selection.
        if (field != null) {
            field.setText(text);
        }
        button.doClick();
        return frame.lbStatus.getText();
    }

    /**
     * The written file is compiled before it is read, so a syntax error fails the test before its
     * text is searched.
     */
    private String finish() throws Exception {
        frame.btOk.doClick();
        TestProject.compile(file);
        return Files.readString(file.toPath());
    }

    @Test
    public void opensOnTheClassWithItsMembers() throws Exception {
        // Rows mark visibility with UML signs (+ public, - private, # protected) and show abstract
        // members in italics.
        assertEquals("Class Wizard - Foo.java", frame.getTitle());
        assertEquals("<html><i>+ Foo</i></html>", frame.dlmView.get(0));
        assertEquals("<html>- count : int</html>", frame.dlmView.get(1));
        assertEquals("<html>+ Foo(int)</html>", frame.dlmView.get(2));
        assertEquals("<html>+ getCount() : int</html>", frame.dlmView.get(3));
        assertEquals("<html><i># step() : void</i></html>", frame.dlmView.get(4));
        // While the wizard is open, the class's editor is read-only.
        assertTrue(bClass.getEditor().isReadOnly());
        assertTrue(frame.tpPages.indexOfTab("Constructor") > 0);
    }

    @Test
    public void interfaceHasNoConstructorPage() throws Exception {
        // The wizard opened by openWizard is cancelled before another class is added and opened.
        frame.cancel();
        bClass = project.addClass("Shape", "public interface Shape extends Cloneable {\n    double area();\n}\n", true);
        frame = open();
        assertEquals(-1, frame.tpPages.indexOfTab("Constructor"));
        // An interface's header row carries the «interface» stereotype above its name.
        assertTrue(((String) frame.dlmView.get(0)).contains("&laquo;interface&raquo;<br>+ Shape"));
    }

    @Test
    public void okWritesTheClassAndFreesTheFile() throws Exception {
        // System.out is captured because the closed and opened messages are checked in it, and it
        // is restored in the finally block even when an assertion fails.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            press(frame.btPackageSet, frame.tfPackage, "demo");
            press(frame.btImportAdd, frame.tfImport, "java.util.Vector");
            press(frame.btInterfaceAdd, frame.tfInterface, "Cloneable");
            press(frame.btApply, frame.tfSuperClass, "Object");
            String written = finish();
            // The package line comes first, followed by a blank line; the existing import keeps
            // its place and the added one follows it.
            assertTrue(written.startsWith("package demo;\n\nimport java.util.List;\nimport java.util.Vector;\n"));
            // The class header gains the superclass, the added interface follows the one already
            // implemented, and the opening brace moves to its own line.
            assertTrue(written.contains("public abstract class Foo extends Object implements Runnable, Cloneable\n{"));
            assertTrue(written.contains("    /** the count */\n    public int getCount()\n    {\n        return count;\n    }"));
            assertFalse(bClass.getEditor().isReadOnly());
            assertTrue(out.toString().contains("closed"));
            assertTrue(out.toString().contains("opened"));
        } finally {
            System.setOut(console);
        }
        // With package demo, the compiler wrote Foo.class under demo/, so it is copied back beside
        // Foo.java, as it was when the class was first added compiled; reopening then reads the
        // package from the rewritten source.
        Files.copy(new File(project.dir, "demo/Foo.class").toPath(), new File(project.dir, "Foo.class").toPath(),
            StandardCopyOption.REPLACE_EXISTING);
        frame = open();
        assertEquals("demo", frame.coi.getPackage());
    }

    @Test
    public void okKeepsTheWindowWhenTheFileCannotBeWritten() throws Exception {
        // Replacing the file with a directory of the same name makes writing it fail.
        Files.delete(file.toPath());
        assertTrue(file.mkdir());
        frame.btOk.doClick();
        // After a failed write, the window stays open, the status line names the path, and the
        // editor stays read-only.
        assertTrue(frame.isVisible());
        assertTrue(frame.lbStatus.getText().startsWith("can't write " + file.getPath()));
        assertTrue(bClass.getEditor().isReadOnly());
    }

    @Test
    public void classThatDoesNotParseOpensNoWindowAndIsFreed() throws Exception {
        frame.cancel();
        bClass = project.addClass("Bar", "public class Bar {\n}\n", true);
        file = bClass.getJavaFile();
        // Bar is added compiled, and then its source is overwritten with a method whose parameter
        // list is never closed.
        Files.writeString(file.toPath(), "public class Bar {\n    void go( {\n}\n");
        // The class file is dated a second after the new source, which keeps it newer than the
        // source, as a fresh compile would leave it.
        new File(project.dir, "Bar.class").setLastModified(file.lastModified() + 1000);
        List<Object> told = new ArrayList<>();
        // While the click below is still running, this timer fires every 50 ms on the event
        // thread. It records the message of each showing JDialog's option pane and then disposes
        // that dialog.
        Timer closer = new Timer(50, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    told.add(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage());
                    window.dispose();
                }
            }
        });
        closer.start();
        try {
            project.bluej.getMenuGenerator().getClassMenuItem(bClass).doClick();
            // Exactly one dialog was shown, and the file was not left read-only.
            assertEquals(List.of("Class Wizard can`t read Bar.java"), told);
            assertFalse(bClass.getEditor().isReadOnly());
            // Once the source is fixed and recompiled, the same menu item opens the wizard, and
            // the size check below shows that no second dialog appeared.
            Files.writeString(file.toPath(), "public class Bar {\n}\n");
            TestProject.compile(file);
            frame = open();
        } finally {
            closer.stop();
        }
        assertEquals("Class Wizard - Bar.java", frame.getTitle());
        assertEquals(1, told.size());
    }

    @Test
    public void cancelWritesNothing() throws Exception {
        String before = Files.readString(file.toPath());
        // The first press only fills in the type, and the second adds the field other, so the
        // model has changed before Cancel is pressed.
        press(frame.btFieldAdd, frame.tfFieldType, "int");
        press(frame.btFieldAdd, frame.tfFieldName, "other");
        frame.btCancel.doClick();
        assertEquals(before, Files.readString(file.toPath()));
        assertFalse(bClass.getEditor().isReadOnly());
        assertFalse(frame.isVisible());
    }

    @Test
    public void classPageChecks() {
        // A package part that starts with a digit or is a keyword is refused, and neither rejected
        // value is stored.
        assertEquals(Message.PACKAGE_ERROR_1, press(frame.btPackageSet, frame.tfPackage, "demo.1x"));
        assertEquals(Message.PACKAGE_ERROR_2, press(frame.btPackageSet, frame.tfPackage, "demo.class"));
        assertEquals("", frame.coi.getPackage());
        assertEquals(Message.SET_BUTTON, press(frame.btPackageSet, frame.tfPackage, "a.b"));
        assertEquals("a.b", frame.coi.getPackage());

        // An import is refused when it has no dot, when a part starts with a digit, when a part is
        // a keyword, or when Foo already has it; only the original import remains after these.
        assertEquals(Message.IMPORT_ERROR_3, press(frame.btImportAdd, frame.tfImport, "Vector"));
        assertEquals(Message.IMPORT_ERROR_1, press(frame.btImportAdd, frame.tfImport, "java.1util.*"));
        assertEquals(Message.IMPORT_ERROR_2, press(frame.btImportAdd, frame.tfImport, "java.int.X"));
        assertEquals("java.util.List is already defined in Foo", press(frame.btImportAdd, frame.tfImport, "java.util.List"));
        assertEquals(1, frame.coi.getImports().size());
        assertEquals(Message.ADD_BUTTON, press(frame.btImportAdd, frame.tfImport, "java.io.*"));
        // Deleting the selected first import leaves java.io.* at index 0.
        frame.lsImports.setSelectedIndex(0);
        assertEquals(Message.DELETE_BUTTON, press(frame.btImportDelete, null, null));
        assertEquals("java.io.*", frame.coi.getImports().get(0));

        // The superclass is refused when its generics are unbalanced, when it is a primitive, and
        // when it names Foo itself.
        assertEquals(Message.SUPER_CLASS_ERROR_1, press(frame.btApply, frame.tfSuperClass, "Base<"));
        assertEquals(Message.SUPER_CLASS_ERROR_2, press(frame.btApply, frame.tfSuperClass, "int"));
        assertEquals(Message.SUPER_CLASS_ERROR_3 + "Foo", press(frame.btApply, frame.tfSuperClass, "Foo"));
        assertEquals("", frame.coi.getSuperClassName());
        // Choosing package visibility stores an empty visibility, since package access has no
        // keyword.
        frame.cbClassVisibility.setSelectedItem("package");
        assertEquals(Message.APPLY_BUTTON, press(frame.btApply, frame.tfSuperClass, "java.util.ArrayList<String>"));
        assertEquals("java.util.ArrayList<String>", frame.coi.getSuperClassName());
        assertEquals("", frame.coi.getVisibility());

        // An interface is refused when it is not an identifier, when it is a keyword, when it is
        // Foo itself, or when it is already implemented.
        assertEquals(Message.INTERFACE_ERROR_1, press(frame.btInterfaceAdd, frame.tfInterface, "Run-able"));
        assertEquals(Message.INTERFACE_ERROR_2, press(frame.btInterfaceAdd, frame.tfInterface, "class"));
        assertEquals(Message.INTERFACE_ERROR_3 + "Foo", press(frame.btInterfaceAdd, frame.tfInterface, "Foo"));
        assertEquals("Runnable is already defined in Foo", press(frame.btInterfaceAdd, frame.tfInterface, "Runnable"));
        assertEquals(1, frame.coi.getImplementedInterfaceNames().size());
    }

    @Test
    public void abstractBoxFollowsTheAbstractMethods() {
        // Foo already declares the abstract step, so clicking the box leaves it selected. Once
        // step is deleted, the same click clears it, and adding an abstract method selects it
        // again with a count of one.
        frame.ckClassAbstract.doClick();
        assertTrue(frame.ckClassAbstract.isSelected());
        select("step()");
        frame.btMethodDelete.doClick();
        frame.ckClassAbstract.doClick();
        assertFalse(frame.ckClassAbstract.isSelected());
        frame.ckMethodAbstract.setSelected(true);
        frame.tfReturnType.setText("void");
        press(frame.btMethodAdd, frame.tfMethodName, "jump");
        assertTrue(frame.ckClassAbstract.isSelected());
        assertEquals(1, frame.ckClassAbstract.getCounter());
    }

    @Test
    public void helpMenuItemsOpenTheirDialogs() {
        Class[] dialogs = {Manual.class, AboutClassWizard.class, Copyright.class};
        for (int i = 0; i < dialogs.length; i++) {
            frame.getJMenuBar().getMenu(0).getItem(i).doClick();
            assertNotNull(showing(dialogs[i]));
            showing(dialogs[i]).dispose();
        }
        frame.btCopyright.doClick();
        assertNotNull(showing(Copyright.class));
    }

    /**
     * Returns the first showing window of the given type, or null when there is none.
     */
    private static Window showing(Class type) {
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isShowing()) {
                return window;
            }
        }
        return null;
    }

    @Test
    public void fieldPage() throws Exception {
        // The initial value and type are typed first. The new field lands at row 2, after count
        // and before the constructor.
        frame.tfFieldInit.setText("\"x\"");
        frame.tfFieldType.setText("String");
        assertEquals(Message.ADD_BUTTON, press(frame.btFieldAdd, frame.tfFieldName, "label"));
        assertEquals("<html>+ label : String</html>", frame.dlmView.get(2));
        // Set changes the field just added in place, renaming it to title and making it static,
        // which the list shows underlined.
        frame.ckFieldStatic.setSelected(true);
        assertEquals(Message.SET_BUTTON, press(frame.btFieldSet, frame.tfFieldName, "title"));
        assertEquals("<html><u>+ title : String</u></html>", frame.dlmView.get(2));
        assertEquals(Message.ADD_BUTTON, press(frame.btFieldAdd, frame.tfFieldName, "extra"));
        // Selecting a row loads that field into the form, including its initial value, and Reset
        // clears the form again.
        select("count : int");
        assertEquals("count", frame.tfFieldName.getText());
        assertEquals("1", frame.tfFieldInit.getText());
        assertEquals(Message.RESET_BUTTON, press(frame.btFieldReset, null, null));
        assertEquals("", frame.tfFieldName.getText());
        select("extra : String");
        assertEquals(Message.DELETE_BUTTON, press(frame.btFieldDelete, null, null));
        String written = finish();
        // title keeps the initial value typed at the start, and the deleted field extra is not
        // written at all.
        assertTrue(written.contains("    private int count = 1;\n    public static String title = \"x\";\n"));
        assertFalse(written.contains("extra"));
    }

    @Test
    public void fieldChecks() {
        frame.tfFieldType.setText("int");
        // A name that starts with a digit, or that is null, is refused.
        assertEquals(Message.FIELD_ERROR_2, press(frame.btFieldAdd, frame.tfFieldName, "2x"));
        assertEquals(Message.FIELD_ERROR_3, press(frame.btFieldAdd, frame.tfFieldName, "null"));
        frame.tfFieldName.setText("x");
        // With a valid name, a type with a size inside its brackets and the type void are each
        // refused.
        assertEquals(Message.FIELD_ERROR_4, press(frame.btFieldAdd, frame.tfFieldType, "int[x]"));
        assertEquals(Message.FIELD_ERROR_5, press(frame.btFieldAdd, frame.tfFieldType, "void"));
        frame.tfFieldType.setText("int");
        assertEquals("count" + Message.FIELD_ERROR_1 + "Foo", press(frame.btFieldAdd, frame.tfFieldName, "count"));
        frame.ckFieldFinal.setSelected(true);
        // With final selected, the status line has two leading characters before the message text,
        // and substring(2) drops them; after every refusal, only count remains.
        assertEquals(Message.FIELD_ERROR_6, press(frame.btFieldAdd, frame.tfFieldName, "x").substring(2));
        assertEquals(1, frame.coi.getFields().size());
    }

    @Test
    public void methodPage() throws Exception {
        frame.tfReturnType.setText("void");
        frame.tfMethodParameters.setText("int a, final String[] b");
        frame.tfMethodExceptions.setText("java.io.IOException, IllegalStateException");
        assertEquals(Message.ADD_BUTTON, press(frame.btMethodAdd, frame.tfMethodName, "fill"));
        // The row lists parameter types only, and the new method lands at row 5, after the
        // original four members.
        assertEquals("<html>+ fill(int, String[]) : void</html>", frame.dlmView.get(5));
        // Set renames getCount to count and makes it protected, and the written source keeps its
        // Javadoc and body.
        select("getCount()");
        frame.cbMethodVisibility.setSelectedItem("protected");
        assertEquals(Message.SET_BUTTON, press(frame.btMethodSet, frame.tfMethodName, "count"));
        select("step()");
        assertEquals(Message.DELETE_BUTTON, press(frame.btMethodDelete, null, null));
        assertEquals(Message.RESET_BUTTON, press(frame.btMethodReset, null, null));
        String written = finish();
        assertTrue(written.contains("/** the count */\n    protected int count()\n    {\n        return count;\n    }"));
        assertTrue(written.contains("public void fill(int a, final String[] b) throws java.io.IOException, IllegalStateException\n    {\n    }\n}"));
        assertFalse(written.contains("step"));
    }

    @Test
    public void methodChecks() {
        frame.tfMethodName.setText("go");
        // A return type with a size inside its brackets, a keyword, and an array of void are each
        // refused.
        assertEquals(Message.METHOD_ERROR_1, press(frame.btMethodAdd, frame.tfReturnType, "int[x]"));
        assertEquals(Message.METHOD_ERROR_2, press(frame.btMethodAdd, frame.tfReturnType, "class"));
        assertEquals(Message.METHOD_ERROR_3, press(frame.btMethodAdd, frame.tfReturnType, "void[]"));
        frame.tfReturnType.setText("int");
        assertEquals(Message.METHOD_ERROR_5, press(frame.btMethodAdd, frame.tfMethodName, "g o"));
        assertEquals(Message.METHOD_ERROR_6, press(frame.btMethodAdd, frame.tfMethodName, "goto"));
        // A method with the same name and parameter types as getCount is refused, so the two
        // original methods remain. With a long parameter, the same name is accepted as an
        // overload.
        assertEquals("getCount()" + Message.METHOD_ERROR_4 + "Foo", press(frame.btMethodAdd, frame.tfMethodName, "getCount"));
        assertEquals(2, frame.coi.getMethods().size());
        frame.tfMethodParameters.setText("long n");
        assertEquals(Message.ADD_BUTTON, press(frame.btMethodAdd, frame.tfMethodName, "getCount"));
    }

    @Test
    public void constructorPage() throws Exception {
        frame.tfConstructorExceptions.setText("Exception");
        assertEquals(Message.ADD_BUTTON, press(frame.btConstructorAdd, frame.tfConstructorParameters, "String s"));
        // A second int constructor clashes with Foo(int) on parameter types alone, whatever the
        // parameter is called.
        assertEquals("Foo(int)" + Message.CONSTRUCTOR_ERROR_1 + "Foo",
            press(frame.btConstructorAdd, frame.tfConstructorParameters, "int other"));
        assertEquals(2, frame.coi.getConstructors().size());
        select("Foo(int)");
        frame.cbConstructorVisibility.setSelectedItem("protected");
        // Set with nothing typed changes only the selected constructor's visibility, shown in its
        // row as #.
        assertEquals(Message.SET_BUTTON, press(frame.btConstructorSet, null, null));
        assertEquals("<html># Foo(int)</html>", frame.dlmView.get(2));
        select("Foo(String)");
        assertEquals(Message.DELETE_BUTTON, press(frame.btConstructorDelete, null, null));
        assertEquals(Message.RESET_BUTTON, press(frame.btConstructorReset, null, null));
        // After Foo(String) is deleted and the form is reset, an empty parameter list adds a
        // no-argument constructor with no visibility keyword, written after Foo(int).
        frame.tfConstructorParameters.setText("");
        assertEquals(Message.ADD_BUTTON, press(frame.btConstructorAdd, null, null));
        String written = finish();
        assertTrue(written.contains("protected Foo(int start)\n    {\n        count = start;\n    }\n    Foo()\n    {\n    }"));
    }
}
