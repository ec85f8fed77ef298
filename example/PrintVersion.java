import java.util.Arrays;

import com.jalmenex.life.versioning.Git;
import com.jalmenex.life.versioning.Maven;
import com.jalmenex.life.versioning.VersionInfo;

/**
 * Prints this library's own version, commit id and build time, read from its jar,
 * then the given versions in order, each marked with whether it matches the pattern.
 *
 * <pre>java -cp target/versioning-1.0-SNAPSHOT.jar example/PrintVersion.java PATTERN VERSION...</pre>
 */
public class PrintVersion {

	public static void main(String[] args) {
		// Without a pattern args[0] would be missing; an empty version list still prints the build
		// info.
		if (args.length == 0) {
			System.err.println("usage: PrintVersion PATTERN VERSION...");
			System.exit(1);
		}
		String group = "com.jalmenex.life", artifact = "versioning";
		System.out.println("version:    " + Maven.getVersion(group, artifact));
		System.out.println("commit:     " + Git.getVersion(group, artifact));
		System.out.println("build time: " + Git.getBuildTimeStamp(group, artifact));

		// Copy from index 1 so sorting leaves the pattern in args[0].
		String[] versions = Arrays.copyOfRange(args, 1, args.length);
		Arrays.sort(versions, new VersionInfo.Comparator());
		for (String version : versions)
			System.out.println((VersionInfo.match(version, args[0]) ? "matches " : "        ") + version);
	}
}
