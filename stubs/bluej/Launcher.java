/*
 * Stand-in for BlueJ's own start, which no registry serves: it does BlueJ's part for the
 * extension and no more. It is not BlueJ.
 */
package bluej;

import bluej.extensions.BClass;
import bluej.extensions.BlueJ;
import bluej.extensions.PreferenceGenerator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import kr.or.fendetec.cw.extension.ClassWizardExtension;

/**
 * Starts the extension on the .java files given as arguments and lists their classes; a right
 * click on a class pops up the extension's class menu item.
 */
public class Launcher {
    public static void main(String[] args) {
        BlueJ bluej = new BlueJ();
        ClassWizardExtension extension = new ClassWizardExtension();
        if (!extension.isCompatible()) {
            System.out.println(extension.getName() + " is not compatible");
            return;
        }
        extension.startup(bluej);

        DefaultListModel<BClass> classes = new DefaultListModel<>();
        for (String arg : args) {
            File javaFile = new File(arg).getAbsoluteFile();
            classes.addElement(bluej.openProject(javaFile.getParentFile()).getBClass(javaFile));
        }
        SwingUtilities.invokeLater(() -> show(bluej, extension, classes));
    }

    private static void show(BlueJ bluej, ClassWizardExtension extension,
                             DefaultListModel<BClass> classes) {
        JFrame frame = new JFrame("BlueJ stand-in - " + extension.getName() + " " + extension.getVersion());
        JList<BClass> list = new JList<>(classes);
        DefaultListCellRenderer renderer = new DefaultListCellRenderer();
        list.setCellRenderer((l, bClass, index, selected, focus) ->
            renderer.getListCellRendererComponent(l, bClass.getJavaFile().getName(), index, selected, focus));
        list.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            private void popup(MouseEvent e) {
                int index = list.locationToIndex(e.getPoint());
                if (!e.isPopupTrigger() || index < 0) {
                    return;
                }
                list.setSelectedIndex(index);
                JMenuItem item = bluej.getMenuGenerator().getClassMenuItem(classes.get(index));
                if (item != null) {
                    // The popup holds only the extension's item, unlike BlueJ, whose class menu
                    // also lists its own entries such as Compile, Remove and the constructors.
                    JPopupMenu menu = new JPopupMenu();
                    menu.add(item);
                    menu.show(list, e.getX(), e.getY());
                }
            }
        });

        JMenu tools = new JMenu("Tools");
        JMenuItem preferences = new JMenuItem("Preferences");
        // BlueJ shows extension panels inside its preferences dialog among its other settings;
        // this stub shows only the generator's panel in an OK/Cancel dialog.
        preferences.addActionListener(e -> {
            PreferenceGenerator generator = bluej.getPreferenceGenerator();
            generator.loadValues();
            int answer = JOptionPane.showConfirmDialog(frame, generator.getPanel(), "Preferences",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (answer == JOptionPane.OK_OPTION) {
                generator.saveValues();
            }
        });
        tools.add(preferences);
        JMenuBar bar = new JMenuBar();
        bar.add(tools);
        frame.setJMenuBar(bar);
        frame.add(new JScrollPane(list));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(360, 240);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
