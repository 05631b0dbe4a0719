/*
 * Extends the Swing file chooser with keyboard and mouse handling on its file list. Enter opens a
 * folder or approves a file, Delete removes the selected file after a confirmation, and typing a
 * letter jumps to the next entry starting with it. Saving over an existing file asks first. The
 * handlers share searchIndex, which arrow keys and clicks set just past the new selection so that
 * letter search resumes from there.
 */
package eltador;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.filechooser.FileSystemView;

public class FileHandler extends JFileChooser
{
  JList jl;
  int searchIndex;

  public FileHandler(String dir, FileSystemView fsv)
  {
    super(dir, fsv);
    installHandlers();
  }

  public FileHandler(File dir, FileSystemView fsv)
  {
    super(dir, fsv);
    installHandlers();
  }

  public FileHandler(FileSystemView fsv)
  {
    super(fsv);
    installHandlers();
  }

  public FileHandler(File dir)
  {
    super(dir);
    installHandlers();
  }

  public FileHandler(String dir)
  {
    super(dir);
    installHandlers();
  }

  /**
   * The casts assume the look and feel puts a JScrollPane at this spot in the chooser's component
   * tree, with the file list as its view; any other layout makes them throw ClassCastException.
   */
  private void installHandlers()
  {
    JScrollPane jsp = (JScrollPane)
    ((JPanel)((JPanel)getComponent(2)).getComponent(0)).getComponent(0);
    jl=(JList)jsp.getViewport().getView();
    jl.addKeyListener(new KeyHandler() );
    jl.addMouseListener(new MouseHandler() );
  }

  /**
   * Starts in the user's home directory, then attaches the same handlers as installHandlers.
   */
  public FileHandler()
  {
    super();
    File dir=new File(System.getProperty("user.home"));
    setCurrentDirectory(dir);
    //get a listing of the files in the dialog
    JScrollPane jsp = (JScrollPane)
    ((JPanel)((JPanel)getComponent(2)).getComponent(0)).getComponent(0);
    jl=(JList)jsp.getViewport().getView();
    jsp=null;
    //add a KeyListener to the JList
    jl.addKeyListener(new KeyHandler() );
    //add a MouseListener to the JList
    jl.addMouseListener(new MouseHandler() );
    dir=null;
  }

 /**
  * For a save dialog and an existing file, approval happens only on Yes, and No leaves the chooser
  * open; other dialog types approve at once.
  */
 public void approveSelection()
 {
    if ( getDialogType() == SAVE_DIALOG )
    {
       File f=getSelectedFile();
       if ( f.exists() )
       {
          String msg = "The file: " + f.getName();
          msg+="\nAllready exists. Do you wish to replace it?";
          int opt = JOptionPane.showConfirmDialog(null, msg,
           "Warning - File Exists", JOptionPane.YES_NO_OPTION,
           JOptionPane.WARNING_MESSAGE);
          if (opt == JOptionPane.YES_OPTION)
             super.approveSelection();
          msg=null;
       }
       else
          super.approveSelection();
       f=null;
    }
    else
       super.approveSelection();
  }

//INNER CLASS TO HANDEL ALL KEY EVENTS
 class KeyHandler extends KeyAdapter
 {
   String dir="";
   char oldchar='\0';
   File currentDir;
   ListModel listModel;

   public KeyHandler(){super();listModel=jl.getModel();}
   /**
    * Enter on a folder enters it instead of approving. With nothing selected, Delete returns
    * through the NullPointerException from getCanonicalPath. Key listeners run before the list's
    * arrow bindings move the selection, so Up from row i stores i and Down stores i + 2: in both
    * cases one past the row that ends up selected.
    */
   public void keyPressed(KeyEvent ke)
   {
     File temp;
     if(ke.getKeyCode()==KeyEvent.VK_ENTER)
     {
       temp = (File)jl.getSelectedValue() ;
       if(temp == (File)null)return;
       if(temp.isDirectory())
       {
          setCurrentDirectory(temp);
          rescanCurrentDirectory();
       }
       else
          approveSelection();
       temp=null;
     }
     else
     if(ke.getKeyCode()==KeyEvent.VK_DELETE)
     {
      temp = (File)jl.getSelectedValue() ;
      String msg = "Are you sure you want to delete:\n";
      try{
        msg += temp.getCanonicalPath();
      }catch(IOException ioe)
      {
        msg += temp.getName();
      }catch(NullPointerException npe)
      {return;}
      int opt = JOptionPane.showConfirmDialog(null, msg,
       "Delete Warning", JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE);
      if(opt==JOptionPane.YES_OPTION)
      {
       temp.delete();
       rescanCurrentDirectory();
      }
      temp=null;msg=null;
     }
      else if(ke.getKeyCode()==KeyEvent.VK_UP)
          searchIndex= jl.getSelectedIndex();
      else if(ke.getKeyCode()==KeyEvent.VK_DOWN)
          searchIndex= jl.getSelectedIndex()+2;

   }
   /**
    * The search restarts at row 0 when a new letter is typed or the folder changed, else it
    * continues after the last match. With entries apple, bin, art, typing a selects row 0 and
    * leaves searchIndex at 1; a second a selects row 2; a third finds nothing until something
    * resets the index.
    */
   public void keyTyped(KeyEvent ke)
   {
    char newchar;
    if( (newchar = ke.getKeyChar() ) != '\0')
    { int size = listModel.getSize();
      currentDir=getCurrentDirectory();
      //restart the search when another letter is typed or the directory changed
      if( (oldchar != newchar) || !(dir.equals(currentDir.getName())) )
      { searchIndex=0;
        oldchar=newchar;
        dir=currentDir.getName();
      }
      while(searchIndex < size)
      {   File temp = (File)listModel.getElementAt(searchIndex) ;
          // Entries with an empty name are skipped, since charAt(0) needs at least
          // one character.
          if( temp.getName().length() > 0 &&
             Character.toLowerCase(temp.getName().charAt(0)) ==
             Character.toLowerCase(oldchar))
          {
              jl.setSelectedIndex(searchIndex++) ;
              break;}
          searchIndex++;
        temp=null;
      }
    }
    currentDir=null;
   }
}

//INNER CLASS TO HANDEL ALL MOUSE EVENTS
  class MouseHandler extends MouseAdapter
  {
    /**
     * Points the letter search just past the clicked row.
     */
    public void mouseClicked(MouseEvent me)
    {   //set the search index
        searchIndex=jl.getSelectedIndex()+1;
    }
  }
}
