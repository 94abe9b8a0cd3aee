// Stand-in for the launcher runtime's image loader: reads a file through JSR-75, decodes it with
// javax.imageio (which reads the bmp files that Convert writes, unlike MicroEmulator's
// Image.createImage) and makes the MIDP Image of its pixels.
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.imageio.ImageIO;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

public class Lib_imloadjsr75 {
  static {
    Static.regClass(10);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}

  // The path is one of filesystem.foldselect, such as "/e/pics/a.png".
  public static Image loadimage(String path) throws Exception {
    return image(ImageIO.read(new ByteArrayInputStream(read("file://" + path))));
  }

  // The MIDP Image of a decoded picture.
  static Image image(BufferedImage picture) {
    int width = picture.getWidth();
    int height = picture.getHeight();
    return Image.createRGBImage(picture.getRGB(0, 0, width, height, null, 0, width), width, height, true);
  }

  static byte[] read(String url) throws Exception {
    FileConnection file = (FileConnection) Connector.open(url, Connector.READ);
    byte[] data = new byte[(int) file.fileSize()];
    DataInputStream in = file.openDataInputStream();
    in.readFully(data);
    in.close();
    file.close();
    return data;
  }
}
