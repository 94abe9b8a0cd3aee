// Stand-in for the launcher runtime's GIF writer: the frames of GifImage are encoded by
// javax.imageio and written through JSR-75.
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import javax.microedition.lcdui.Image;

public class Lib_gif {
  private static final String FORMAT = "javax_imageio_gif_image_1.0";
  private static int quality;
  private static int delay;
  static {
    Static.regClass(12);
    cinitclone();
  }

  public static void cinitclone() {
    quality = 100;
    delay = 0;
  }

  public static void clears() {
    quality = 0;
    delay = 0;
  }

  // Starts a new GIF; a lower quality, 0 to 100, keeps fewer colours.
  public static void init(int quality) {
    Lib_gif.quality = quality;
    delay = 0;
    GifImage.frames.removeAllElements();
    GifImage.delays.removeAllElements();
  }

  // The pause in ms of the frames added after it.
  public static void set_delay(int ms) {
    delay = ms;
  }

  public static int add_frame(Image image) {
    GifImage.frames.addElement(image);
    GifImage.delays.addElement(new Integer(delay));
    return 1;
  }

  // Writes the frames as one GIF, animated when there are several. The name is a path without
  // its leading '/', such as "e/pics/anim.gif".
  public static int close(String name) throws Exception {
    ImageWriter writer = (ImageWriter) ImageIO.getImageWritersByFormatName("gif").next();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ImageOutputStream out = ImageIO.createImageOutputStream(bytes);
    writer.setOutput(out);
    writer.prepareWriteSequence(null);
    // quality 100 keeps 8 bits a channel, each 25 less drops one more
    int mask = (0xFF << (100 - quality) / 25 & 0xFF) * 0x10101;
    int count = GifImage.frames.size();
    for (int index = 0; index < count; index++) {
      BufferedImage frame = Lib_png.pixels((Image) GifImage.frames.elementAt(index), BufferedImage.TYPE_INT_RGB);
      int[] pixels = ((DataBufferInt) frame.getRaster().getDataBuffer()).getData();
      for (int pixel = 0; pixel < pixels.length; pixel++)
        pixels[pixel] &= mask;
      IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(frame), null);
      if (count > 1) {
        IIOMetadataNode tree = (IIOMetadataNode) metadata.getAsTree(FORMAT);
        IIOMetadataNode control = child(tree, "GraphicControlExtension");
        control.setAttribute("disposalMethod", "none");
        control.setAttribute("userInputFlag", "FALSE");
        control.setAttribute("transparentColorFlag", "FALSE");
        control.setAttribute("transparentColorIndex", "0");
        // GIF counts pauses in hundredths of a second
        control.setAttribute("delayTime", String.valueOf(((Integer) GifImage.delays.elementAt(index)).intValue() / 10));
        if (index == 0) { // play the animation in a loop
          IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
          loop.setAttribute("applicationID", "NETSCAPE");
          loop.setAttribute("authenticationCode", "2.0");
          loop.setUserObject(new byte[] {1, 0, 0});
          child(tree, "ApplicationExtensions").appendChild(loop);
        }
        metadata.setFromTree(FORMAT, tree);
      }
      writer.writeToSequence(new IIOImage(frame, null, metadata), null);
    }
    writer.endWriteSequence();
    out.close();
    writer.dispose();
    Lib_jsr75ex.write("/" + name, bytes.toByteArray());
    return 1;
  }

  private static IIOMetadataNode child(IIOMetadataNode tree, String name) {
    if (tree.getElementsByTagName(name).getLength() == 0)
      tree.appendChild(new IIOMetadataNode(name));
    return (IIOMetadataNode) tree.getElementsByTagName(name).item(0);
  }
}
