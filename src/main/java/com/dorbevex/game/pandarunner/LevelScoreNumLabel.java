/*
 * Builds a digit label from the levelscore strip image: each digit from 0 to 9 is mapped to its
 * own rectangle, and getLabel hands out the centred AtlasLabel, which starts showing "0".
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class LevelScoreNumLabel {
	AtlasLabel numLabel;
	public LevelScoreNumLabel()
	{
		CharMap map = CharMap.make();
		map.autoRelease();
		Texture2D texture = Texture2D.makePNG(R.drawable.levelscore);
		float h = texture.getHeight();
		// Rectangles are scaled by the texture height h and sit side by side, each x being the
		// previous x plus its width; for example '2' starts at 0.9205h + 0.6765h = 1.597h.
		map.mapChar(WYRect.make(0, 0, 0.9205f*h, h), '0');
		map.mapChar(WYRect.make(0.9205f*h, 0, 0.6765f*h, h), '1');
		map.mapChar(WYRect.make(1.597f*h, 0, 0.9205f*h, h), '2');
		map.mapChar(WYRect.make(2.517f*h, 0, 0.8205f*h, h), '3');
		map.mapChar(WYRect.make(3.338f*h, 0, 0.8650f*h, h), '4');
		map.mapChar(WYRect.make(4.2025f*h, 0, 0.8430f*h, h), '5');
		map.mapChar(WYRect.make(5.0455f*h, 0, 0.8430f*h, h), '6');
		map.mapChar(WYRect.make(5.8880f*h, 0, 0.7760f*h, h), '7');
		map.mapChar(WYRect.make(6.6645f*h, 0, 0.8870f*h, h), '8');
		map.mapChar(WYRect.make(7.5515f*h, 0, 0.8095f*h, h), '9');
		
		numLabel = AtlasLabel.make("0", texture, map);
		numLabel.setAnchorPercent(0.5f, 0.5f);
	}

	public AtlasLabel getLabel(){
		return numLabel;
	}	
}
