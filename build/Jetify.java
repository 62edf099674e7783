/*
 * Build step: rewrites libraries built on the old Android support library (vlayout, SmartRefreshLayout 2.0.5)
 * to the AndroidX names the app uses, with Google's jetifier. Run by the pom as a single-file program:
 * Jetify <input dir> <output dir> rewrites each .aar of the input dir into the output dir.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        // Each .aar in the input dir maps to a file of the same name in the output dir, and other
        // files there are skipped.
        Set<FileMapping> mappings = new HashSet<>();
        for (File aar : new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"))) {
            mappings.add(new FileMapping(aar, new File(args[1], aar.getName())));
        }
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, "latest", null);
        // All mapped archives are rewritten in this one call to the processor.
        processor.transform(mappings, false);
    }
}
