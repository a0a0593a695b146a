// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.tmx;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.SpriteEx;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYDimension;

/** One layer of a tile map: a node holding a sprite for each tile; row 0 is the top row. */
public class TMXLayer extends Node {
    final String name;
    private final int columns, rows;
    private final float tileWidth, tileHeight;
    private final SpriteEx[] tiles;

    TMXLayer(String name, int columns, int rows, float tileWidth, float tileHeight, int[] gids) {
        this.name = name;
        this.columns = columns;
        this.rows = rows;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        setContentSize(columns * tileWidth, rows * tileHeight);
        tiles = new SpriteEx[columns * rows];
        Texture2D tile = new Texture2D(tileWidth, tileHeight);
        for (int i = 0; i < tiles.length; i++) {
            if (gids[i] != 0) {
                tiles[i] = new SpriteEx(tile);
                tiles[i].setPosition((i % columns + 0.5f) * tileWidth, (rows - 1 - i / columns + 0.5f) * tileHeight);
                addChild(tiles[i]);
            }
        }
    }

    /** The tile at (column, row), or null where there is none or outside the map. */
    public SpriteEx tileAt(int column, int row) {
        if (column < 0 || row < 0 || column >= columns || row >= rows) {
            return null;
        }
        return tiles[row * columns + column];
    }

    /** The column and row of the tile under (x, y) in the map's space. */
    public WYDimension getTileCoordinateAt(float x, float y) {
        return new WYDimension((int) Math.floor(x / tileWidth), rows - 1 - (int) Math.floor(y / tileHeight));
    }
}
