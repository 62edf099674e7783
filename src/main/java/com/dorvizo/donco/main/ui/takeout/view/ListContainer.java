/*
 * Shows a two-pane menu under a banner: a left list of category tags and a right list of products
 * grouped under those tags. Both adapters share one tag list, and the right list is flat, with one
 * header row followed by that group's child rows. Clicking a tag converts its index into a flat
 * right-hand position and scrolls there. Scrolling the right list by hand does the reverse and
 * highlights the matching tag. The flags ignoreScroll and scrollToTargetPending, with
 * pendingPosition, keep these two paths from fighting, and product and banner clicks are forwarded
 * to one CustomClickListener.
 */
package com.dorvizo.donco.main.ui.takeout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiProductBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiTagsBean;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;
import com.dorvizo.donco.main.ui.takeout.adapter.StickyProductAdapter;
import com.dorvizo.donco.main.ui.takeout.adapter.TagsAdapter;
import com.dorvizo.donco.utils.DensityUtils;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import unnamed.BannerHolderCreator;

public class ListContainer extends LinearLayout {

    private SwipeRecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;

    private Banner bannerView;

    /** 点击标签时目标可能在右侧列表可视区域之后，此时先瞬时滚动再平滑滚动，分成2段进行处理 */
    private boolean scrollToTargetPending = false;

    private Context context;
    private LinearLayoutManager leftLayoutManager;
    private LinearLayoutManager rightLayoutManager;

    /**
     * The same list instance is handed to both adapters, so tag indexes on the left equal group
     * indexes on the right.
     */
    private List<WaiMaiTagsBean> tagList;

    private TagsAdapter tagsAdapter;
    private StickyProductAdapter productAdapter;
    /** 是否忽略列表滚动处理事件 */
    private boolean ignoreScroll = false;

    private CustomClickListener customClickListener;

    /** 分两步滚动时记录右侧列表的滚动目标 */
    private int pendingPosition;

    private String logTag = "ListContainer";

    /** 商品列表及轮播图点击事件 */
    public interface CustomClickListener{
        void onProductAdd(View view, int parentPosition, int childPosition, WaiMaiProductBean bean);
        void onProductRemove(View view, int parentPosition, int childPosition, WaiMaiProductBean bean);
        void onProductClick(View view, int parentPosition, int childPosition, WaiMaiProductBean bean, long availableCount);
        void onBannerClick(View view, int position, BannerInfoBean bannerInfoBean);
    }

    public ListContainer(Context context) {
        this(context, null);
    }

    public void setBannerData(List<BannerInfoBean> data){
        // The banner auto-plays every 5000 ms and loops; calling this again rebuilds the pages and
        // starts it over.
        bannerView.setAutoPlay(true)
                .setDelayTime(5000)
                .setLoop(true)
                .setBannerStyle(0)
                .setPages(data, new BannerHolderCreator())
                .setBannerAnimation(Transformer.ScaleRight)
                .setOnBannerClickListener((datas, position) -> {
                    Object obj = datas.get(position);
                    // Pages are plain Objects, so the cast happens only after this check, and
                    // nothing is reported while no listener is set.
                    if (obj instanceof BannerInfoBean) {
                        if (customClickListener != null) {
                            customClickListener.onBannerClick(bannerView, position, (BannerInfoBean) obj);
                        }
                    }
                })
                .start();
    }

    /**
     * 设置列表内容
     */
    public void setData(List<WaiMaiTagsBean> tagList){
        // Both adapters get the same list, which keeps the tag and group indexes aligned for the
        // position maths in bindListeners.
        this.tagList=tagList;
        tagsAdapter.setNewData(this.tagList);
        productAdapter.setNewData(this.tagList);
    }

    public void setOnCustomClickListener(CustomClickListener listener){
        customClickListener = listener;
    }

    private void bindListeners(){
        // 根据标签点击切换商品列表
        tagsAdapter.setOnItemClickListener((adapter, view, position) -> {
            tagsAdapter.setSelectedPosition(position);
            // Each earlier group takes one header row plus its children, so the target is the flat
            // index of the clicked group's header; with groups of 3 and 2 products, tag 1 maps to
            // 1+3=4 and tag 2 to 4+1+2=7.
            int count = 0;
            // 根据右侧各分组的商品数量，计算出左侧标签点击以后要跳转到右侧列表的哪项
            for (int x = 0; x <= position; x++) {
                if (x != 0) {
                    count++;
                    count += productAdapter.getChildrenCount(x - 1);
                }
            }
            // 设置状态，等待滚动到目标
            ignoreScroll = true;
            // Stored because a far-away target is reached in two steps, and the second step in
            // onScrolled needs to know which row to align.
            pendingPosition = count;
            scrollRightToPosition(count);
        });

        // 手动触摸右侧列表时恢复滚动联动
        rightRecyclerView.setOnTouchListener(((v, event) -> {
            // Only a real touch ends the tag-driven scroll mode, so programmatic scrolls never
            // change the highlighted tag.
            ignoreScroll=false;
            // Returning false leaves the touch to the RecyclerView itself, so scrolling still
            // works.
            return false;
        }));

        // 右侧列表滚动时联动选中左侧标签
        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 第二段滚动：把目标项平滑滚动到顶部
                if(scrollToTargetPending){
                    scrollToTargetPending =false;
                    // Turns the flat target into an index among the attached child views; the
                    // range check skips alignment if the target still isn't laid out.
                    int index = pendingPosition - rightLayoutManager.findFirstVisibleItemPosition();
                    if (index >= 0 && index < recyclerView.getChildCount()) {
                        int toTop = recyclerView.getChildAt(index).getTop();
                        recyclerView.smoothScrollBy(0,toTop);
                    }
                    // Returns early so this alignment pass never re-selects a tag.
                    return;
                }
                if (!ignoreScroll) {
                    // 计算右侧列表第一个可见项所在的分组
                    int firstVisible=rightLayoutManager.findFirstVisibleItemPosition();
                    // endCount is the flat index just past each group, including its header; with
                    // groups of 3 and 2 the ends are 4 and 7, so firstVisible 5 falls in group 1.
                    // If no group matches, realPosition stays 0.
                    int endCount=0;
                    int realPosition=0;
                    for (int x = 0; x < productAdapter.getGroupCount(); x++) {
                        if(x==0){
                            endCount+=productAdapter.getChildrenCount(x)+1;
                        }
                        else{
                            endCount++;
                            endCount+=productAdapter.getChildrenCount(x);
                        }
                        if(firstVisible<endCount){
                            // 找到对应的分组，进行选中并保证左侧可视区域
                            realPosition=x;
                            break;
                        }
                    }
                    int leftFirst=leftLayoutManager.findFirstVisibleItemPosition();
                    int leftLast=leftLayoutManager.findLastVisibleItemPosition();
                    // The left list scrolls only when the tag to select is outside its visible
                    // range, so it doesn't jump on every scroll.
                    if(realPosition<leftFirst||realPosition>leftLast){
                        leftRecyclerView.smoothScrollToPosition(realPosition);
                    }
                    tagsAdapter.setSelectedPosition(realPosition);
                }
            }
        });

        // 右侧列表的点击回调
        productAdapter.setListener(new StickyProductAdapter.OnProductClickListener() {
            @Override
            public void onProductCountChange(View view, int parentPosition, int childPosition, WaiMaiProductBean bean,long availableCount) {
                // Each adapter callback is passed through to the outer listener, and dropped while
                // none is set.
                if (customClickListener==null) {
                    return;
                }
                customClickListener.onProductClick(view,parentPosition,childPosition,bean,availableCount);
            }

            @Override
            public void onProductItemClick(View view, int parentPosition, int childPosition, WaiMaiProductBean bean) {
                if (customClickListener==null) {
                    return;
                }
                customClickListener.onProductRemove(view,parentPosition,childPosition,bean);
            }

            @Override
            public void onProductSelect(View view, int parentPosition, int childPosition, WaiMaiProductBean bean) {
                if (customClickListener==null) {
                    return;
                }
                customClickListener.onProductAdd(view,parentPosition,childPosition,bean);
            }
        });
    }

    private void initViews(){
        leftRecyclerView = findViewById(R.id.mRecycleView_left);
        rightRecyclerView = findViewById(R.id.mRecycleView_right);
        bannerView = findViewById(R.id.mBanner);
        leftLayoutManager = new LinearLayoutManager(context);
        rightLayoutManager = new LinearLayoutManager(context);
        leftRecyclerView.setLayoutManager(leftLayoutManager);
        rightRecyclerView.setLayoutManager(rightLayoutManager);
        // Adds a 10 dp divider between right-hand rows.
        rightRecyclerView.addItemDecoration(new CustomDecoration(context,RecyclerView.VERTICAL,R.drawable.recyclerview_divider, DensityUtils.dp2px(10f)));
        // tagList is still null here, so both adapters start empty until setData supplies the
        // list.
        tagsAdapter = new TagsAdapter(tagList);
        productAdapter=new StickyProductAdapter(context,tagList);
        tagsAdapter.bindToRecyclerView(leftRecyclerView);
        rightRecyclerView.setAdapter(productAdapter);
    }

    /**
     * Redraws both lists after the shared beans were changed in place, without replacing the list.
     */
    public void refreshAdapters() {
        if (tagsAdapter != null) {
            tagsAdapter.notifyDataSetChanged();
        }
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    public ListContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // context must be set before initViews, which builds the layout managers and adapters from
        // it; the one-argument constructor delegates here, so it gets the same views and
        // adapters.
        this.context=context;
        // The layout is attached to this view, so the findViewById calls in initViews can find the
        // two lists and the banner.
        inflate(context, R.layout.view_waimai_listcontainer,this);
        initViews();
        bindListeners();
    }

    private void scrollRightToPosition(int position){
        int firstPosition =rightLayoutManager.findFirstVisibleItemPosition();
        int lastPosition =rightLayoutManager.findLastVisibleItemPosition();
        // 目标在可视区域之前，直接使用瞬时滚动
        // 目标在可视区域之内，直接进行平滑滚动
        // 目标在可视区域之后，先进行瞬时滚动，之后进行补平滑滚动
        if(position<=firstPosition){
            rightRecyclerView.scrollToPosition(position);
        }
        else if(position<=lastPosition){
            // For a visible target, its view sits at position minus firstPosition among the
            // children, and scrolling by its top moves it flush to the top edge.
            int toTop = rightRecyclerView.getChildAt(position - firstPosition).getTop();
            rightRecyclerView.smoothScrollBy(0,toTop);// 目的地在可视区域内用smoothScroll进行滚动
        }
        else{
            // A jump to a target below the view only brings it into view at the bottom, so the
            // next onScrolled call finishes the alignment.
            rightRecyclerView.scrollToPosition(position);// 目的地在可视区域后先用scrollTo进行快速靠近目标
            scrollToTargetPending=true;// 标记等待滚动完毕后进行smoothScroll补位
        }
    }
}
