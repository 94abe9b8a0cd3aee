// Stand-in for the launcher runtime's JPEG writer: JpegEncoder encodes, the file is written through
// JSR-75.
import javax.microedition.lcdui.Image;

public class Lib_jpeg {
  // quality is the JPEG quality, 0 to 100.
  public static void saveimage(Image image, int quality, String path) throws Exception {
    Lib_jsr75ex.write(path, JpegEncoder.encode(image, quality));
  }
}
