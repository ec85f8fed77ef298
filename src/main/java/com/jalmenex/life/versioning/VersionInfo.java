package com.jalmenex.life.versioning;

import java.util.regex.Pattern;

import javax.annotation.Nonnull;

/**
 * Implementation of version info comparisons.
 */
public class VersionInfo {
	
	/**
	 * Only a single trailing '*' is allowed: "1.*" passes, "1.*.2" and "" throw.
	 */
	private static void checkPattern(String s) {
		if (s.isEmpty()) throw new IllegalArgumentException("Version string must not be empty");
		
		int pos = s.indexOf("*");
		if (pos >= 0 && pos != s.length() - 1) throw new IllegalArgumentException("Version strings may contain wildcard character only at the end: " + s);
	}
	
	/**
	 * Creates a matching pattern.
	 * 
	 * @param versionPattern The version pattern to use.
	 * @return A pattern for a {@link java.util.regex.Matcher} or {@link String#matches(String)}.
	 */
	public static Pattern createVersionPattern(@Nonnull String versionPattern) {
		// A lone "*" matches any version, even an empty one.
		if (versionPattern.equals("*")) return Pattern.compile(".*");
		
		String wildCardPattern = "";
		
		if (versionPattern.endsWith(".*")) {
			// Keeps the dot: "1.2.*" becomes ^\Q1.2.\E(.+)$, so "1.2.0" matches but "1.2" does
			// not.
			versionPattern = versionPattern.substring(0, versionPattern.length() - 1);
			wildCardPattern = "(.+)";
		}
		else
			if (versionPattern.endsWith("*")) {
				versionPattern = versionPattern.substring(0, versionPattern.length() - 1);
				// "1.2*" matches "1.2", "1.2.3" and "1.2-SNAPSHOT", but not "1.20".
				wildCardPattern = "([\\.\\-].+)?";
			}
		
		// \Q...\E makes the prefix literal, so its dots match only dots.
		String regexp = "^\\Q" + versionPattern + "\\E" + wildCardPattern + "$"; 
		return Pattern.compile(regexp);
	}
	
	/**
	 * Checks if the found version matches an expected version pattern.
	 * @param version The version to check.
	 * @param pattern The version pattern to check against.
	 * @return {@code true} if the version matches the pattern.
	 */
	public static boolean match(@Nonnull String version, @Nonnull String pattern) {
		return match(version, createVersionPattern(pattern));
	}
	
	/**
	 * Checks if the found version matches an expected version pattern.
	 * @param version The version to check.
	 * @param pattern The compiled pattern to check against.
	 * @return {@code true} if the whole version matches the pattern.
	 */
	public static boolean match(@Nonnull String version, @Nonnull Pattern pattern) {
        return pattern.matcher(version).matches();
	}
	
	/**
	 * Compares two versions.
	 * @param v1 First version to compare.
	 * @param v2 Second version to compare.
	 * 
	 * @return Typical comparison result. Positive, if v1 is greater than v2.
	 */
	public static int compare(@Nonnull String v1, @Nonnull String v2) {
		if (v1.equals(v2)) return 0;
		
		// '*' matches everything
		if ("*".equals(v1)) return 1;
		if ("*".equals(v2)) return -1;
		
		String v1Suffix = null, v2Suffix = null;
		
		// Strip version suffixes
		int pos = v1.indexOf('-');
		// The suffix starts at the first '-': "1.0-rc-1" gives "1.0" and "rc-1".
		if (pos >= 0) {
			v1Suffix = v1.substring(pos + 1);
			v1 = v1.substring(0, pos);
		}

		pos = v2.indexOf('-');
		if (pos >= 0) {
			v2Suffix = v2.substring(pos + 1);
			v2 = v2.substring(0, pos);
		}
		
		// If the version prefixes are identical, check suffixes. SNAPSHOTs version have a lower priority.
		if (v1.equals(v2)) {
			// Identical strings already returned 0, so at least one suffix is set here. A version
			// without a suffix ranks above one with a suffix.
			if (v1Suffix==null && v2Suffix!=null) return 1;
			if (v1Suffix!=null && v2Suffix==null) return -1;
			// Both suffixes are non-null from here on.
			if (v1Suffix.equals("SNAPSHOT")) return -1;
			if (v2Suffix.equals("SNAPSHOT")) return 1;
			
			return v1Suffix.compareTo(v2Suffix);
		}
			
		// Validated only when the prefixes differ.
		checkPattern(v1);
		checkPattern(v2);
		
		// Analyzes version numbers
		
		String[] v1parts = v1.split("\\.");
		String[] v2parts = v2.split("\\.");
		
		// Rejects leading or inner empty parts such as "1..2". split drops trailing empty parts,
		// so "1." passes.
		for (int i=0; i<v1parts.length; i++ ) if (v1parts[i].isEmpty()) throw new IllegalArgumentException("Illegal version string: " + v1);
		for (int i=0; i<v2parts.length; i++ ) if (v2parts[i].isEmpty()) throw new IllegalArgumentException("Illegal version string: " + v2);
		
		for (int i=0; i<v1parts.length; i++ ) {
			// v1 has more parts and all earlier ones matched, so "1.2.1" > "1.2".
			if (i>=v2parts.length) return 1;
			
			if ("*".equals(v1parts[i])) return 1;
			if ("*".equals(v2parts[i])) return -1;
			
			
			int wildCardEquality = 0;
			
			// "1.2*" against "1.2.5" compares "2" with "2". If those are equal, the wildcard side
			// ranks higher.
			if (v1parts[i].endsWith("*")) {
				v1parts[i] = v1parts[i].substring(0, v1parts[i].length() - 1);
				wildCardEquality = 1;
			}
			else
				if (v2parts[i].endsWith("*")) {
					v2parts[i] = v2parts[i].substring(0, v2parts[i].length() - 1);
					wildCardEquality = -1;
				}
			
			try {
				// Check for equality by number first
				int part1 = Integer.parseInt(v1parts[i]);
				// Compared as numbers, so "10" > "9".
				int part2 = Integer.parseInt(v2parts[i]);
				
				if (part1>part2) return +1;
				else if (part1<part2) return -1;
			}
			catch (NumberFormatException exn) {
				// Otherwise string compare the immediate parts
				int result = v1parts[i].compareTo(v2parts[i]);
				// Parts that are not numbers are compared as strings.
				if (result != 0) return result;
			}
			
			if (wildCardEquality != 0) return wildCardEquality;
		}
			
		// All of v1's parts matched, so v1 ranks lower: "1.2" < "1.2.0".
		return -1;
	}
	
	/**
	 * Sorts by compare() and throws IllegalArgumentException on malformed versions.
	 */
	public static class Comparator implements java.util.Comparator<String> {

		@Override
		public int compare(String v1, String v2) {
			return VersionInfo.compare(v1, v2);
		}

		@Override
		public boolean equals(Object obj) {
			// Stateless, so all instances are equal.
			return (obj instanceof Comparator);
		}
	}
}
