package org.appcelerator.titanium;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Titanium's runtime: Titanium.Filesystem. The app's files folder, and the Resources
 * folder shipped as the APK's assets under Resources/. Directories and files are file:// addresses
 * that a WebView loads.
 */
public class TiFilesystem
{
    static final String ASSETS_URL = "file:///android_asset/";
    static final String RESOURCES = "Resources/";
    static final String RESOURCES_URL = ASSETS_URL + RESOURCES;
    public final String resourcesDirectory = RESOURCES_URL;
    public final String applicationDataDirectory;
    private final TiRootActivity activity;

    TiFilesystem(TiRootActivity activity)
    {
        this.activity = activity;
        applicationDataDirectory = "file://" + activity.getFilesDir() + "/";
    }

    // "/Ladder.html" and "Ladder.html" name the same file
    public File getFile(String directory, String name)
    {
        return new File(directory + (name.startsWith("/") ? name.substring(1) : name));
    }

    /**
     * Only exists, read and write are here, and write takes no append flag and returns nothing,
     * whereas Titanium's File has many more methods and its write returns a boolean.
     */
    public class File
    {
        public final String nativePath;

        File(String nativePath)
        {
            this.nativePath = nativePath;
        }

        public boolean exists()
        {
            try (InputStream in = open()) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        public Blob read() throws IOException
        {
            try (InputStream in = open()) {
                return new Blob(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        public void write(String text) throws IOException
        {
            try (OutputStream out = new FileOutputStream(path())) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
        }

        private InputStream open() throws IOException
        {
            return nativePath.startsWith(ASSETS_URL)
                ? activity.getAssets().open(nativePath.substring(ASSETS_URL.length()))
                : new FileInputStream(path());
        }

        private String path()
        {
            return nativePath.substring("file://".length());
        }
    }

    public static class Blob
    {
        public final String text;

        Blob(String text)
        {
            this.text = text;
        }
    }
}
