// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.utils.ResolutionIndependent;

/**
 * Pages side by side across the window, the current one centred. A horizontal swipe moves one
 * page; a tap on the current page reports it.
 */
public class PageControl extends Node {
    public interface IPageControlCallback {
        void onPageClicked(int id, int page);

        void onPageChanged(int id, int page);
    }

    private float spacing, downX;
    private int page;
    private IPageControlCallback callback;

    protected PageControl() {
        touchEnabled = true;
        setContentSize(Director.getInstance().width, 0);
    }

    public static PageControl make() {
        return new PageControl();
    }

    public void setPageSpacing(float spacing) {
        this.spacing = spacing;
        layout();
    }

    public void addPage(Sprite page) {
        addChild(page);
        setContentSize(width, Math.max(height, page.height));
        layout();
    }

    public void setInitialPage(int page) {
        this.page = page;
        layout();
    }

    public void setCallback(IPageControlCallback callback) {
        this.callback = callback;
    }

    private void layout() {
        for (int i = 0; i < children.size(); i++) {
            Node child = children.get(i);
            child.setPosition(width / 2 + (i - page) * (child.width + spacing), height / 2);
        }
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        downX = event.getX();
        return contains(event);
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        float dx = event.getX() - downX;
        if (Math.abs(dx) > ResolutionIndependent.resolveDp(10)) {
            int next = Math.max(0, Math.min(children.size() - 1, page + (dx < 0 ? 1 : -1)));
            if (next != page) {
                page = next;
                layout();
                if (callback != null) {
                    callback.onPageChanged(0, page);
                }
            }
        } else if (page < children.size() && children.get(page).contains(event) && callback != null) {
            callback.onPageClicked(0, page);
        }
        return true;
    }
}
