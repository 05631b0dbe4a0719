package selvelix;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

public class TestImage {
  
    /**
     * Create the GUI and show it.  For thread safety,
     * this method should be invoked from the
     * event-dispatching thread.
     */
    private static void createAndShowGUI(TestImage testImage) {

        Dimension size_0 =
            new Dimension(400, 300);
        //Create and set up the window.
        JFrame frame = new JFrame("Image Loader");;
        // Closing this window exits the whole JVM, not just the frame.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setPreferredSize(    size_0 );
        JPanel jPa_0 = new JPanel();
        // Null layout means every child needs explicit bounds; without setBounds the title and
        // logo pane would be zero-sized and invisible.
        jPa_0.setLayout(null);
        jPa_0.setBounds(0, 0, size_0.width, size_0.height);
        JLabel jLa_title = new JLabel("Multiple Image Loader Example");
        jLa_title.setFont(new Font("Dialog", Font.BOLD, 14));
        jLa_title.setBounds(20,5,250,25);
        
        
final JTextPane jTP_logos = new JTextPane();
// Must come before setPage so the loaded page is rendered as HTML, not plain text.
jTP_logos.setContentType("text/html");
jTP_logos.setBounds(new Rectangle(20, 30, 120, 200));
jTP_logos.setEditable(false);
// Non-opaque so the panel background shows through around the logos.
jTP_logos.setOpaque(false);

try{	
// A malformed address fails in the URL constructor, before any network access, and is only logged.
URL url = new URL(System.getProperty("logos.url", "http://203.0.113.10/catalog/fabricants/logos/logos.html"));
// setPage may load asynchronously; failures reading the page surface here as IOException and leave
// the pane empty.
jTP_logos.setPage(url);
}
catch(MalformedURLException mfex) {
  System.out.println("mfex: "+mfex.getMessage());
}
catch(IOException ioex) {
System.out.println("ioex: "+ioex.getMessage());
}	



        jPa_0.add(jLa_title, null);
        jPa_0.add(jTP_logos, null);
        frame.getContentPane().add(jPa_0, null);
        //Display the window.
        frame.pack();
        frame.setVisible(true);
    }

    public static void main(String args[]) {
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI(new TestImage());
            }
        });
    }
}
