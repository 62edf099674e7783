/*
 * Renders a store's products as vlayout rows, each showing an image, title, subtitle, a price and
 * a second price read from getCostPrice. Binding fills the views from the product at the row
 * position. It also wires two tap targets, the whole row and the cart icon, and each is forwarded
 * with that position to a ProductClickListener. The list is kept by reference rather than copied,
 * so changes to it show up on the next count or bind.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.main.modle.bean.store.StoreProductBean;

import java.util.List;

public class ProductAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Assigned in the constructor and read by getItemCount and onBindViewHolder.
     */
    private List<StoreProductBean.ProductListBean> products;
    private ProductClickListener listener;

    public ProductAdapter(Context context, LayoutHelper layoutHelper,
                          List<StoreProductBean.ProductListBean> products) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.products = products;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_product_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        // Row position is used directly as the list index, so getItemCount and this lookup must
        // see the same list.
        StoreProductBean.ProductListBean productBean = products.get(position);
        productViewHolder.title.setText(productBean.getTitle());
        productViewHolder.subtitle.setText(productBean.getSubTitle());
        // Both prices prepend the yuan sign to the raw value through %s; for example, a price of
        // 12.5 shows as ¥12.5.
        productViewHolder.price.setText(String.format("¥%s", productBean.getPrice()));
        productViewHolder.vipPrice.setText(String.format("¥%s", productBean.getCostPrice()));
        ImageLoader.loadImage(context, productViewHolder.image, productBean.getImage());

        // The position captured here is the one from this bind, and it is the index the listener
        // receives.
        productViewHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        });
        // The cart icon has its own click listener, so a tap on it consumes the touch and is
        // reported through onCartClick rather than onItemClick.
        productViewHolder.cartImage.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCartClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Differs from MapAdapter's type 6, so the two adapters' holders are not recycled into
        // each other.
        return 5;
    }

    /**
     * Callback for the two tap targets of a row; both methods receive the row position from the
     * bind.
     */
    public interface ProductClickListener {

        void onItemClick(View view, int position);

        void onCartClick(View view, int position);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView cartImage;
        TextView title;
        TextView subtitle;
        TextView price;
        TextView vipPrice;

        public ProductViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_pic);
            cartImage = (ImageView) view.findViewById(R.id.iv_cart);
            title = (TextView) view.findViewById(R.id.tv_title);
            subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
            price = (TextView) view.findViewById(R.id.tv_price);
            vipPrice = (TextView) view.findViewById(R.id.tv_vip_price);
        }
    }
}
