/*
 * Stand-in for MagicIndicator 1.7.0's commonnavigator.abs.IPagerIndicator (not served here): the view
 * drawn under the titles, told where the titles are and how far the pager has scrolled.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Unlike the library, positions come as two Rect lists, not PositionData.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * @param titleBounds   每个标题在标题行中的位置
     * @param contentBounds 每个标题中文字部分的位置
     */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);
}
