/*
 * Binds a list of CakeClassifyBean products as rows of a vlayout DelegateAdapter section laid out
 * by the supplied LayoutHelper. Each row loads the product image, squares it after layout, shows
 * the title and a two-part price, and sends row clicks with the position and product to an
 * optional listener. The item count follows the list size, and a null list yields zero rows.
 */
package com.dorvizo.donco.main.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.CakeClassifyBean;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;

import java.util.List;

public class ProductAdapter extends DelegateAdapter.Adapter<ProductAdapter.ProductViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Held by reference, not copied, so the caller's list and this adapter's list are the same
     * object.
     */
    private List<CakeClassifyBean> products;
    private OnProductClickListener clickListener;

    public ProductAdapter(Context context, LayoutHelper layoutHelper, List<CakeClassifyBean> products) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.products = products;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {
        final CakeClassifyBean product = products.get(position);
        ImageLoader.loadImage(context, holder.image, product.getImage());
        // Posted so it runs after the view has been measured, because getWidth() is zero before
        // layout. The height is then set to the measured width, so an image 160 px wide becomes
        // 160 px tall.
        holder.image.post(() -> {
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.height = holder.image.getWidth();//设置当前控件布局的高度
            holder.image.setLayoutParams(params);
        });
        holder.title.setText(product.getTitle());
        // The price line shows the cost price first at size 15 in dark text, then a 9 dp gap, then
        // the regular price at size 10 in gray, struck through and italic. Each price is the
        // formatDecimal output after a ¥ sign.
        SpanUtils.with(holder.price)
            .append(String.format("¥%s", StringUtils.formatDecimal(product.getCostPrice()))).setFontSize(15, true).setForegroundColor(context.getResources().getColor(R.color.black_222)).appendSpace(DensityUtils.dp2px(9.0F))
            .append(String.format("¥%s", StringUtils.formatDecimal(product.getPrice()))).setStrikethrough().setItalic().setFontSize(10, true).setForegroundColor(context.getResources().getColor(R.color.gray_888)).append(" ").create();
        // The listener is looked up at click time. The position it receives is the one captured
        // when this row was bound.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(view, position, product);
            }
        });
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_product, parent, false);
        return new ProductViewHolder(view);
    }

    public void setOnProductClickListener(OnProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView price;

        public ProductViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.mImageView);
            title = itemView.findViewById(R.id.mTvTitle);
            price = itemView.findViewById(R.id.mTvPrice);

        }
    }

    public interface OnProductClickListener {
        void onItemClick(View view, int position, CakeClassifyBean product);
    }
}
