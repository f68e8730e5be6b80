package com.selsadex;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a command through the Windows command interpreter in the working directory and waits for it
 * to end, passing its output on to the log.
 */
public class TestProcessBuilder {

	static final Logger logger = LoggerFactory.getLogger(TestProcessBuilder.class);

	public void runCommand(String command) {
		try {
			ProcessBuilder builder = new ProcessBuilder("cmd", "/c", command);
			// One reader drains stderr too, so a full error pipe cannot stall the command.
			builder.redirectErrorStream(true);
			Process process = builder.start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				logger.info(line);
			}
			// Waiting only after the output ends keeps the child from blocking on a full pipe.
			logger.info("Command ended with exit code " + process.waitFor());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
