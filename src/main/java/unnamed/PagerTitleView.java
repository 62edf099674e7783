/*
 * Callbacks a pager title receives during scroll and fling motion, and when each kind of motion
 * stops.
 */
package unnamed;

/**
 * 导航器标题接口
 */
public interface PagerTitleView {

    void onScrolled(int i, int offset);

    void onFling(int i, int offset, float vSpeed, boolean up);

    void onScrollStopped(int i, int position);

    void onFlingStopped(int i, int position, float offset, boolean up);



}
