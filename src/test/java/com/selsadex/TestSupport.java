package com.selsadex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;

/**
 * Builds script and report folders at the paths the program builds: the part joined with "\" is
 * one name on Linux and nested folders on Windows; a part after "/" is a real child.
 */
final class TestSupport {

	/** The working folder as KarateExe and RTEEExe build it; surefire sets it to target/test-work. */
	static final String WORKING_FOLDER = new File(".").getAbsolutePath();

	/** The folder's path as ReadTestScripts sets absolutePath: followed by "/.". */
	static String absolutePath(File folder) {
		// This keeps the trailing "." so that joined paths match the program's strings, such as
		// ".../.\Karate".
		return new File(folder, ".").getAbsolutePath();
	}

	static void mkdirs(String... paths) {
		for (String path : paths) {
			new File(path).mkdirs();
		}
	}

	static void write(String path) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		// The content is the path, so copies of same-named files can be told apart.
		Files.write(file.toPath(), path.getBytes());
	}

	static Set<String> items(JComboBox<String> box) {
		Set<String> items = new HashSet<>();
		for (int i = 0; i < box.getItemCount(); i++) {
			items.add(box.getItemAt(i));
		}
		return items;
	}

	static Set<String> set(String... items) {
		return new HashSet<>(Arrays.asList(items));
	}

	/** What the program logs while the action runs; slf4j-simple logs to System.err. */
	static String log(Runnable action) {
		// Capture works only if the logger looks up System.err at each write; finally restores it
		// even when the action fails.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			action.run();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}
}
