package com.jalmenex.life.versioning;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Loads the Git version. Requires that the project be built with the
 * maven-git-commit-id-plugin.
 *
 * <code><pre>
 * System.out.println(Git.getVersion("somegroup", "someartifact"));
 * System.out.println(Git.getBuildTimeStamp("somegroup", "someartifact"));
 * </pre></code>
 */
public class Git {

	/**
	 * Loads the version of the given programm.
	 * 
	 * @param groupId The maven groupId.
 	 * @param artifactId The maven artifactId.
	 * @return Version string or {@code null}.
	 */
	public static @Nullable String getVersion(@Nonnull String groupId, @Nonnull String artifactId) {
		// The abbreviated commit id is used as the version; null when git.properties or the key is
		// missing or empty.
		return PropertyLoader.getProperty(groupId, artifactId, "git.properties", "git.commit.id.abbrev");
	}
	
	/**
	 * Loads the compilation timestamp.
	 * 
	 * @param groupId The maven groupId.
 	 * @param artifactId The maven artifactId.
	 * @return Build time stamp or {@code null}.
	 */
	public static @Nullable Date getBuildTimeStamp(@Nonnull String groupId, @Nonnull String artifactId) {
		// Null both when the property is absent and when its text does not fit the format below.
		return toDate(PropertyLoader.getProperty(groupId, artifactId, "git.properties", "git.build.time"));
	}
	
	/**
	 * Converts a time stamp to a date
	 * @param string String to parse.
	 * @return Parsed date or {@code null}.
	 */
	static Date toDate(@Nullable String string) {
		if (string==null) return null;
		
		// A new formatter per call, since SimpleDateFormat is not thread-safe. 'Z' expects a
		// numeric offset such as +0100.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		try {
			return format.parse(string);
		} catch (ParseException e) {
			// A timestamp that cannot be parsed is reported like a missing one.
			return null;
		}
	}	
}
