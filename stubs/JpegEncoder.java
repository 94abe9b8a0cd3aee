// Stand-in for the launcher runtime's JPEG encoder: the Image's pixels are encoded by javax.imageio.
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.microedition.lcdui.Image;

public class JpegEncoder {
  static {
    Static.regClass(6);
    cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {}

  // quality is 0 to 100.
  static byte[] encode(Image image, int quality) throws Exception {
    ImageWriter writer = (ImageWriter) ImageIO.getImageWritersByFormatName("jpeg").next();
    ImageWriteParam param = writer.getDefaultWriteParam();
    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    param.setCompressionQuality(quality / 100f);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ImageOutputStream out = ImageIO.createImageOutputStream(bytes);
    writer.setOutput(out);
    writer.write(null, new IIOImage(Lib_png.pixels(image, BufferedImage.TYPE_INT_RGB), null, null), param);
    out.close();
    writer.dispose();
    return bytes.toByteArray();
  }
}
