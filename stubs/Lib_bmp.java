// Stand-in for the launcher runtime's BMP writer: the Image's pixels are encoded by javax.imageio
// and written through JSR-75.
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

public class Lib_bmp {
  public static void savebmp(Image image, String path) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(Lib_png.pixels(image, BufferedImage.TYPE_INT_RGB), "bmp", out);
    Lib_jsr75ex.write(path, out.toByteArray());
  }
}
