/*
 * Lets the user browse from a drive root down to a file and returns that file's path. foldselect
 * lists the roots, then keeps listing the directories and files under the current path, with ".."
 * at the top mapped to pathback. Directories are recognised by a trailing slash: the loop
 * continues while the path ends in "/" and returns at the first one that does not. Lib_parse holds
 * the current listing between building the list and resolving the selection.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import lib.Display;

public class filesystem {
	static {
		try {
			Static.regClass(3);
			cinitclone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Example: /e/photos/ returns /e/. If no slash is found at index 1 or above, the result is
	 * empty; /e/ or e/ both return "".
	 */
	public static String pathback(String path) throws Exception {
		int step = -1;
		int index;
		String result = new String("");
		try {
			// Search backwards from before the trailing slash for the parent directory's slash
			for (index = path.length() - 1 + step; index >= 1; index += step) {
				if ((S.gc(path, index) == '/')) {
					result = path.substring(0, index + 1);
					break;
				}
			}
		} catch (Exception ex) {
			throw ex;
		}

		return new String(result);
	}

	public static String foldselect() throws Exception {
		int index;
		int upIndex;
		int selection = 0;
		String listing = null;
		String path = null;
		String files = null;
		String dirs = null;
		// Holds the list index of each entry. It is sized again for each directory's listing.
		int[] entries = new int[200 + 1];
		Command ok = null;
		Command cmd = null;
		try {
			listing = new String("");
			path = new String(String.valueOf('/'));
			files = new String("");
			dirs = new String("");
			upIndex = 0;
			ok = new Command("OK", Command.OK, 1);
			Lib_parse.line(Lib_jsr75i.get_roots(), String.valueOf('|'));
			FW.L = new List("Select drive", Choice.IMPLICIT);
			Display.getDisplay(FW.fw).setCurrent(FW.L);
			FW.CD = FW.L;
			FW.L.setCommandListener(FW.fw);
			for (index = 0; index <= Lib_parse.len() - 1; index++)
				entries[index] = FW.L.append(Lib_parse.get(index), null);
			FW.CD.addCommand(ok);
			Lib_ui.list_set_select_command(ok);
			do {
				cmd = FW.LC;
				FW.clearLC(cmd);

			} while (cmd != ok);
			FW.CD.removeCommand(ok);
			// upIndex is still 0 here, so on the drive list only a selection of -1 would take the
			// ".." branch.
			selection = FW.L.getSelectedIndex();
			while (true) {
				// Selections are shifted by one behind "..", which maps to upIndex - 1
				if (selection == upIndex - 1)
					path = pathback(path);
				else
					path = new String(path + Lib_parse.get(selection));
				// Going up from a root gives an empty path. The whole selection, drive list
				// included, then restarts through a recursive call.
				if (path.compareTo("") == 0)
					path = new String(foldselect());
				// A path that does not end in "/" was a file, so browsing stops and that path is
				// returned.
				if (path.substring(path.length() - 1, path.length()).compareTo(String.valueOf('/')) != 0)
					break;
				dirs = new String(Lib_jsr75i.get_dirs(path));
				files = new String(Lib_jsr75i.get_files(path));
				// Directories come before files. When there are no directories the files are used
				// alone, so the listing does not start with an empty entry.
				if (dirs.compareTo("") == 0)
					listing = new String(files);
				if (dirs.compareTo("") != 0)
					listing = new String(dirs + '|' + files);
				Lib_parse.clear();
				Lib_parse.line(listing, String.valueOf('|'));
				entries = new int[Lib_parse.len()];
				FW.L = new List("Choose image", Choice.IMPLICIT);
				Display.getDisplay(FW.fw).setCurrent(FW.L);
				FW.CD = FW.L;
				FW.L.setCommandListener(FW.fw);
				// ".." takes index 0, so every parsed entry sits one row below its Lib_parse
				// index.
				upIndex = FW.L.append("..", null);
				for (index = 0; index <= Lib_parse.len() - 1; index++)
					entries[index] = FW.L.append(Lib_parse.get(index), null);
				FW.CD.addCommand(ok);
				Lib_ui.list_set_select_command(ok);
				do {
					cmd = FW.LC;
					FW.clearLC(cmd);
				} while (cmd != ok);
				FW.CD.removeCommand(ok);
				// Example: picking row 2 gives 1, the second parsed entry, and picking ".." gives
				// -1.
				selection = FW.L.getSelectedIndex() - 1;
			}
		} catch (Exception ex) {
			throw ex;
		}

		return new String(path);
	}

	public static void cinitclone() throws Exception {}

	public static void clears() {}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
