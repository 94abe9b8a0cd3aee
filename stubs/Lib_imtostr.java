// Stand-in for the launcher runtime's image-to-string library: the same text for the same picture.
import javax.microedition.lcdui.Image;

public class Lib_imtostr {
  // The size, then each pixel as two chars.
  public static String imagetostring(Image image) {
    int[] pixels = Lib_canvas.rgb(image);
    StringBuffer text = new StringBuffer(image.getWidth() + "x" + image.getHeight() + ":");
    for (int index = 0; index < pixels.length; index++)
      text.append((char) (pixels[index] >>> 16)).append((char) pixels[index]);
    return text.toString();
  }
}
