// Stand-in for the launcher runtime's PNG writer: the Image's pixels are encoded by javax.imageio
// and written through JSR-75.
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

public class Lib_png {
  static {
    Static.regClass(11);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}

  // 1 when the file is written, else 0.
  public static int save_png(Image image, String path) {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(pixels(image, BufferedImage.TYPE_INT_ARGB), "png", out);
      Lib_jsr75ex.write(path, out.toByteArray());
      return 1;
    } catch (Exception e) {
      return 0;
    }
  }

  // The Image's pixels as a BufferedImage of the given type, for the javax.imageio writers.
  static BufferedImage pixels(Image image, int type) {
    BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), type);
    copy.setRGB(0, 0, image.getWidth(), image.getHeight(), Lib_canvas.rgb(image), 0, image.getWidth());
    return copy;
  }
}
