package com.jalmenex.life.versioning;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Loads the Maven version.
 */
public class Maven {
	
	/**
	 * Loads the version of the given programm.
	 * 
	 * @param groupId The maven groupId.
 	 * @param artifactId The maven artifactId.
	 * @return Version string or {@code null}.
	 */
	public static @Nullable String getVersion(@Nonnull String groupId, @Nonnull String artifactId) {
		// Reads the pom.properties that Maven packs into the jar; null when that artifact is not
		// on this class loader's classpath.
		return PropertyLoader.getProperty(groupId, artifactId, "pom.properties", "version");
	}
}
