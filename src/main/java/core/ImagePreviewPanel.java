package core;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Shows an image scaled to fit the panel, keeping its proportions. Used as the accessory of a
 * file chooser (and registered as its property change listener) it previews the highlighted file.
 */
public class ImagePreviewPanel extends JPanel implements PropertyChangeListener {
  Image image;

  public ImagePreviewPanel() {
    setPreferredSize(new Dimension(150, 100));
  }

  public ImagePreviewPanel(File file) {
    this();
    setImage(file);
  }

  /**
   * Shows the image of the file; a missing or unreadable file clears the panel.
   */
  public void setImage(File file) {
    image = null;
    try {
      if (file != null && file.isFile()) image = ImageIO.read(file);
    } catch (Exception e) {
      System.out.println("ImagePreviewPanel.setImage: " + e);
    }
    repaint();
  }

  /**
   * The image shown, or null if there is none.
   */
  public Image getImage() {
    return image;
  }

  /**
   * Shows the icon's image; null clears the panel.
   */
  public void setIcon(Icon icon) {
    image = icon instanceof ImageIcon ? ((ImageIcon)icon).getImage() : null;
    repaint();
  }

  /**
   * Shows the icon over the panel's whole width and makes the panel as high as the scaled image.
   */
  public void setIconAndAdaptHeight(ImageIcon icon) {
    setIcon(icon);
    if (image != null && icon.getIconWidth() > 0) {
      setSize(getWidth(), getWidth() * icon.getIconHeight() / icon.getIconWidth());
    }
  }

  public void propertyChange(PropertyChangeEvent pce) {
    if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(pce.getPropertyName())) {
      setImage((File)pce.getNewValue());
    }
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (image == null) return;
    int iw = image.getWidth(this);
    int ih = image.getHeight(this);
    if (iw <= 0 || ih <= 0) return;
    int w = getWidth();
    int h = getHeight();
    double scale = Math.min((double)w / iw, (double)h / ih);
    int dw = (int)(iw * scale);
    int dh = (int)(ih * scale);
    g.drawImage(image, (w - dw) / 2, (h - dh) / 2, dw, dh, this);
  }
}
