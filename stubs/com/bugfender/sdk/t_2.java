// Stands in for the Bugfender SDK (com.bugfender.sdk, not served): its file reader.
package com.bugfender.sdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class t_2 {
    public static String a(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }
}
