package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Stand-in for the JDK's Windows look-and-feel combo box UI, which only Windows JDKs hold
 * (eltador.GalvaRiaComboBox subclasses it). It is plain BasicComboBoxUI; it is never installed
 * since the program keeps the Metal look and feel.
 */
public class WindowsComboBoxUI extends BasicComboBoxUI {
}
