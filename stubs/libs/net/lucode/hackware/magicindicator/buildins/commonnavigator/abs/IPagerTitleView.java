/*
 * Stand-in for MagicIndicator 1.7.0's commonnavigator.abs.IPagerTitleView (not served here): the
 * callbacks a title receives as the pager selects, leaves and enters its page.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent 0 = still fully selected, 1 = fully left */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent 0 = not entered, 1 = fully entered */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
