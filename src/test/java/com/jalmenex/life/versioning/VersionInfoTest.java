/*
 * Pins down how VersionInfo matches and orders versions: dot-separated parts compare as numbers,
 * SNAPSHOT sorts below its release and other suffixes, a wildcard sorts above everything it
 * covers, and empty parts or a wildcard followed by more parts throw IllegalArgumentException.
 */
package com.jalmenex.life.versioning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class VersionInfoTest {

	@Test
	public void matchWildcardAndExactPatterns() {
		assertTrue(VersionInfo.match("3.0.1", "*"));
		assertTrue(VersionInfo.match("1.2.3", "1.*"));
		// "1.*" needs a part after the dot, so bare "1" fails, while "1*" takes "1" and
		// "1-SNAPSHOT" but not "10", so its star never stands for more digits.
		assertFalse(VersionInfo.match("1", "1.*"));
		assertTrue(VersionInfo.match("1", "1*"));
		assertTrue(VersionInfo.match("1-SNAPSHOT", "1*"));
		assertFalse(VersionInfo.match("10", "1*"));
		assertTrue(VersionInfo.match("1.2", "1.2"));
		assertFalse(VersionInfo.match("1.2.3", "1.2"));
	}

	@Test
	public void comparatorOrdersPartsAsNumbers() {
		String[] versions = { "1.2", "1.2.1", "2", "1.10" };
		Arrays.sort(versions, new VersionInfo.Comparator());
		// Compared as text, "1.10" would precede "1.2"; here part 10 beats part 2, and "1.2"
		// precedes "1.2.1" as its shorter prefix.
		assertArrayEquals(new String[] { "1.2", "1.2.1", "1.10", "2" }, versions);
	}

	@Test
	public void snapshotIsBelowItsReleaseAndOtherSuffixes() {
		assertTrue(VersionInfo.compare("1.0-SNAPSHOT", "1.0") < 0);
		assertTrue(VersionInfo.compare("1.0", "1.0-SNAPSHOT") > 0);
		assertTrue(VersionInfo.compare("1.0-SNAPSHOT", "1.0-RC1") < 0);
		assertTrue(VersionInfo.compare("1.0-RC1", "1.0-SNAPSHOT") > 0);
		assertTrue(VersionInfo.compare("1.0-alpha", "1.0-beta") < 0);
		assertTrue(VersionInfo.compare("1.0-SNAPSHOT", "1.1") < 0);
	}

	@Test
	public void wildcardsAreAboveWhatTheyCover() {
		assertTrue(VersionInfo.compare("*", "9.9") > 0);
		assertTrue(VersionInfo.compare("1.9.9", "1.*") < 0);
		assertTrue(VersionInfo.compare("1*", "1.5") > 0);
		assertTrue(VersionInfo.compare("1.5", "1*") < 0);
		assertTrue(VersionInfo.compare("1.*", "2.0") < 0);
	}

	@Test
	public void illegalVersionsAreRejected() {
		assertThrows(IllegalArgumentException.class, () -> VersionInfo.compare("", "1.0"));
		assertThrows(IllegalArgumentException.class, () -> VersionInfo.compare("1..0", "1.0"));
		assertThrows(IllegalArgumentException.class, () -> VersionInfo.compare("1.*.0", "1.0"));
	}
}
