/*
 * Serves Google Maps tiles from PNG files on disk, laid out as tiles/zoom/x/y.png inside a given
 * directory. getTile drops zooms above the limit, then readTileImage loads the file named by
 * getTileFile fully into memory. A failed read is reported to the map as NO_TILE.
 */
package com.belritix.smartmansions.maputils;

import android.util.Log;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CustomMapTileProvider implements TileProvider {
    public static final String TILE_DIRECTORY_NAME = "tiles";
    public static final String PATH_SEPARATOR = File.separator;
    private static final int TILE_WIDTH = 256;
    private static final int TILE_HEIGHT = 256;
    private static final int BUFFER_SIZE = 16 * 1024;
    private static final String TAG = "TileProvider";
    private final File tileDirectory;
    private final int maxZoomLevel;

    public CustomMapTileProvider(File collection, final int maxZoomLevel) {
        this.tileDirectory = collection;
        this.maxZoomLevel = maxZoomLevel;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        Log.d(TAG, "Tile x: " + x + " y: " + y + " zoom: " + zoom);
        // Null, unlike NO_TILE, tells the map that the tile is not available right now rather than
        // that none exists.
        if (zoom > maxZoomLevel) return null;
        byte[] image = readTileImage(x, y, zoom);
        // The tile is always declared as 256 by 256 pixels, whatever the PNG's real size.
        return image == null ? NO_TILE : new Tile(TILE_WIDTH, TILE_HEIGHT, image);
    }

    /**
     * A missing file raises FileNotFoundException, which is an IOException, so it returns null
     * like other read errors or running out of memory.
     */
    private byte[] readTileImage(int x, int y, int zoom) {
        FileInputStream in = null;
        ByteArrayOutputStream buffer = null;

        try {
            in = new FileInputStream(getTileFile(x, y, zoom));
            buffer = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[BUFFER_SIZE];
            // Copies in 16 KiB chunks until read returns -1 at end of stream.
            while ((nRead = in.read(data, 0, BUFFER_SIZE)) != -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();

            return buffer.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes both streams on every path; errors from close are ignored so they cannot
            // replace the return value.
            if (in != null) try {
                in.close();
            } catch (Exception ignored) {
            }
            if (buffer != null) try {
                buffer.close();
            } catch (Exception ignored) {
            }
        }
    }

    private File getTileFile(int x, int y, int zoom) {
        // For zoom 15, x 19295, y 24640 this gives tiles/15/19295/24640.png on a system using '/',
        // resolved against tileDirectory.
        String filename = TILE_DIRECTORY_NAME + PATH_SEPARATOR + zoom + PATH_SEPARATOR + x + PATH_SEPARATOR + y + ".png";
        return new File(tileDirectory, filename);
    }
}
