import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnimTest {
  @BeforeClass
  public static void start() throws Exception {
    App.start();
  }

  @Test
  public void createsWithEachPauseThenUnpacks() throws Exception {
    // Ok keeps 100 ms for the first frame, and 200 ms is typed for the second. The GIF stores
    // these as 10 and 20 hundredths.
    create("anim/", "100", "Ok", "200");
    assertDelays(new int[] {10, 20}, "e/anim/anim.gif");

    App.choose("Image Converter", "Unpack GIF animation");
    App.pick("anim/", "anim.gif");
    App.press("", "Ok");
    App.await("Image Converter", "Ok");
    // Unpacked frames are numbered from 1 in the GIF's folder. (5, 5) lies inside each 10x10
    // frame.
    assertEquals(Color.RED.getRGB(), App.read("e/anim/1.gif").getRGB(5, 5));
    assertEquals(Color.BLUE.getRGB(), App.read("e/anim/2.gif").getRGB(5, 5));
  }

  @Test
  public void emptyPauseForAllGivesPauseZero() throws Exception {
    // Pressing For all on the first frame means no pause is asked for the second, and the empty
    // field counts as 0 for both.
    create("all/", "", "For all", null);
    assertDelays(new int[] {0, 0}, "e/all/anim.gif");
  }

  // Makes an animation of a red and a blue frame in the folder of e/, typing the first frame's
  // pause and pressing Ok or For all, then the second frame's pause when it is asked.
  private static void create(String folder, String pause, String label, String secondPause) throws Exception {
    // The app and its files last for the whole class, so each call needs a folder of its own.
    App.png("e/" + folder + "a.png", solid(Color.RED));
    App.png("e/" + folder + "b.png", solid(Color.BLUE));
    App.choose("Image Converter", "Create GIF animation");
    App.choose("Choose Quality", "100");
    App.pick(folder, "a.png");
    pause(pause, label);
    App.choose("Add Next?", "Add Next image");
    App.pick(folder, "b.png");
    if (secondPause != null)
      pause(secondPause, "Ok");
    App.choose("Add Next?", "Finish animation");
    App.press("", "Ok");
  }

  private static BufferedImage solid(Color colour) {
    BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
    Graphics graphics = image.getGraphics();
    graphics.setColor(colour);
    graphics.fillRect(0, 0, 10, 10);
    return image;
  }

  // Types the frame's pause and presses Ok or For all.
  private static void pause(String ms, String label) throws Exception {
    ((TextField) ((Form) App.await("", label)).get(0)).setString(ms);
    App.press("", label);
  }

  // The GIF has a frame for each delay, in hundredths of a second.
  private static void assertDelays(int[] delays, String path) throws Exception {
    ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
    reader.setInput(ImageIO.createImageInputStream(App.file(path)));
    // getNumImages(true) reads the whole stream, so a wrong frame count fails before any delay is
    // compared.
    assertEquals(delays.length, reader.getNumImages(true));
    for (int frame = 0; frame < delays.length; frame++) {
      IIOMetadataNode tree = (IIOMetadataNode) reader.getImageMetadata(frame).getAsTree("javax_imageio_gif_image_1.0");
      assertEquals(String.valueOf(delays[frame]),
          ((IIOMetadataNode) tree.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
    }
  }
}
