// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.tmx;

import android.util.Base64;
import android.util.Log;
import android.util.Xml;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.InflaterInputStream;

/**
 * An orthogonal Tiled map read from res/raw: layers of 32-bit little-endian gids, base64 with
 * zlib. The map is as large as its tiles; each layer is a child.
 */
public class TMXTileMap extends Node {
    private final ArrayList<TMXLayer> layers = new ArrayList<TMXLayer>();

    public static TMXTileMap make(int resId) {
        Log.i("TMXTileMap", "load " + resId);
        TMXTileMap map = new TMXTileMap();
        InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            int columns = 0, rows = 0;
            float tileWidth = 0, tileHeight = 0;
            String layerName = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Tileset elements are skipped, so no tile image is read, and each layer's tiles
                // become plain sprites of the tile size.
                if (parser.getName().equals("map")) {
                    columns = Integer.parseInt(parser.getAttributeValue(null, "width"));
                    rows = Integer.parseInt(parser.getAttributeValue(null, "height"));
                    tileWidth = Float.parseFloat(parser.getAttributeValue(null, "tilewidth"));
                    tileHeight = Float.parseFloat(parser.getAttributeValue(null, "tileheight"));
                    map.setContentSize(columns * tileWidth, rows * tileHeight);
                } else if (parser.getName().equals("layer")) {
                    layerName = parser.getAttributeValue(null, "name");
                } else if (parser.getName().equals("data")) {
                    // Every data element is decoded as base64 with zlib without its encoding and
                    // compression attributes being checked, though the Tiled format also allows
                    // csv, gzip and uncompressed data; such data makes the load throw here.
                    byte[] zipped = Base64.decode(parser.nextText().trim(), Base64.DEFAULT);
                    byte[] raw = new byte[columns * rows * 4];
                    new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(zipped))).readFully(raw);
                    int[] gids = new int[columns * rows];
                    for (int i = 0; i < gids.length; i++) {
                        gids[i] = (raw[4 * i] & 0xff) | (raw[4 * i + 1] & 0xff) << 8
                                | (raw[4 * i + 2] & 0xff) << 16 | (raw[4 * i + 3] & 0xff) << 24;
                    }
                    TMXLayer layer = new TMXLayer(layerName, columns, rows, tileWidth, tileHeight, gids);
                    map.layers.add(layer);
                    map.addChild(layer);
                }
            }
            in.close();
        } catch (Exception e) {
            throw new RuntimeException("Can't read tile map " + resId, e);
        }
        return map;
    }

    /** The layer of that name, or null when the map has none. */
    public TMXLayer getTMXLayer(String name) {
        for (TMXLayer layer : layers) {
            if (layer.name.equals(name)) {
                return layer;
            }
        }
        return null;
    }
}
