/*
 * Checks that Maven, Git and PropertyLoader read their values from properties files kept under
 * group test.group on the test classpath. Artifact test.artifact gives known values, and artifact
 * broken makes each of the three lookups return null rather than throw.
 */
package com.jalmenex.life.versioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

/**
 * Reads the files under {@code src/test/resources/META-INF/maven/test.group}.
 */
public class PropertiesTest {

	@Test
	public void mavenVersionComesFromPomProperties() {
		assertEquals("2.1.0", Maven.getVersion("test.group", "test.artifact"));
	}

	@Test
	public void gitVersionIsTheAbbreviatedCommitId() {
		assertEquals("abc1234", Git.getVersion("test.group", "test.artifact"));
	}

	@Test
	public void gitBuildTimeStampIsParsed() {
		// Date equality compares millisecond values, so the parsed stamp must land on exactly this
		// instant.
		assertEquals(new Date(1796977687000L), Git.getBuildTimeStamp("test.group", "test.artifact"));
	}

	@Test
	public void propertyLoaderReadsAnyProperty() {
		assertEquals("test.artifact", PropertyLoader.getProperty("test.group", "test.artifact", "pom.properties", "artifactId"));
	}

	@Test
	public void missingFileEmptyValueAndUnparsableDateGiveNull() {
		assertNull(Maven.getVersion("test.group", "broken"));
		assertNull(Git.getVersion("test.group", "broken"));
		assertNull(Git.getBuildTimeStamp("test.group", "broken"));
	}
}
