/*
 * Builds the scene-selection screen: a full-window background, a paged strip of five scene
 * pictures and a back button. The pager opens on the page held in Settings.reachscene. Clicking a
 * page stores its index in Settings.currentscene and slides to a LevelScene, while the back button
 * pushes in a HomeScene. The layer is itself the pager's callback target.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightSlideInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

class SceneLayer extends Layer implements PageControl.IPageControlCallback {
    float sWidth, sHeight;

    public SceneLayer() {
        WYSize size = Director.getInstance().getWindowSize();
        sWidth = size.width;
        sHeight = size.height;

        Sprite background = Sprite.make(R.drawable.scenebg);
        // Each axis is scaled separately so the image fills the window exactly; for example, a
        // 400x240 image in an 800x480 window gets a scale of 2 by 2, and differing aspect ratios
        // stretch it.
        background.setScale(sWidth / background.getWidth(), sHeight / background.getHeight());
        background.setPosition(sWidth / 2, sHeight / 2);
        this.addChild(background);

        // Must equal the length of pages below, since the loop indexes that array by i.
        final int numPages = 5;
        PageControl pageControl = PageControl.make();
        pageControl.setPageSpacing(ResolutionIndependent.resolveDp(75.0f));
        Texture2D[] pages = {
                Texture2D.makePNG(R.drawable.scene1),
                Texture2D.makePNG(R.drawable.scene2),
                Texture2D.makePNG(R.drawable.scene3),
                Texture2D.makePNG(R.drawable.scene4),
                Texture2D.makePNG(R.drawable.scene5),
        };

        for (int i = 0; i < numPages; ++i) {
            Sprite page = Sprite.make(pages[i]);
            Sprite pageSprite = page;
            pageControl.addPage(pageSprite);
        }

        pageControl.setPosition(0.0F, sHeight * 0.02F);
        // The starting page is the index in Settings.reachscene as read by Settings.load.
        pageControl.setInitialPage(Settings.reachscene);
        pageControl.setCallback(this);

        this.addChild(pageControl);

        Sprite backButton = Sprite.make(R.drawable.back);
        // One sprite serves as the normal, selected and disabled state, and the TargetSelector
        // calls onBackButtonClicked by name, passing "0" as its argument.
        MenuItemSprite backButtonItem = MenuItemSprite.make(backButton, backButton, backButton,
                new TargetSelector(this, "onBackButtonClicked(Object)", new Object[]{"0"}));
        // Half the sprite's size, with the item centred on its position as the background is, puts
        // the button flush in the bottom-left corner.
        float x1 = backButton.getWidth() * 0.5F;
        float y1 = backButton.getHeight() * 0.5F;
        backButtonItem.setPosition(x1, y1);

        Menu menu = Menu.make(backButtonItem);
        menu.setPosition(0, 0);
        this.addChild(menu);
    }

    public void onBackButtonClicked(Object sender) {
        Audio.playClick();
        HomeScene nextScene = new HomeScene();
        nextScene.autoRelease(true);

        TransitionScene transitionScene = (TransitionScene) LeftPushInTransition.make(0.3f, nextScene).autoRelease();
        Director.getInstance().replaceScene(transitionScene);
    }

    public void onPageChanged(int sender, int delta) {

    }

    public void onPageClicked(int sender, int page) {
        Audio.playClick();
        // Set before LevelScene is constructed, so the clicked index is already stored when that
        // constructor runs.
        Settings.currentscene = page;
        LevelScene nextScene = new LevelScene();
        nextScene.autoRelease(true);

        TransitionScene transitionScene = (TransitionScene) RightSlideInTransition.make(0.3f, nextScene).autoRelease();
        Director.getInstance().replaceScene(transitionScene);
    }
}
