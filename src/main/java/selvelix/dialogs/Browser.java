/*
 * Dialog that shows a page in a read-only editor pane. Construction runs jbInit, which starts a
 * PageLoader thread on the pane with the initial page and a wait cursor. It then starts a
 * ToggleThread holding this dialog and the pane's original cursor, and lays out the pane in a
 * scroll pane above a status label.
 */
package selvelix.dialogs;

import selvelix.Globals;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Browser
	extends JDialog
	{

	JPanel contentPane;
	JLabel statusbar;
	JEditorPane	jep = new JEditorPane();
	//put your initial URL here
	String initialPage = "http://www.cadvendor.example";
	/**
	 * This is set when the fields initialize, before the constructor assigns initialPage, so it
	 * keeps the field's default page.
	 */
	String initialstatusbartext = " "+initialPage;
	String statusbarstatus = "->";
	String statusbartext = initialstatusbartext;
	URL url;
	Globals globals = new Globals();

	public Browser(Frame frame, String title, boolean modal) {
		// Passes an empty string as the initial page.
		this(frame, title, "", modal);
	}
	public Browser(Frame frame, String title, String initialPage, boolean modal) {
		super(frame, title, modal);
		this.initialPage = initialPage;
		try {
			jbInit();
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean isValid() {
		return jep.isValid();
	}

	public JEditorPane getJEditorPane() {
		return jep;
	}

	/**
	 * Each call adds one dash to the marker, so "->" becomes "-->" and then "--->", shown after
	 * the initial status text.
	 */
	public void increaseStatusBar() {
		statusbarstatus = "-" + statusbarstatus;
		statusbartext = initialstatusbartext + statusbarstatus;
		statusbar.setText(statusbartext);
	}

	public void jbInit() {
		statusbartext = " "+initialPage;
		// Captured before the wait cursor is set, so ToggleThread receives the pane's original
		// cursor.
		Cursor defaultCursor = jep.getCursor();
		Cursor waitCursor =
			Cursor.getPredefinedCursor
			(Cursor.WAIT_CURSOR);
		jep.setEditable(false);
		jep.setBorder(BorderFactory.createEmptyBorder());
		jep.setCursor(waitCursor);
		PageLoader pageloader =
			new PageLoader(jep,initialPage, waitCursor);

		Thread thread = new Thread(pageloader);
		thread.start();

		JScrollPane scrollPane = new JScrollPane(jep);
		statusbar = new JLabel(statusbartext);
		ToggleThread togglethread = new ToggleThread(this , defaultCursor);
		Thread toggle = new Thread(togglethread);
		toggle.start();
		JPanel contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setPreferredSize(new Dimension(810, 600));
		contentPane.add(scrollPane, BorderLayout.CENTER);	
        contentPane.add(statusbar, BorderLayout.SOUTH);
		}

	}
