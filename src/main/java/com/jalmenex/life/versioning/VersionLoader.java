/*
 * Reads a version string from the properties file Maven puts under
 * META-INF/maven/<groupId>/<artifactId>, returning null if the resource is absent, unreadable or
 * has no non-empty value.
 */
package com.jalmenex.life.versioning;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

abstract class VersionLoader {

    @Nullable
    protected static String getVersion(@Nonnull String groupId, @Nonnull String artifactId,
            @Nonnull String suffix, @Nonnull String property) {

        // Example: groupId "a.b", artifactId "c" and suffix "pom.properties" give
        // META-INF/maven/a.b/c/pom.properties, with no leading slash as class-loader paths need.
        final String artifactDirectory = "META-INF/maven/" + groupId + "/" + artifactId;
        final String path = artifactDirectory + "/" + suffix;

        InputStream inputStream = null;
        try
        {
            inputStream = Maven.class.getClassLoader().getResourceAsStream(path);
            if (inputStream == null)
            {
                return null;
            }

            return loadVersion(inputStream, property);

        } catch (Exception e) {

            // Any failure, including an IOException from loading, yields null instead of
            // propagating.
            return null;
        } finally {

            // Softly close input stream.
            try { if (inputStream != null) inputStream.close(); } catch (Exception e) {}
        }
    }

    @Nullable
    private static String loadVersion(@Nonnull InputStream inputStream, @Nonnull String property)
            throws IOException {
        final Properties properties = new Properties();
        properties.load(inputStream);

        final String version = properties.getProperty(property);
        // An empty value counts as a missing key, so callers need only test for null.
        return (version != null && version.length() > 0) ? version : null;
    }
}
