/*
 * Binds each order to a card row showing the store name, the order code and a status label, and
 * feeds the order's goods into a nested list. convert works out the label from the order status,
 * and for status 2 also from source, order type and express status. It then hands the order to the
 * row's own OrderItemAdapter through bindOrder. Each OrderViewHolder builds that nested list once
 * when it is created, so rebinding a row only swaps the list's data.
 */
package com.dorvizo.donco.main.ui.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.order.OrderBean;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.utils.DensityUtils;

import org.jetbrains.annotations.NotNull;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, OrderAdapter.OrderViewHolder> {

    private String TAG = "OrderAdapter";

    public OrderAdapter() {
        super(R.layout.item_list_order);
    }

    @Override
    protected void convert(@NotNull OrderViewHolder helper, OrderBean item) {

        // The status picks the label text, and show set to false hides tv_status entirely; status
        // 6 and any other code not listed fall to default and are hidden.
        int status = item.getOrderStatus();
        String str = "";
        boolean show = true;
        switch (status) {
            case 1://待买家付款
                str = "去付款";
                break;
            case 2://已付款
                // For a paid order from source 0 or 8, the label follows order type 1 or 2; any
                // other type leaves the text empty while the view stays shown.
                if (item.getSource()==0||item.getSource()==8){
                    if (item.getOrderType()==1){
                        str = "去提货";
                    }else if (item.getOrderType()==2){
                        str = "待送达";
                    }

                }else if (item.getSource()==7){//寄快递

                    // For source 7, express statuses 1 and 2 get their own labels, and every other
                    // express status is shown with the completed label.
                    if (item.getExpressStatus()==1){
                        str="待发货";

                    }else if (item.getExpressStatus()==2){
                        str="待送达";
                    }else {
                        str="已完成";
                    }

                }else{
                    // Paid orders from any other source show no label.
                    show=false;
                }


                break;
            case 3:
                str = "退款中";
                break;
            case 4:
                str = "退款成功";
                break;
            case 5:
                str = "申请取消";
                break;
            case 7:
                // Status 7 also makes the status view visible directly; the setGone call below
                // keeps it visible because show stays true.
                helper.statusView.setVisibility(View.VISIBLE);
                str = "已完成";
                helper.statusView.setText("已完成");
                break;
            case 8:
                str = "已取消";
                break;
            case 9:
                str = "交易关闭";
                break;
            default:
                show = false;
                break;
        }
        // setGone takes show as its visibility flag and runs after the text is set, so a hidden
        // view still receives the string.
        helper.setText(R.id.tv_store_name, String.format("%s", item.getStoreName()))
                .setText(R.id.tv_ordercode, String.format("订单编号：%s", item.getOrderCode()))
                .setText(R.id.tv_status, str).setGone(R.id.tv_status,show);

        //RecyclerView 不固定宽高
        ViewGroup.LayoutParams linearParams = helper.goodsRecyclerView.getLayoutParams();
        // Width and height are set on the nested list's existing params object so the list fills
        // the card's width and grows with its goods rows.
        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The holder's goods adapter is reused, so a recycled card shows only the goods of the
        // order bound now.
        helper.goodsAdapter.bindOrder(item);
    }

    /**
     * Looks up the row's views and wires its goods list once for each created row, using the outer
     * adapter's mContext for the layout manager.
     */
    class OrderViewHolder extends BaseViewHolder {
        TextView storeNameView;
        TextView orderCodeView;
        TextView statusView;
        RecyclerView goodsRecyclerView;
        OrderItemAdapter goodsAdapter;

        public OrderViewHolder(View view) {
            super(view);
            storeNameView = view.findViewById(R.id.tv_store_name);
            orderCodeView = view.findViewById(R.id.tv_ordercode);
            statusView = view.findViewById(R.id.tv_status);
            goodsRecyclerView = view.findViewById(R.id.mRecycleView);
            goodsAdapter = new OrderItemAdapter();
            goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            goodsRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12.0F), RecyclerView.VERTICAL));
            // With nested scrolling off, the goods list does not scroll on its own inside the
            // order list.
            goodsRecyclerView.setNestedScrollingEnabled(false);
            goodsRecyclerView.setFocusableInTouchMode(false);
            goodsRecyclerView.requestFocus();
            // Binding attaches the goods adapter to this holder's list once; later binds only call
            // bindOrder.
            goodsAdapter.bindToRecyclerView(goodsRecyclerView);
        }
    }
}
