// Stand-in for the launcher runtime's animated GIF reader: the file is read through JSR-75 and
// decoded by javax.imageio, each frame kept as the whole picture at that step.
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.microedition.lcdui.Image;

public class Lib_anigif3 {
  private static Image[] frames;
  // index of the frame get_frame gives next
  private static int next;
  static {
    Static.regClass(13);
    cinitclone();
  }

  public static void cinitclone() {
    frames = new Image[0];
    next = 0;
  }

  public static void clears() {
    frames = null;
    next = 0;
  }

  // Reads the GIF at the file URL and gives its frame count.
  public static int load_gif_fs(String url) throws Exception {
    ImageReader reader = (ImageReader) ImageIO.getImageReadersByFormatName("gif").next();
    reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(Lib_imloadjsr75.read(url))));
    IIOMetadataNode screen = node(reader.getStreamMetadata(), "javax_imageio_gif_stream_1.0", "LogicalScreenDescriptor");
    int width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
    int height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
    BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    frames = new Image[reader.getNumImages(true)];
    for (int index = 0; index < frames.length; index++) {
      // each frame is drawn at its place over the picture so far
      IIOMetadataNode place = node(reader.getImageMetadata(index), "javax_imageio_gif_image_1.0", "ImageDescriptor");
      picture.getGraphics().drawImage(reader.read(index), Integer.parseInt(place.getAttribute("imageLeftPosition")),
          Integer.parseInt(place.getAttribute("imageTopPosition")), null);
      frames[index] = Lib_imloadjsr75.image(picture);
    }
    reader.dispose();
    next = 0;
    return frames.length;
  }

  // The next frame, the first again after the last.
  public static Image get_frame() {
    Image frame = frames[next];
    next = (next + 1) % frames.length;
    return frame;
  }

  private static IIOMetadataNode node(IIOMetadata metadata, String format, String name) {
    return (IIOMetadataNode) ((IIOMetadataNode) metadata.getAsTree(format)).getElementsByTagName(name).item(0);
  }
}
