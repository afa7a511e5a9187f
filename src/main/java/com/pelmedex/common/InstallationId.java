/*
 * Gives each app installation a random UUID string, kept in the file INSTALLATION under the app's
 * files directory. The first call creates the file when it is absent and caches the content; later
 * calls return the cache.
 */
package com.pelmedex.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationId {
    private static String installationId = null;

    /**
     * Synchronized so that concurrent first calls cannot both create the file. Any I/O failure is
     * rethrown as a RuntimeException.
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    writeInstallationFile(installation);

                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                // Decoded with the default charset, the same one getBytes uses when writing.
                installationId = new String(bytes);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static void writeInstallationFile(File installation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(installation)) {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
        } catch (IOException e) {
            // A partly written file is removed, so the next call writes a new UUID instead of
            // reading a truncated one.
            installation.delete();
            throw e;
        }
    }
}
