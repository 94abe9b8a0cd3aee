// Stand-in for the launcher runtime's lib.Alert: the MIDP Alert. MicroEmulator, on this JDK, fails
// to copy a mutable image for an alert, so the alert is given an immutable copy of its pixels.
package lib;

import javax.microedition.lcdui.Image;

public class Alert extends javax.microedition.lcdui.Alert {
  public Alert(String title, String text, Image image, javax.microedition.lcdui.AlertType type) {
    super(title, text, immutable(image), type);
  }

  private static Image immutable(Image image) {
    int[] pixels = new int[image.getWidth() * image.getHeight()];
    image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
    return Image.createRGBImage(pixels, image.getWidth(), image.getHeight(), true);
  }
}
