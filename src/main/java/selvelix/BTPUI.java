package selvelix;

import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

    	  /**
    	   * This is a tabbed pane UI with equal-width tabs computed from the pane's preferred
    	   * width.
    	   */
    	  public class BTPUI extends BasicTabbedPaneUI {
    	  	JTabbedPane tabbedPane;

    	    public BTPUI(JTabbedPane tabbedPane) {
    	      // This pane, not the one the UI is installed on, is what gets measured.
    	      this.tabbedPane = tabbedPane;
    	    } //end of BTPUI

    	    // all tabs share the pane's preferred width equally
    	    protected int calculateTabWidth(int tabPlacement, int tabIndex,
    	                                    FontMetrics metrics) {
    	      Insets margin = tabbedPane.getInsets();
    	      // Uses the preferred width, not the laid-out width, and ignores title lengths and
    	      // fonts.
    	      int tabPaneWidth = tabbedPane.getPreferredSize().width;
    	      // Integer division drops the remainder. For example, a 481-pixel width with two tabs
    	      // gives 240 each. There must be at least one tab, or the division fails.
    	      return (tabPaneWidth - margin.left -
    	              margin.right) / tabbedPane.getTabCount();
    	    } //end of calculateTabWidth
    	  } //end of public class BTPUI extends BasicTabbedPaneUI
