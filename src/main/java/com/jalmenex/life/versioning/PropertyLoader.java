package com.jalmenex.life.versioning;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Loads properties files.
 * 
 */
public class PropertyLoader {

	/**
	 * Static helpers only; never instantiated.
	 */
	private PropertyLoader() {}
	
	/**
	 * Loads a property from the {@code META-INF/maven/GROUP/ARTIFACT/FILE} file.
	 * 
	 * @param groupId The maven groupId.
	 * @param artifactId The maven artifactId.
	 * @param file The properties file name.
	 * @param property The property to load.
	 * @return The value of the property or {@code null}.
	 */
	public static @Nullable String getProperty(@Nonnull String groupId, @Nonnull String artifactId, @Nonnull String file, @Nonnull String property) {
		String path = "META-INF/maven/" + groupId + "/" + artifactId + "/" + file;
		try {
			// Looked up through this class's loader, so only artifacts visible to it are found.
			InputStream in = PropertyLoader.class.getClassLoader().getResourceAsStream(path);
			if (in == null) return null;
			
			try {
				return loadProperty(in, property);
			}
			finally {
				// Closed even when loading throws.
				in.close();
			}
		}
		catch(Exception exn) {
			// Any failure, including read errors, gives null instead of an exception.
			return null;
		}
	}
	
	/**
	 * Loads a property from a stream.
	 * @param in The stream to read.
	 * @param property The property to load.
	 * @return The value of the property or {@code null}.
	 * @throws IOException If the stream cannot be read.
	 */
	private static @Nullable String loadProperty(@Nonnull InputStream in, @Nonnull String property) throws IOException {
		Properties properties = new Properties();		
		properties.load(in);
		
		String v = properties.getProperty(property);
		// An empty value counts as absent.
		if (v != null && v.length()>0) return v;
		
		return null;
	}
}
