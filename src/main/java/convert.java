/*
 * Converts an image file picked through filesystem.foldselect into bmp, gif, jpg or png, chosen
 * from a list. Each screen is installed the same way: it is passed to
 * Display.getDisplay(FW.fw).setCurrent and also stored in FW.CD. User choices are awaited by
 * polling FW.LC through FW.clearLC until an expected Command appears. The output is written beside
 * the source by appending the new extension to the path, and jpg and gif first ask for a quality
 * level.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import lib.Alert;
import lib.Display;

public class convert {
	static {
		// Runs once, when the class is first loaded. Any failure, checked exceptions included, is
		// passed through rethrow, so the JVM reports it as an initializer error.
		try {
			Static.regClass(1);
			cinitclone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Blocks the caller until the conversion finishes or is cancelled. Back on the format screen
	 * skips the conversion and goes straight to the closing blank form.
	 */
	public static void convert() throws Exception {
		String selected = null;
		String path = null;
		int formatList = 0;
		int format = 0;
		int selection = 0;
		int quality = 0;
		int saved = 0;
		Image image = null;
		Image errorIcon = null;
		Image doneIcon = null;
		Command cmd = null;
		Command ok = null;
		Command back = null;
		try {
			// Every variable starts non-null. errorIcon and doneIcon are never reassigned, so both
			// alerts show 1x1 icons.
			image = Image.createImage(1, 1);
			errorIcon = Image.createImage(1, 1);
			doneIcon = Image.createImage(1, 1);
			ok = new Command("Ok", Command.OK, 1);
			back = new Command("Back", Command.EXIT, 1);
			selected = filesystem.foldselect();
			path = new String(selected);
			Display.getDisplay(FW.fw).setCurrent(FW.F);
			FW.CD = FW.F;
			FW.F.append("Convert Image: " + path);
			// The checks below treat format 0 as bmp, 1 as gif, 2 as jpg and 3 as png, the same
			// order these entries are added in. Both must change together.
			formatList = FS.Lj("Convert Into", Choice.EXCLUSIVE);
			FS.I(formatList, "bmp");
			FS.I(formatList, "gif");
			FS.I(formatList, "jpg");
			FS.I(formatList, "png");
			FW.CD.addCommand(back);
			FW.CD.addCommand(ok);
			Lib_ui.list_set_select_command(ok);
			// Busy-waits with no pause between passes. Only ok or back ends the loop, and any
			// other value, null included, keeps it spinning.
			do {
				cmd = FW.LC;
				FW.clearLC(cmd);
			} while (cmd != ok && cmd != back);
			FW.CD.removeCommand(ok);
			FW.CD.removeCommand(back);
			if (cmd == ok)
			{
				format = FS.L(formatList);
				// A fresh empty form replaces the format screen before the image is loaded.
				FW.F = new Form(new String(""));
				FW.F.setCommandListener(FW.fw);
				Display.getDisplay(FW.fw).setCurrent(FW.F);
				FW.CD = FW.F;
				image = Lib_imloadjsr75.loadimage(path);
				if (format == 0)// bmp
				{
					FW.F.append("Converting Image...");
					// Example: /e/a.png is written as /e/a.png.bmp.
					Lib_bmp.savebmp(image, path + ".bmp");
					FW.F = new Form(new String(""));
					FW.F.setCommandListener(FW.fw);
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD = FW.F;
					FW.A = new Alert("Done!", "Image Converted!", doneIcon, AlertType.INFO);
					Display.getDisplay(FW.fw).setCurrent(FW.A);
					FW.CD = FW.A;
					FW.A.setCommandListener(FW.fw);
					// Keeps the alert up for three seconds on this thread. After that, the
					// remaining format checks fail, because format holds a single value.
					Thread.sleep(3000);
				}
				if (format == 2)// jpg
				{
					FW.L = new List("Choose Quality", Choice.IMPLICIT);
					Display.getDisplay(FW.fw).setCurrent(FW.L);
					FW.CD = FW.L;
					FW.L.setCommandListener(FW.fw);
					FW.L.append("100", null);
					FW.L.append("75", null);
					FW.L.append("50", null);
					FW.L.append("25", null);
					FW.CD.addCommand(ok);
					Lib_ui.list_set_select_command(ok);
					do {
						cmd = FW.LC;
						FW.clearLC(cmd);
					} while (cmd != ok);
					FW.F = new Form(new String(""));
					FW.F.setCommandListener(FW.fw);
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD = FW.F;
					FW.F.append("Converting image...");
					FW.CD.removeCommand(ok);
					// The index is read from the quality list after the blank form is already
					// current. Rows 0 to 3 map to 100, 75, 50 and 25. For any other index, such as
					// -1, quality keeps its starting value of 0.
					selection = FW.L.getSelectedIndex();
					if (selection == 0)
						quality = 100;
					if (selection == 1)
						quality = 75;
					if (selection == 2)
						quality = 50;
					if (selection == 3)
						quality = 25;
					// Example: choosing the second row saves /e/a.png as /e/a.png.jpg at quality
					// 75.
					Lib_jpeg.saveimage(image, quality, path + ".jpg");
					FW.F = new Form(new String(""));
					FW.F.setCommandListener(FW.fw);
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD = FW.F;
					FW.A = new Alert("Done!", "Image Converted!", doneIcon, AlertType.INFO);
					Display.getDisplay(FW.fw).setCurrent(FW.A);
					FW.CD = FW.A;
					FW.A.setCommandListener(FW.fw);
					Thread.sleep(3000);
				}
				if (format == 1)// gif
				{
					FW.L = new List("Choose Quality", Choice.IMPLICIT);
					Display.getDisplay(FW.fw).setCurrent(FW.L);
					FW.CD = FW.L;
					FW.L.setCommandListener(FW.fw);
					FW.L.append("100", null);
					FW.L.append("75", null);
					FW.L.append("50", null);
					FW.L.append("25", null);
					FW.CD.addCommand(ok);
					Lib_ui.list_set_select_command(ok);
					do {
						cmd = FW.LC;
						FW.clearLC(cmd);
					} while (cmd != ok);
					FW.F = new Form(new String(""));
					FW.F.setCommandListener(FW.fw);
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD = FW.F;
					FW.F.append("Converting image...");
					FW.CD.removeCommand(ok);
					selection = FW.L.getSelectedIndex();
					if (selection == 0)
						quality = 100;
					if (selection == 1)
						quality = 75;
					if (selection == 2)
						quality = 50;
					if (selection == 3)
						quality = 25;
					// The gif is built as a single frame: quality is set first, then the image is
					// added, and close writes the file.
					Lib_gif.init(quality);
					Lib_gif.add_frame(image);
					// The name drops the path's first character, so /e/a.png is written as
					// e/a.png.gif.
					selected = new String(path.substring(1, path.length()));
					Lib_gif.close(selected + ".gif");
					FW.F = new Form(new String(""));
					FW.F.setCommandListener(FW.fw);
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD = FW.F;
					FW.A = new Alert("Done!", "Image Converted!", doneIcon, AlertType.INFO);
					Display.getDisplay(FW.fw).setCurrent(FW.A);
					FW.CD = FW.A;
					FW.A.setCommandListener(FW.fw);
					Thread.sleep(3000);
				}
				if (format == 3)// png
				{
					FW.F.append("Converting Image...");
					// A return value of 1 shows the success alert. Any other value shows the error
					// alert.
					saved = Lib_png.save_png(image, path + ".png");
					FW.F = new Form(new String(""));
					FW.F.setCommandListener(FW.fw);
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD = FW.F;
					if (saved == 1)
					{
						FW.A = new Alert("Done!", "Image Converted!", doneIcon, AlertType.INFO);
						Display.getDisplay(FW.fw).setCurrent(FW.A);
						FW.CD = FW.A;
						FW.A.setCommandListener(FW.fw);
					} else {
						FW.A = new Alert("Error!",
								"Can not save image! Maybe image size is too large.", errorIcon, AlertType.ERROR);
						Display.getDisplay(FW.fw).setCurrent(FW.A);
						FW.CD = FW.A;
						FW.A.setCommandListener(FW.fw);
					}
					Thread.sleep(3000);
				}
			}
		} catch (Exception ex) {
			// Rethrowing here skips the closing blank form, so a failure leaves whatever screen
			// was last made current.
			throw ex;
		}
		// Reached after a conversion or after Back. A new empty form replaces the alert or the
		// format screen.
		FW.F = new Form(new String(""));
		FW.F.setCommandListener(FW.fw);
		Display.getDisplay(FW.fw).setCurrent(FW.F);
		FW.CD = FW.F;

	}

	/**
	 * Has no body. The static initializer calls it on class load.
	 */
	public static void cinitclone() throws Exception {}

	public static void clears() {}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
