/*
 * Builds a digit-only AtlasLabel from the levelnum image strip, mapping the characters 0 to 9 to
 * rectangles whose offsets and widths are multiples of the texture height. The label starts with
 * the text 0 and is centred on its position; callers take it with getLabel and set the real number
 * with setText. Any character outside 0 to 9 has no mapping.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class LevelNumLabel {
	AtlasLabel numLabel;
	
	public LevelNumLabel(){
		CharMap charMap = CharMap.make();
        charMap.autoRelease();
        
        // digit glyphs lie side by side in the levelnum strip, offsets scaled by its height
        Texture2D texture = Texture2D.makePNG(R.drawable.levelnum);
        float fontSize = texture.getHeight();
        charMap.mapChar(WYRect.make(0f, 0f, 0.75825f*fontSize, fontSize), '0');
        charMap.mapChar(WYRect.make(0.75825f*fontSize, 0f, 0.52075f*fontSize, fontSize), '1');
        charMap.mapChar(WYRect.make(1.27925f*fontSize, 0f, 0.75425f*fontSize, fontSize), '2');
        charMap.mapChar(WYRect.make(2.03325f*fontSize, 0f, 0.73325f*fontSize, fontSize), '3');
        charMap.mapChar(WYRect.make(2.76675f*fontSize, 0f, 0.75550f*fontSize, fontSize), '4');
        charMap.mapChar(WYRect.make(3.52225f*fontSize, 0f, 0.72225f*fontSize, fontSize), '5');
        charMap.mapChar(WYRect.make(4.24450f*fontSize, 0f, 0.71100f*fontSize, fontSize), '6');
        charMap.mapChar(WYRect.make(4.95550f*fontSize, 0f, 0.69450f*fontSize, fontSize), '7');
        charMap.mapChar(WYRect.make(5.65000f*fontSize, 0f, 0.79575f*fontSize, fontSize), '8');
        charMap.mapChar(WYRect.make(6.44575f*fontSize, 0f, 0.69050f*fontSize, fontSize), '9');
        
        
        // Centre anchoring lets callers position the label by its middle, whatever the width of
        // the number.
        numLabel=AtlasLabel.make("0", texture, charMap);
        numLabel.setAnchorPercent(0.5f, 0.5f);
	}
	
	/**
	 * Returns the same label on every call; each LevelNumLabel builds its own texture and char
	 * map.
	 */
	public AtlasLabel getLabel(){
		return numLabel;
	}

}
