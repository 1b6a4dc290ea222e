/*
 * Checks that RREVersion reports the version declared for the rrecommon artifact in pom.xml as its
 * version, code version and database version, and a build date in yyyy-MM-dd HH:mm:ss form.
 * pom.xml is read relative to the working directory, so the test has to run from the project root.
 */
package com.norledex.rre.rrecommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class RREVersionTest {

	@Test
	public void versionAndBuildDateComeFromTheBuild() throws Exception {
		// The pattern takes the version element that directly follows the rrecommon artifactId,
		// allowing only whitespace between them.
		Matcher lPomVersion = Pattern.compile("<artifactId>rrecommon</artifactId>\\s*<version>([^<]+)</version>")
				.matcher(new String(Files.readAllBytes(Paths.get("pom.xml")), "UTF-8"));
		assertTrue(lPomVersion.find());
		RREVersion lVersion = RREVersion.instance();

		assertEquals(lPomVersion.group(1), lVersion.getVersion());
		assertEquals(lPomVersion.group(1), lVersion.getCodeVersion());
		assertEquals(lPomVersion.group(1), lVersion.getDbVersion());
		SimpleDateFormat lFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Parsing the date and formatting it back must give the same string: parse drops trailing
		// text, so a value with anything extra would not come back equal, and one that does not
		// fit the pattern throws.
		assertEquals(lVersion.getBuildDate(), lFormat.format(lFormat.parse(lVersion.getBuildDate())));
	}
}
