/*
 * A Swing window that edits a CWClassOrInterface in place and then writes it out. Every button
 * sends its event to actionPerformed, which calls an add, set, delete or reset method for the
 * class, field, constructor or method page. Each of these checks the page's text through a check
 * method that returns a message or null, copies the controls into the model with a store method,
 * and rebuilds the class view with refreshView. The view keeps vecRows in step with its list
 * model, so that selecting a row loads that member into its page and makes it the target of Set
 * and Delete. OK writes the model through the ClassWizard when one was given, or else through
 * Writer to the file.
 */
package kr.or.fendetec.cw.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import kr.or.fendetec.cw.checker.ArrayChecker;
import kr.or.fendetec.cw.extension.ClassWizard;
import kr.or.fendetec.cw.io.Writer;
import kr.or.fendetec.cw.member.CWClassOrInterface;
import kr.or.fendetec.cw.member.CWConstructor;
import kr.or.fendetec.cw.member.CWField;
import kr.or.fendetec.cw.member.CWMethod;
import kr.or.fendetec.cw.member.CWOperator;
import kr.or.fendetec.cw.member.CWParameter;

/**
 * The wizard's window: the class as a UML box on the left, a page for the class, its fields,
 * constructors and methods on the right, and a status line that shows every message. It edits
 * the CWClassOrInterface it is given, not a copy.
 */
public class MainFrame extends JFrame implements ActionListener, ListSelectionListener {

    /**
     * Java keywords plus the literals true, false and null; isReserved matches a trimmed word
     * against these. The primitive type names are in this list too, so isReservedType has to let
     * them through on its own.
     */
    private static final String[] RESERVED = {"abstract", "assert", "boolean", "break", "byte",
        "case", "catch", "char", "class", "const", "continue", "default", "do", "double", "else",
        "enum", "extends", "final", "finally", "float", "for", "goto", "if", "implements",
        "import", "instanceof", "int", "interface", "long", "native", "new", "package", "private",
        "protected", "public", "return", "short", "static", "strictfp", "super", "switch",
        "synchronized", "this", "throw", "throws", "transient", "try", "void", "volatile", "while",
        "true", "false", "null"};
    /**
     * Lets isReservedType tell a bare primitive such as "int", which is accepted, from a reserved
     * word used inside a dotted name such as "java.int", which is rejected.
     */
    private static final String[] PRIMITIVES = {"boolean", "byte", "char", "short", "int", "long",
        "float", "double"};
    /**
     * The class header offers only public or package; applyHeader turns "package" into no keyword
     * at all.
     */
    private static final String[] CLASS_VISIBILITIES = {"public", "package"};
    /**
     * "package" stands for an empty visibility string: showVisibility maps "" to it, and
     * visibilityOf maps it back to "".
     */
    private static final String[] VISIBILITIES = {"public", "protected", "package", "private"};

    /**
     * The model being edited; every store, add and delete writes straight into it or into the
     * vectors it returns.
     */
    CWClassOrInterface coi;
    /**
     * Shown in the title and used as Writer's target when there is no ClassWizard.
     */
    File file;
    /**
     * When this is non-null, OK and Cancel go through it instead of Writer.
     */
    ClassWizard classWizard;
    /**
     * Fixed at construction; it decides whether the Constructor page and the extends row exist and
     * whether the name list holds super-interfaces or implemented interfaces.
     */
    boolean isInterface;

    // class view
    DefaultListModel dlmView = new DefaultListModel();
    /**
     * Single selection, so valueChanged has at most one row to load.
     */
    JList lsView = new JList(dlmView);
    /**
     * Row i of dlmView shows vecRows element i: row 0 is coi, then the fields, the constructors
     * and the methods in model order. The renderer and valueChanged both index this vector by row
     * number.
     */
    Vector vecRows = new Vector();   // the member shown in each row of the view
    /**
     * True while refreshView empties and refills the list, so that selection events fired during
     * the rebuild do not load a member into a page.
     */
    boolean isRefreshing = false;

    /**
     * Starts as a single space rather than empty text, so the status line keeps the height of a
     * line before the first message.
     */
    JLabel lbStatus = new JLabel(" ");
    /**
     * valueChanged finds pages by their titles, so the titles used in the constructor must match
     * the ones it looks up.
     */
    JTabbedPane tpPages = new JTabbedPane();
    JButton btOk = new JButton("OK");
    JButton btCancel = new JButton("Cancel");
    JButton btCopyright = new JButton("Copyright");

    // class page
    JTextField tfPackage = new JTextField(20);
    JButton btPackageSet = new JButton("Set");
    DefaultListModel dlmImports = new DefaultListModel();
    JList lsImports = new JList(dlmImports);
    JTextField tfImport = new JTextField(20);
    JButton btImportAdd = new JButton("Add");
    JButton btImportDelete = new JButton("Delete");
    JComboBox cbClassVisibility = new JComboBox(CLASS_VISIBILITIES);
    /**
     * This check box keeps a counter (nullCounter, increase, decrease, getCounter) that holds the
     * number of abstract methods; while the counter is above zero the box is forced on.
     */
    JCheckBox ckClassAbstract = new JCheckBox("abstract");
    JCheckBox ckClassFinal = new JCheckBox("final");
    JCheckBox ckClassStrictfp = new JCheckBox("strictfp");
    JTextField tfSuperClass = new JTextField(20);
    JButton btApply = new JButton("Apply");
    DefaultListModel dlmInterfaces = new DefaultListModel();
    JList lsInterfaces = new JList(dlmInterfaces);
    JTextField tfInterface = new JTextField(20);
    JButton btInterfaceAdd = new JButton("Add");
    JButton btInterfaceDelete = new JButton("Delete");

    // field page
    CWField selectedField;
    JComboBox cbFieldVisibility = new JComboBox(VISIBILITIES);
    JCheckBox ckFieldStatic = new JCheckBox("static");
    JCheckBox ckFieldFinal = new JCheckBox("final");
    JCheckBox ckFieldTransient = new JCheckBox("transient");
    JCheckBox ckFieldVolatile = new JCheckBox("volatile");
    JTextField tfFieldType = new JTextField(20);
    JTextField tfFieldName = new JTextField(20);
    JTextField tfFieldInit = new JTextField(20);
    JButton btFieldAdd = new JButton("Add");
    JButton btFieldSet = new JButton("Set");
    JButton btFieldDelete = new JButton("Delete");
    JButton btFieldReset = new JButton("Reset");

    // method page
    CWMethod selectedMethod;
    JComboBox cbMethodVisibility = new JComboBox(VISIBILITIES);
    JCheckBox ckMethodStatic = new JCheckBox("static");
    JCheckBox ckMethodAbstract = new JCheckBox("abstract");
    JCheckBox ckMethodFinal = new JCheckBox("final");
    JCheckBox ckMethodSynchronized = new JCheckBox("synchronized");
    JCheckBox ckMethodStrictfp = new JCheckBox("strictfp");
    JCheckBox ckMethodNative = new JCheckBox("native");
    JTextField tfReturnType = new JTextField(20);
    JTextField tfMethodName = new JTextField(20);
    JTextField tfMethodParameters = new JTextField(20);
    JTextField tfMethodExceptions = new JTextField(20);
    JButton btMethodAdd = new JButton("Add");
    JButton btMethodSet = new JButton("Set");
    JButton btMethodDelete = new JButton("Delete");
    JButton btMethodReset = new JButton("Reset");

    // constructor page
    CWConstructor selectedConstructor;
    JComboBox cbConstructorVisibility = new JComboBox(VISIBILITIES);
    JTextField tfConstructorParameters = new JTextField(20);
    JTextField tfConstructorExceptions = new JTextField(20);
    JButton btConstructorAdd = new JButton("Add");
    JButton btConstructorSet = new JButton("Set");
    JButton btConstructorDelete = new JButton("Delete");
    JButton btConstructorReset = new JButton("Reset");

    /**
     * Opens the window on coi with no ClassWizard: OK writes the file through Writer.
     */
    public static void showClassWizard(CWClassOrInterface coi, File file) {
        // Passing no ClassWizard makes ok() write through Writer to the given file.
        MainFrame mainFrame = new MainFrame(coi, file, null);
        mainFrame.setVisible(true);
    }

    static JFrame getFrame(MainFrame mainFrame) {
        // Returns the window typed as a plain JFrame.
        return mainFrame;
    }

    /**
     * Builds the window in this order: layout, then the abstract-method count, then loadClass,
     * then refreshView. loadClass reads the counter, so the counting has to come first.
     */
    MainFrame(CWClassOrInterface coi, File file, ClassWizard classWizard) {
        // With no file, the title is just the prefix.
        super("Class Wizard - " + (file == null ? "" : file.getName()));
        // Message.init() runs before any page is built or any message is shown.
        Message.init();
        this.coi = coi;
        this.file = file;
        this.classWizard = classWizard;
        // The type string must be exactly "interface"; any other value is treated as a class.
        isInterface = coi.getType().equals("interface");

        setJMenuBar(new MainMenu(this));

        lsView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lsView.setCellRenderer(new ViewRenderer());
        lsView.addListSelectionListener(this);
        JScrollPane spView = new JScrollPane(lsView);
        spView.setPreferredSize(new Dimension(300, 420));
        spView.setBorder(new TitledBorder("Class"));

        tpPages.addTab("Class", createClassPage());
        tpPages.addTab("Field", createFieldPage());
        // Interfaces get no Constructor page; for them, indexOfTab("Constructor") in valueChanged
        // finds no tab.
        if (!isInterface) {
            tpPages.addTab("Constructor", createConstructorPage());
        }
        tpPages.addTab("Method", createMethodPage());

        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pButtons.add(btOk);
        pButtons.add(btCancel);
        pButtons.add(btCopyright);
        btOk.addActionListener(this);
        btCancel.addActionListener(this);
        btCopyright.addActionListener(new CopyrightListener(this));
        lbStatus.setBorder(BorderFactory.createLoweredBevelBorder());
        JPanel pSouth = new JPanel(new BorderLayout());
        pSouth.add(lbStatus, BorderLayout.CENTER);
        pSouth.add(pButtons, BorderLayout.EAST);

        getContentPane().add(spView, BorderLayout.WEST);
        getContentPane().add(tpPages, BorderLayout.CENTER);
        getContentPane().add(pSouth, BorderLayout.SOUTH);

        // the abstract box counts the abstract methods
        ckClassAbstract.nullCounter();
        for (int i = 0; i < coi.getMethods().size(); i++) {
            if (((CWMethod) coi.getMethods().get(i)).getAbstract().equals("abstract")) {
                ckClassAbstract.increase();
            }
        }
        // The listener is added after counting, and actionPerformed uses it to re-tick the box
        // whenever the counter is above zero.
        ckClassAbstract.addActionListener(this);
        loadClass();
        refreshView();

        // With DO_NOTHING_ON_CLOSE, the window's close button goes through cancel(), which also
        // tells a ClassWizard to exit instead of just hiding the window.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        pack();
        // A null argument centres the window on the screen.
        setLocationRelativeTo(null);
    }

    // ------------------------------------------------------------------ layout

    private JPanel row(String strLabel, JComponent component) {
        // A labelled line: the label is fixed at 90 pixels wide so that the fields on one page
        // line up. A null label gives just the component.
        JPanel pRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        if (strLabel != null) {
            JLabel lbLabel = new JLabel(strLabel);
            lbLabel.setPreferredSize(new Dimension(90, 20));
            pRow.add(lbLabel);
        }
        pRow.add(component);
        return pRow;
    }

    /**
     * Lays the buttons out and registers this frame as their listener, so each button passed
     * through here ends up in actionPerformed. OK and Cancel are registered in the constructor
     * instead.
     */
    private JPanel buttons(JButton[] buttons) {
        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (int i = 0; i < buttons.length; i++) {
            pButtons.add(buttons[i]);
            buttons[i].addActionListener(this);
        }
        return pButtons;
    }

    /**
     * Only lays out its components and adds no listeners; ckClassAbstract gets its listener
     * separately in the constructor.
     */
    private JPanel boxes(JComponent[] components) {
        JPanel pBoxes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (int i = 0; i < components.length; i++) {
            pBoxes.add(components[i]);
        }
        return pBoxes;
    }

    /**
     * Stacks the rows top to bottom and aligns them left. Putting the stack in BorderLayout.NORTH
     * keeps the rows at their preferred height instead of spreading them over the whole tab.
     */
    private JPanel page(JComponent[] rows) {
        JPanel pPage = new JPanel();
        pPage.setLayout(new BoxLayout(pPage, BoxLayout.Y_AXIS));
        for (int i = 0; i < rows.length; i++) {
            rows[i].setAlignmentX(Component.LEFT_ALIGNMENT);
            pPage.add(rows[i]);
        }
        JPanel pTop = new JPanel(new BorderLayout());
        pTop.add(pPage, BorderLayout.NORTH);
        return pTop;
    }

    /**
     * A titled list with its own entry field; the Add and Delete buttons go through buttons(), so
     * they reach actionPerformed.
     */
    private JPanel listBox(String strTitle, JList list, JTextField field, JButton add, JButton delete) {
        JPanel pList = new JPanel(new BorderLayout());
        pList.setBorder(new TitledBorder(strTitle));
        list.setVisibleRowCount(3);
        pList.add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel pEdit = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pEdit.add(field);
        pEdit.add(buttons(new JButton[] {add, delete}));
        pList.add(pEdit, BorderLayout.SOUTH);
        return pList;
    }

    /**
     * For an interface the extends row is left out, and the name list is titled "extends" because
     * it holds the super-interfaces.
     */
    private JPanel createClassPage() {
        JPanel pPackage = row("package", tfPackage);
        pPackage.add(buttons(new JButton[] {btPackageSet}));
        JPanel pHeader = new JPanel(new GridLayout(0, 1));
        pHeader.setBorder(new TitledBorder("Header"));
        pHeader.add(boxes(new JComponent[] {cbClassVisibility, ckClassAbstract, ckClassFinal, ckClassStrictfp}));
        if (!isInterface) {
            pHeader.add(row("extends", tfSuperClass));
        }
        pHeader.add(buttons(new JButton[] {btApply}));
        return page(new JComponent[] {pPackage,
            listBox("import", lsImports, tfImport, btImportAdd, btImportDelete), pHeader,
            listBox(isInterface ? "extends" : "implements", lsInterfaces, tfInterface,
                btInterfaceAdd, btInterfaceDelete)});
    }

    private JPanel createFieldPage() {
        return page(new JComponent[] {
            boxes(new JComponent[] {cbFieldVisibility, ckFieldStatic, ckFieldFinal, ckFieldTransient, ckFieldVolatile}),
            row("type", tfFieldType), row("name", tfFieldName), row("initial value", tfFieldInit),
            buttons(new JButton[] {btFieldAdd, btFieldSet, btFieldDelete, btFieldReset})});
    }

    private JPanel createMethodPage() {
        return page(new JComponent[] {
            boxes(new JComponent[] {cbMethodVisibility, ckMethodStatic, ckMethodAbstract, ckMethodFinal}),
            boxes(new JComponent[] {ckMethodSynchronized, ckMethodStrictfp, ckMethodNative}),
            row("return type", tfReturnType), row("name", tfMethodName),
            row("parameters", tfMethodParameters), row("exceptions", tfMethodExceptions),
            buttons(new JButton[] {btMethodAdd, btMethodSet, btMethodDelete, btMethodReset})});
    }

    private JPanel createConstructorPage() {
        return page(new JComponent[] {
            boxes(new JComponent[] {cbConstructorVisibility}),
            row("parameters", tfConstructorParameters), row("exceptions", tfConstructorExceptions),
            buttons(new JButton[] {btConstructorAdd, btConstructorSet, btConstructorDelete, btConstructorReset})});
    }

    // ------------------------------------------------------------------ class view

    private static String html(String strText) {
        // Trims the text and escapes it for a JLabel's HTML. The & is replaced first so that the
        // entities added after it are not escaped again; for example, "Map<K, V>" becomes
        // "Map&lt;K, V&gt;".
        return strText.trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String symbol(String strVisibility) {
        String strBare = strVisibility.trim();
        if (strBare.endsWith("public")) {
            return "+";
        } else if (strBare.equals("private")) {
            return "-";
        } else if (strBare.equals("protected")) {
            return "#";
        }
        return "~";
    }

    /**
     * Abstract rows are set in italics and static rows are underlined; a row that is both gets the
     * underline wrapped around the italics. The <html> wrapper makes the JLabel render the markup.
     */
    private static String style(String strRow, boolean isAbstract, boolean isStatic) {
        String strStyled = html(strRow);
        if (isAbstract) {
            strStyled = "<i>" + strStyled + "</i>";
        }
        if (isStatic) {
            strStyled = "<u>" + strStyled + "</u>";
        }
        return "<html>" + strStyled + "</html>";
    }

    /**
     * Only the types are joined, with ", " between them, so that "int a, String[] b" gives "int,
     * String[]". The same text serves both the view and the signature key that typesKey builds.
     */
    private static String parameterTypes(Vector vecParameters) {
        String strTypes = "";
        for (int i = 0; i < vecParameters.size(); i++) {
            strTypes += (i > 0 ? ", " : "") + ((CWParameter) vecParameters.get(i)).getType().trim();
        }
        return strTypes;
    }

    /**
     * Rebuilds the list model and vecRows together, row by row, so that their indexes stay equal.
     * For example, a static int field named count becomes the underlined row "~ count : int" when
     * its visibility is empty.
     */
    void refreshView() {
        isRefreshing = true;
        dlmView.clear();
        vecRows.clear();
        String strHeader = style(symbol(coi.getVisibility()) + " " + coi.getClassNameOrInterfaceName(),
            coi.getAbstract().equals("abstract"), false);
        if (isInterface) {
            // Replaces the opening tag, so the «interface» stereotype ends up on its own line
            // above the name, inside the same HTML.
            strHeader = strHeader.replace("<html>", "<html>&laquo;interface&raquo;<br>");
        }
        dlmView.addElement(strHeader);
        vecRows.add(coi);
        for (int i = 0; i < coi.getFields().size(); i++) {
            CWField cwField = (CWField) coi.getFields().get(i);
            dlmView.addElement(style(symbol(cwField.getVisibility()) + " " + cwField.getName().trim()
                + " : " + cwField.getType(), false, cwField.getStatic().equals("static")));
            vecRows.add(cwField);
        }
        for (int i = 0; i < coi.getConstructors().size(); i++) {
            CWConstructor cwConstructor = (CWConstructor) coi.getConstructors().get(i);
            // A constructor row shows its name and parameter types, with no return type.
            dlmView.addElement(style(symbol(cwConstructor.getVisibility()) + " " + cwConstructor.getOperatorName()
                + "(" + parameterTypes(cwConstructor.getParameters()) + ")", false, false));
            vecRows.add(cwConstructor);
        }
        for (int i = 0; i < coi.getMethods().size(); i++) {
            CWMethod cwMethod = (CWMethod) coi.getMethods().get(i);
            dlmView.addElement(style(symbol(cwMethod.getVisibility()) + " " + cwMethod.getOperatorName()
                + "(" + parameterTypes(cwMethod.getParameters()) + ") : " + cwMethod.getReturnType(),
                cwMethod.getAbstract().equals("abstract"), cwMethod.getStatic().equals("static")));
            vecRows.add(cwMethod);
        }
        isRefreshing = false;
    }

    /** Draws the view as a UML box: a line under the name and one above the operations. */
    private class ViewRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {
            // Draws a 1-pixel black line at the top of row 1, below the name, and at the top of
            // the first constructor or method row. For example, with a header, two fields and one
            // method, rows 1 and 3 get the line. The index - 1 lookup runs only when the row holds
            // an operator.
            JLabel lbRow = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            Object member = vecRows.get(index);
            boolean isFirstOperation = member instanceof CWOperator
                && !(vecRows.get(index - 1) instanceof CWOperator);
            // Only the header row, row 0, is centred.
            lbRow.setHorizontalAlignment(index == 0 ? JLabel.CENTER : JLabel.LEFT);
            lbRow.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(index == 1 || isFirstOperation ? 1 : 0, 0, 0, 0, Color.BLACK),
                BorderFactory.createEmptyBorder(2, 4, 2, 4)));
            return lbRow;
        }
    }

    /** Selecting a row loads that member into its page. */
    public void valueChanged(ListSelectionEvent e) {
        // Ignores events fired during refreshView, events from a selection that is still being
        // dragged, and the -1 index left when nothing is selected.
        int index = lsView.getSelectedIndex();
        if (isRefreshing || e.getValueIsAdjusting() || index < 0) {
            return;
        }
        Object member = vecRows.get(index);
        if (member instanceof CWField) {
            loadField((CWField) member);
            tpPages.setSelectedIndex(tpPages.indexOfTab("Field"));
        } else if (member instanceof CWConstructor) {
            loadConstructor((CWConstructor) member);
            tpPages.setSelectedIndex(tpPages.indexOfTab("Constructor"));
        } else if (member instanceof CWMethod) {
            loadMethod((CWMethod) member);
            tpPages.setSelectedIndex(tpPages.indexOfTab("Method"));
        } else {
            tpPages.setSelectedIndex(tpPages.indexOfTab("Class"));
        }
    }

    // ------------------------------------------------------------------ checks

    void showMessage(String strMessage) {
        // One status line; each message replaces the one before it.
        lbStatus.setText(strMessage);
    }

    /** Shows the message of a check that failed; true when none did. */
    private boolean passes(String strError) {
        // Turns a check method's result into a yes or no, and shows the message when there is one.
        if (strError != null) {
            showMessage(strError);
        }
        return strError == null;
    }

    /**
     * Uses Java's identifier character rules and does not check keywords; isReserved does that.
     * For example, "2x" and "" are rejected, while "_x$" is accepted.
     */
    static boolean isIdentifier(String strName) {
        if (strName.length() == 0 || !Character.isJavaIdentifierStart(strName.charAt(0))) {
            return false;
        }
        for (int i = 1; i < strName.length(); i++) {
            if (!Character.isJavaIdentifierPart(strName.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Trims only the word, not the list entries, so a word padded with spaces still matches.
     */
    private static boolean isOneOf(String strWord, String[] words) {
        for (int i = 0; i < words.length; i++) {
            if (words[i].equals(strWord.trim())) {
                return true;
            }
        }
        return false;
    }

    static boolean isReserved(String strWord) {
        return isOneOf(strWord, RESERVED);
    }

    static boolean isPrimitive(String strType) {
        return isOneOf(strType, PRIMITIVES);
    }

    /** The parts of a type: {name, type arguments, array part}, or null when the <> don't match. */
    private static String[] splitType(String strType) {
        // For example, "java.util.Map<String, List<Integer>>[]" gives {"java.util.Map", "String,
        // List<Integer>", "[]"}. Without a '<', "int [ ]" gives {"int", null, "[ ]"}.
        // "List<String" has no closing '>' and gives null. Only the first group of type arguments
        // is split off; anything after its '>' is returned as the array part.
        String strTrimmed = strType.trim();
        int open = strTrimmed.indexOf('<');
        if (open < 0) {
            int bracket = strTrimmed.indexOf('[');
            int end = bracket < 0 ? strTrimmed.length() : bracket;
            return new String[] {strTrimmed.substring(0, end).trim(), null, strTrimmed.substring(end)};
        }
        int depth = 0;
        for (int i = open; i < strTrimmed.length(); i++) {
            if (strTrimmed.charAt(i) == '<') {
                depth++;
            } else if (strTrimmed.charAt(i) == '>' && --depth == 0) {
                return new String[] {strTrimmed.substring(0, open).trim(),
                    strTrimmed.substring(open + 1, i), strTrimmed.substring(i + 1)};
            }
        }
        return null;
    }

    /** Splits at the commas that stand outside <>. */
    static Vector splitOutsideBrackets(String strText) {
        // Commas inside angle brackets do not split, so "Map<K, V>, int" gives ["Map<K, V>",
        // "int"]. Each part is trimmed, and an empty input gives one empty part.
        Vector vecParts = new Vector();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < strText.length(); i++) {
            char c = strText.charAt(i);
            if (c == '<') {
                depth++;
            } else if (c == '>') {
                depth--;
            } else if (c == ',' && depth == 0) {
                vecParts.add(strText.substring(start, i).trim());
                start = i + 1;
            }
        }
        vecParts.add(strText.substring(start).trim());
        return vecParts;
    }

    /** Identifiers joined by '.', optionally with type arguments, then an array part. */
    static boolean isType(String strType) {
        // The array part has its spaces removed before ArrayChecker judges it. Splitting with -1
        // keeps empty pieces, so "a..b" and "a." fail the identifier test. Type arguments are
        // checked by calling isType again, so "List<String>[]" passes. Reserved words are not
        // rejected here.
        String[] parts = splitType(strType);
        if (parts == null || !ArrayChecker.isArrayValid(parts[2].replaceAll("\\s", ""))) {
            return false;
        }
        String[] names = parts[0].split("\\.", -1);
        for (int i = 0; i < names.length; i++) {
            if (!isIdentifier(names[i].trim())) {
                return false;
            }
        }
        if (parts[1] != null) {
            Vector vecArguments = splitOutsideBrackets(parts[1]);
            for (int i = 0; i < vecArguments.size(); i++) {
                if (!isType((String) vecArguments.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** True when a part of the type's name is reserved and the name is no primitive type. */
    static boolean isReservedType(String strType) {
        // For example, "int" passes because the whole name is a primitive, while "java.int" is
        // rejected. Only the name part is examined, not the type arguments. splitType would return
        // null for unmatched brackets, so callers run isType first.
        String strName = splitType(strType)[0];
        String[] names = strName.split("\\.", -1);
        for (int i = 0; i < names.length; i++) {
            if (isReserved(names[i]) && !isPrimitive(strName)) {
                return true;
            }
        }
        return false;
    }

    private static String typeName(String strType) {
        return splitType(strType)[0];
    }

    private String className() {
        // Includes any type parameters, for example "Box<T>"; bareClassName strips them and gives
        // "Box".
        return coi.getClassNameOrInterfaceName().trim();
    }

    /** The class name without its type parameters. */
    private String bareClassName() {
        return typeName(className());
    }

    // ------------------------------------------------------------------ the class page

    /** The type's annotations stand in front of its visibility; Apply keeps them. */
    private String classAnnotations() {
        // For example, "@Deprecated public" gives "@Deprecated ". A visibility that does not end
        // in public is returned whole, because all of it is taken to be annotations. applyHeader
        // then appends "public" or nothing.
        String strVisibility = coi.getVisibility();
        return strVisibility.endsWith("public")
            ? strVisibility.substring(0, strVisibility.length() - "public".length()) : strVisibility;
    }

    /**
     * Copies a model vector into a list model. The vector stays the source of truth, and the list
     * is rebuilt from it after each change.
     */
    private static void fill(DefaultListModel model, Vector vecItems) {
        model.clear();
        for (int i = 0; i < vecItems.size(); i++) {
            model.addElement(vecItems.get(i));
        }
    }

    /**
     * Returns the model's own vector, so that addInterface and Delete change the class directly.
     */
    private Vector interfaceNames() {
        return isInterface ? coi.getSuperInterfaceNames() : coi.getImplementedInterfaceNames();
    }

    /**
     * The abstract box is ticked when the class is marked abstract or when the counter shows any
     * abstract method.
     */
    void loadClass() {
        tfPackage.setText(coi.getPackage());
        fill(dlmImports, coi.getImports());
        cbClassVisibility.setSelectedItem(coi.getVisibility().endsWith("public") ? "public" : "package");
        ckClassAbstract.setSelected(coi.getAbstract().equals("abstract") || ckClassAbstract.getCounter() > 0);
        ckClassFinal.setSelected(coi.getFinal().equals("final"));
        ckClassStrictfp.setSelected(coi.getStrictfp().equals("strictfp"));
        tfSuperClass.setText(coi.getSuperClassName());
        fill(dlmInterfaces, interfaceNames());
    }

    /**
     * An empty package is accepted and stored as "". Every part is checked as an identifier before
     * any part is checked as a reserved word, so "com.2x" gets the first error and "com.int" gets
     * the second.
     */
    void setPackage() {
        String strPackage = tfPackage.getText().trim();
        if (strPackage.length() > 0) {
            String[] parts = strPackage.split("\\.", -1);
            for (int i = 0; i < parts.length; i++) {
                if (!isIdentifier(parts[i].trim())) {
                    showMessage(Message.PACKAGE_ERROR_1);
                    return;
                }
            }
            for (int i = 0; i < parts.length; i++) {
                if (isReserved(parts[i])) {
                    showMessage(Message.PACKAGE_ERROR_2);
                    return;
                }
            }
        }
        coi.setPackage(strPackage);
        showMessage(Message.SET_BUTTON);
    }

    /**
     * An import needs at least one dot, and only its last part may be "*". For example,
     * "java.util.*" is accepted, while "List" gets the dot error. The duplicate test compares the
     * exact text.
     */
    void addImport() {
        String strImport = tfImport.getText().trim();
        if (strImport.indexOf('.') < 0) {
            showMessage(Message.IMPORT_ERROR_3);
            return;
        }
        String[] parts = strImport.split("\\.", -1);
        for (int i = 0; i < parts.length; i++) {
            boolean isLastStar = i == parts.length - 1 && parts[i].trim().equals("*");
            if (!isLastStar && !isIdentifier(parts[i].trim())) {
                showMessage(Message.IMPORT_ERROR_1);
                return;
            }
        }
        for (int i = 0; i < parts.length; i++) {
            if (isReserved(parts[i])) {
                showMessage(Message.IMPORT_ERROR_2);
                return;
            }
        }
        if (coi.getImports().contains(strImport)) {
            showMessage(strImport + Message.IMPORT_ERROR_4 + className());
            return;
        }
        coi.getImports().add(strImport);
        fill(dlmImports, coi.getImports());
        showMessage(Message.ADD_BUTTON);
    }

    /**
     * Removes by position. This works because fill put the vector's items into the list in the
     * same order.
     */
    void deleteFromList(JList list, Vector vecItems, DefaultListModel model) {
        int index = list.getSelectedIndex();
        if (index >= 0) {
            vecItems.remove(index);
            fill(model, vecItems);
            showMessage(Message.DELETE_BUTTON);
        }
    }

    /**
     * Checks the superclass only for a class whose superclass field is not empty; an empty field
     * clears the superclass. For example, a class "Box<T>" cannot extend "Box<String>", because
     * both bare names are "Box". Visibility and modifiers are written even for an interface.
     */
    void applyHeader() {
        String strSuperClass = tfSuperClass.getText().trim();
        if (!isInterface && strSuperClass.length() > 0) {
            if (!isType(strSuperClass)) {
                showMessage(Message.SUPER_CLASS_ERROR_1);
                return;
            }
            if (isReservedType(strSuperClass) || isPrimitive(typeName(strSuperClass))) {
                showMessage(Message.SUPER_CLASS_ERROR_2);
                return;
            }
            if (typeName(strSuperClass).equals(bareClassName())) {
                showMessage(Message.SUPER_CLASS_ERROR_3 + className());
                return;
            }
        }
        coi.setVisibility(classAnnotations() + (cbClassVisibility.getSelectedItem().equals("public") ? "public" : ""));
        coi.setAbstract(ckClassAbstract.isSelected() ? "abstract" : "");
        coi.setFinal(ckClassFinal.isSelected() ? "final" : "");
        coi.setStrictfp(ckClassStrictfp.isSelected() ? "strictfp" : "");
        if (!isInterface) {
            coi.setSuperClassName(strSuperClass);
        }
        refreshView();
        showMessage(Message.APPLY_BUTTON);
    }

    /**
     * Uses the same checks as the superclass, and then a duplicate test on the exact text, so
     * "List<String>" and "List<Integer>" count as different entries.
     */
    void addInterface() {
        String strInterface = tfInterface.getText().trim();
        if (!isType(strInterface)) {
            showMessage(Message.INTERFACE_ERROR_1);
            return;
        }
        if (isReservedType(strInterface) || isPrimitive(typeName(strInterface))) {
            showMessage(Message.INTERFACE_ERROR_2);
            return;
        }
        if (typeName(strInterface).equals(bareClassName())) {
            showMessage(Message.INTERFACE_ERROR_3 + className());
            return;
        }
        if (interfaceNames().contains(strInterface)) {
            showMessage(strInterface + Message.INTERFACE_ERROR_4 + className());
            return;
        }
        interfaceNames().add(strInterface);
        fill(dlmInterfaces, interfaceNames());
        showMessage(Message.ADD_BUTTON);
    }

    /** Keeps the abstract box's counter in step; while it is above zero the box stays ticked. */
    void countAbstract(int change) {
        // change is +1, -1 or 0, taken from the difference of abstractCount values. While the
        // counter stays above zero the box is ticked and a class is marked abstract. When the
        // counter reaches zero, neither the box nor the model is touched.
        if (change > 0) {
            ckClassAbstract.increase();
        } else if (change < 0) {
            ckClassAbstract.decrease();
        }
        if (ckClassAbstract.getCounter() > 0) {
            ckClassAbstract.setSelected(true);
            if (!isInterface) {
                coi.setAbstract("abstract");
            }
        }
    }

    // ------------------------------------------------------------------ the field page

    private static String visibilityOf(JComboBox comboBox) {
        // Maps "package" back to the empty visibility string.
        String strVisibility = (String) comboBox.getSelectedItem();
        return strVisibility.equals("package") ? "" : strVisibility;
    }

    private static void showVisibility(JComboBox comboBox, String strVisibility) {
        // An empty or blank visibility selects "package".
        comboBox.setSelectedItem(strVisibility.trim().length() == 0 ? "package" : strVisibility.trim());
    }

    private static String keyword(JCheckBox checkBox) {
        // Uses the check box's own label as the keyword, so each label has to be the exact Java
        // word.
        return checkBox.isSelected() ? checkBox.getText() : "";
    }

    void loadField(CWField cwField) {
        // Also called with a fresh CWField by resetField to blank the page. selectedField is the
        // field that Set and Delete act on.
        selectedField = cwField;
        showVisibility(cbFieldVisibility, cwField.getVisibility());
        ckFieldStatic.setSelected(cwField.getStatic().equals("static"));
        ckFieldFinal.setSelected(cwField.getFinal().equals("final"));
        ckFieldTransient.setSelected(cwField.getTransient().equals("transient"));
        ckFieldVolatile.setSelected(cwField.getVolatile().equals("volatile"));
        tfFieldType.setText(cwField.getType().trim());
        tfFieldName.setText(cwField.getName().trim());
        tfFieldInit.setText(cwField.getInitialValue().trim());
    }

    /** @return the message of the first check that fails, or null */
    private String checkField(CWField exclude) {
        // The checks run in order (name, reserved name, type, reserved type, duplicate name, final
        // without a value) and the first failure is returned. Skipping exclude lets Set keep a
        // field's own name. For example, a final field MAX with no initial value gives "MAX "
        // followed by the error.
        String strName = tfFieldName.getText().trim();
        String strType = tfFieldType.getText().trim();
        if (!isIdentifier(strName)) {
            return Message.FIELD_ERROR_2;
        }
        if (isReserved(strName)) {
            return Message.FIELD_ERROR_3;
        }
        if (!isType(strType)) {
            return Message.FIELD_ERROR_4;
        }
        if (isReservedType(strType)) {
            return Message.FIELD_ERROR_5;
        }
        for (int i = 0; i < coi.getFields().size(); i++) {
            CWField cwField = (CWField) coi.getFields().get(i);
            if (cwField != exclude && cwField.getName().trim().equals(strName)) {
                return strName + Message.FIELD_ERROR_1 + className();
            }
        }
        if (ckFieldFinal.isSelected() && tfFieldInit.getText().trim().length() == 0) {
            return strName + " " + Message.FIELD_ERROR_6;
        }
        return null;
    }

    private void storeField(CWField cwField) {
        // The field's type, name and initial value are stored trimmed.
        cwField.setVisibility(visibilityOf(cbFieldVisibility));
        cwField.setStatic(keyword(ckFieldStatic));
        cwField.setFinal(keyword(ckFieldFinal));
        cwField.setTransient(keyword(ckFieldTransient));
        cwField.setVolatile(keyword(ckFieldVolatile));
        cwField.setType(tfFieldType.getText().trim());
        cwField.setName(tfFieldName.getText().trim());
        cwField.setInitialValue(tfFieldInit.getText().trim());
    }

    /**
     * The new field becomes the selection, so a Set right after Add edits it.
     */
    void addField() {
        if (!passes(checkField(null))) {
            return;
        }
        CWField cwField = new CWField();
        storeField(cwField);
        coi.addField(cwField);
        selectedField = cwField;
        refreshView();
        showMessage(Message.ADD_BUTTON);
    }

    void setField() {
        // With no selection, Set does nothing and shows no message.
        if (selectedField == null || !passes(checkField(selectedField))) {
            return;
        }
        storeField(selectedField);
        refreshView();
        showMessage(Message.SET_BUTTON);
    }

    void deleteField() {
        if (selectedField != null) {
            // After removal the page is blanked and the selection cleared. The Delete message is
            // shown last, so it replaces the Reset message.
            coi.getFields().remove(selectedField);
            resetField();
            refreshView();
            showMessage(Message.DELETE_BUTTON);
        }
    }

    void resetField() {
        // Loads a blank field and then clears the selection, because loadField sets selectedField.
        loadField(new CWField());
        selectedField = null;
        showMessage(Message.RESET_BUTTON);
    }

    // ------------------------------------------------------------------ operators

    private static String joinParameters(Vector vecParameters) {
        // Joins each parameter as "final type name" and trims it, so the leading space left by an
        // empty final drops away.
        String strParameters = "";
        for (int i = 0; i < vecParameters.size(); i++) {
            CWParameter cwParameter = (CWParameter) vecParameters.get(i);
            strParameters += (i > 0 ? ", " : "") + (cwParameter.getFinal() + " " + cwParameter.getType()
                + " " + cwParameter.getParameterName()).trim();
        }
        return strParameters;
    }

    private static String joinExceptions(Vector vecExceptions) {
        String strExceptions = "";
        for (int i = 0; i < vecExceptions.size(); i++) {
            strExceptions += (i > 0 ? ", " : "") + ((String) vecExceptions.get(i)).trim();
        }
        return strExceptions;
    }

    /** "int a, final String[] b": each an optional final, a type and a name. */
    static Vector parseParameters(String strParameters) {
        // For example, "int a, final Map<K, V> m" gives (int, a) and (final, Map<K, V>, m). The
        // last space or tab separates the type from the name; with none, the whole part is the
        // type and the name is empty. Empty parts are skipped, so "" gives an empty vector. final
        // is recognised only when a single space follows it.
        Vector vecParameters = new Vector();
        Vector vecParts = splitOutsideBrackets(strParameters);
        for (int i = 0; i < vecParts.size(); i++) {
            String strPart = (String) vecParts.get(i);
            if (strPart.length() == 0) {
                continue;
            }
            CWParameter cwParameter = new CWParameter();
            if (strPart.startsWith("final ")) {
                cwParameter.setFinal("final");
                strPart = strPart.substring("final ".length()).trim();
            }
            int space = Math.max(strPart.lastIndexOf(' '), strPart.lastIndexOf('\t'));
            cwParameter.setType(space < 0 ? strPart : strPart.substring(0, space).trim());
            cwParameter.setParameterName(space < 0 ? "" : strPart.substring(space + 1));
            vecParameters.add(cwParameter);
        }
        return vecParameters;
    }

    static Vector parseExceptions(String strExceptions) {
        // Splits at every comma and ignores brackets; blank parts are dropped.
        Vector vecExceptions = new Vector();
        String[] parts = strExceptions.split(",");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].trim().length() > 0) {
                vecExceptions.add(parts[i].trim());
            }
        }
        return vecExceptions;
    }

    private static String typesKey(Vector vecParameters) {
        // Removing all whitespace makes "Map<K,V>" and "Map<K, V>" the same key.
        return parameterTypes(vecParameters).replaceAll("\\s", "");
    }

    /** Another operator of the list with the same name and parameter types, or null. */
    private static CWOperator findOperator(Vector vecOperators, String strName, Vector vecParameters,
                                           CWOperator exclude) {
        // exclude is compared by identity. Parameter names do not count, so f(int a) clashes with
        // f(int b). The operator name is compared untrimmed.
        for (int i = 0; i < vecOperators.size(); i++) {
            CWOperator cwOperator = (CWOperator) vecOperators.get(i);
            if (cwOperator != exclude && cwOperator.getOperatorName().equals(strName)
                && typesKey(cwOperator.getParameters()).equals(typesKey(vecParameters))) {
                return cwOperator;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ the method page

    void loadMethod(CWMethod cwMethod) {
        // Parameters and exceptions are joined back into the text that parseParameters and
        // parseExceptions read.
        selectedMethod = cwMethod;
        showVisibility(cbMethodVisibility, cwMethod.getVisibility());
        ckMethodStatic.setSelected(cwMethod.getStatic().equals("static"));
        ckMethodAbstract.setSelected(cwMethod.getAbstract().equals("abstract"));
        ckMethodFinal.setSelected(cwMethod.getFinal().equals("final"));
        ckMethodSynchronized.setSelected(cwMethod.getSynchronized().equals("synchronized"));
        ckMethodStrictfp.setSelected(cwMethod.getStrictfp().equals("strictfp"));
        ckMethodNative.setSelected(cwMethod.getNative().equals("native"));
        tfReturnType.setText(cwMethod.getReturnType().trim());
        tfMethodName.setText(cwMethod.getOperatorName().trim());
        tfMethodParameters.setText(joinParameters(cwMethod.getParameters()));
        tfMethodExceptions.setText(joinExceptions(cwMethod.getExceptions()));
    }

    /** The return type without the type parameters of a generic method ("<T> T" gives "T"). */
    private static String withoutTypeParameters(String strReturnType) {
        // For example, "<T extends Comparable<T>> T[]" gives "T[]". With unmatched brackets the
        // text comes back unchanged and then fails isType.
        if (strReturnType.startsWith("<")) {
            String[] parts = splitType(strReturnType);
            return parts == null ? strReturnType : parts[2].trim();
        }
        return strReturnType;
    }

    /**
     * Return types are checked without their type parameters, but storeMethod saves the full text.
     * void is the one reserved type allowed, and only without an array part, so "void[]" gets the
     * third error. Parameters are checked only for clashing signatures.
     */
    private String checkMethod(CWMethod exclude) {
        String strReturnType = withoutTypeParameters(tfReturnType.getText().trim());
        String strName = tfMethodName.getText().trim();
        if (!isType(strReturnType)) {
            return Message.METHOD_ERROR_1;
        }
        boolean isVoid = typeName(strReturnType).equals("void");
        if (isReservedType(strReturnType) && !isVoid) {
            return Message.METHOD_ERROR_2;
        }
        if (isVoid && splitType(strReturnType)[2].trim().length() > 0) {
            return Message.METHOD_ERROR_3;
        }
        if (!isIdentifier(strName)) {
            return Message.METHOD_ERROR_5;
        }
        if (isReserved(strName)) {
            return Message.METHOD_ERROR_6;
        }
        Vector vecParameters = parseParameters(tfMethodParameters.getText());
        if (findOperator(coi.getMethods(), strName, vecParameters, exclude) != null) {
            return strName + "(" + parameterTypes(vecParameters) + ")" + Message.METHOD_ERROR_4 + className();
        }
        return null;
    }

    /**
     * The default body "{\n}" is written only when the body is empty, so Set keeps a body that
     * already exists.
     */
    private void storeMethod(CWMethod cwMethod) {
        cwMethod.setVisibility(visibilityOf(cbMethodVisibility));
        cwMethod.setStatic(keyword(ckMethodStatic));
        cwMethod.setAbstract(keyword(ckMethodAbstract));
        cwMethod.setFinal(keyword(ckMethodFinal));
        cwMethod.setSynchronized(keyword(ckMethodSynchronized));
        cwMethod.setStrictfp(keyword(ckMethodStrictfp));
        cwMethod.setNative(keyword(ckMethodNative));
        cwMethod.setReturnType(tfReturnType.getText().trim());
        cwMethod.setOperatorName(tfMethodName.getText().trim());
        cwMethod.setParameters(parseParameters(tfMethodParameters.getText()));
        cwMethod.setExceptions(parseExceptions(tfMethodExceptions.getText()));
        if (cwMethod.getBody().trim().length() == 0) {
            cwMethod.setBody("{\n}");
        }
    }

    /**
     * Gives the amount that this method adds to the abstract counter.
     */
    private static int abstractCount(CWMethod cwMethod) {
        return cwMethod.getAbstract().equals("abstract") ? 1 : 0;
    }

    /**
     * The method is counted after it is added, so a new abstract method ticks the class's abstract
     * box.
     */
    void addMethod() {
        if (!passes(checkMethod(null))) {
            return;
        }
        CWMethod cwMethod = new CWMethod();
        storeMethod(cwMethod);
        coi.addMethod(cwMethod);
        selectedMethod = cwMethod;
        countAbstract(abstractCount(cwMethod));
        refreshView();
        showMessage(Message.ADD_BUTTON);
    }

    /**
     * Counts the change from before to after: an abstract method changed to a concrete one gives 0
     * - 1 = -1 and lowers the counter.
     */
    void setMethod() {
        if (selectedMethod == null || !passes(checkMethod(selectedMethod))) {
            return;
        }
        int before = abstractCount(selectedMethod);
        storeMethod(selectedMethod);
        countAbstract(abstractCount(selectedMethod) - before);
        refreshView();
        showMessage(Message.SET_BUTTON);
    }

    /**
     * selectedMethod still refers to the removed method here, so its abstract flag can be
     * subtracted before resetMethod clears it.
     */
    void deleteMethod() {
        if (selectedMethod != null) {
            coi.getMethods().remove(selectedMethod);
            countAbstract(-abstractCount(selectedMethod));
            resetMethod();
            refreshView();
            showMessage(Message.DELETE_BUTTON);
        }
    }

    /**
     * Loads a blank method and then clears the selection, because loadMethod sets selectedMethod.
     */
    void resetMethod() {
        loadMethod(new CWMethod());
        selectedMethod = null;
        showMessage(Message.RESET_BUTTON);
    }

    // ------------------------------------------------------------------ the constructor page

    void loadConstructor(CWConstructor cwConstructor) {
        // Constructors have no name field; the name always comes from the class.
        selectedConstructor = cwConstructor;
        showVisibility(cbConstructorVisibility, cwConstructor.getVisibility());
        tfConstructorParameters.setText(joinParameters(cwConstructor.getParameters()));
        tfConstructorExceptions.setText(joinExceptions(cwConstructor.getExceptions()));
    }

    /**
     * A constructor's name is always the bare class name, so the only check is for a clashing
     * parameter list.
     */
    private String checkConstructor(CWConstructor exclude) {
        Vector vecParameters = parseParameters(tfConstructorParameters.getText());
        if (findOperator(coi.getConstructors(), bareClassName(), vecParameters, exclude) != null) {
            return bareClassName() + "(" + parameterTypes(vecParameters) + ")"
                + Message.CONSTRUCTOR_ERROR_1 + className();
        }
        return null;
    }

    /**
     * The name is reset from the current bare class name on every store.
     */
    private void storeConstructor(CWConstructor cwConstructor) {
        cwConstructor.setOperatorName(bareClassName());
        cwConstructor.setVisibility(visibilityOf(cbConstructorVisibility));
        cwConstructor.setParameters(parseParameters(tfConstructorParameters.getText()));
        cwConstructor.setExceptions(parseExceptions(tfConstructorExceptions.getText()));
        if (cwConstructor.getBody().trim().length() == 0) {
            cwConstructor.setBody("{\n}");
        }
    }

    /**
     * The new constructor becomes the selection, so a Set right after Add edits it.
     */
    void addConstructor() {
        if (!passes(checkConstructor(null))) {
            return;
        }
        CWConstructor cwConstructor = new CWConstructor();
        storeConstructor(cwConstructor);
        coi.addConstructor(cwConstructor);
        selectedConstructor = cwConstructor;
        refreshView();
        showMessage(Message.ADD_BUTTON);
    }

    /**
     * With no selection, Set does nothing and shows no message.
     */
    void setConstructor() {
        if (selectedConstructor == null || !passes(checkConstructor(selectedConstructor))) {
            return;
        }
        storeConstructor(selectedConstructor);
        refreshView();
        showMessage(Message.SET_BUTTON);
    }

    /**
     * The Delete message is shown last, so it replaces the Reset message.
     */
    void deleteConstructor() {
        if (selectedConstructor != null) {
            coi.getConstructors().remove(selectedConstructor);
            resetConstructor();
            refreshView();
            showMessage(Message.DELETE_BUTTON);
        }
    }

    /**
     * Loads a blank constructor and then clears the selection, because loadConstructor sets
     * selectedConstructor.
     */
    void resetConstructor() {
        loadConstructor(new CWConstructor());
        selectedConstructor = null;
        showMessage(Message.RESET_BUTTON);
    }

    // ------------------------------------------------------------------ finishing

    /**
     * OK: writes the class, through the ClassWizard when there is one, and closes. If the file
     * can't be written, the window stays open with the class and says why.
     */
    void ok() {
        // The window is disposed only after writing succeeds. An IOException leaves the window
        // open, with the model unchanged, and shows the error message.
        try {
            if (classWizard != null) {
                classWizard.print(coi);
                classWizard.exit();
            } else {
                new Writer(coi, null, null, file).printSource();
            }
            dispose();
        } catch (IOException e) {
            showMessage("can't write " + e.getMessage());
        }
    }

    /** Cancel: nothing is written. */
    void cancel() {
        // Disposes without writing; a ClassWizard is told to exit first.
        if (classWizard != null) {
            classWizard.exit();
        }
        dispose();
    }

    public void actionPerformed(ActionEvent e) {
        // Dispatches by the identity of the component that fired the event. Each button and check
        // box handled here was registered through buttons() or in the constructor.
        Object source = e.getSource();
        if (source == btOk) {
            ok();
        } else if (source == btCancel) {
            cancel();
        } else if (source == ckClassAbstract) {
            // the box can't be cleared while there are abstract methods
            if (ckClassAbstract.getCounter() > 0) {
                ckClassAbstract.setSelected(true);
            }
        } else if (source == btPackageSet) {
            setPackage();
        } else if (source == btImportAdd) {
            addImport();
        } else if (source == btImportDelete) {
            // Imports are removed straight from the model's vector.
            deleteFromList(lsImports, coi.getImports(), dlmImports);
        } else if (source == btApply) {
            applyHeader();
        } else if (source == btInterfaceAdd) {
            addInterface();
        } else if (source == btInterfaceDelete) {
            deleteFromList(lsInterfaces, interfaceNames(), dlmInterfaces);
        } else if (source == btFieldAdd) {
            addField();
        } else if (source == btFieldSet) {
            setField();
        } else if (source == btFieldDelete) {
            deleteField();
        } else if (source == btFieldReset) {
            resetField();
        } else if (source == btMethodAdd) {
            addMethod();
        } else if (source == btMethodSet) {
            setMethod();
        } else if (source == btMethodDelete) {
            deleteMethod();
        } else if (source == btMethodReset) {
            resetMethod();
        } else if (source == btConstructorAdd) {
            addConstructor();
        } else if (source == btConstructorSet) {
            setConstructor();
        } else if (source == btConstructorDelete) {
            deleteConstructor();
        } else if (source == btConstructorReset) {
            resetConstructor();
        }
    }
}
