/*
 * Lists purchasable products as selectable cards, one per SkuDetails in products, each showing a
 * title, description and price. selectedPosition marks one card, which f paints in mainColor with
 * white text; the other cards get light or dark theme colors depending on Config.isDark.
 * ProductViewHolder updates selectedPosition on a tap and reports it through callback.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.f0_2;

import com.android.billingclient.api.SkuDetails;
import com.calravik.app.R;
import com.calravik.app.constants.Config;

import base.BaseActivity;
import listeners.SelectionListener;

import java.util.List;

public final class ProductAdapter extends f0_2 {

    public int selectedPosition;
    public final BaseActivity host;
    public final List products;
    public final SelectionListener callback;
    public final Context context;

    public ProductAdapter(BaseActivity bridgeActivity, List list, SelectionListener selectionListener,Context con) {
        // Starts at 0, so the first card shows as selected before any tap.
        selectedPosition = 0;
        host = bridgeActivity;
        products = list;
        callback = selectionListener;
        context = con ;
    }

    @Override
    public final int a() {
        // A null products list makes size() throw, and the list then shows no rows instead of
        // crashing.
        try {
            return products.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final void f(e1_2 viewHolder, int i) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        // Rows are read by position from products, so products must hold only SkuDetails, in
        // display order.
        productViewHolder.nameView.setText(((SkuDetails) products.get(i)).b.optString("title"));
        productViewHolder.descriptionView.setText(((SkuDetails) products.get(i)).b.optString("description"));
        productViewHolder.priceView.setText(((SkuDetails) products.get(i)).b.optString("price"));
        // Every path sets the stroke, the background and all three text colors, because a recycled
        // holder would otherwise keep the colors of the card it last showed.
        if (selectedPosition == i) {
            productViewHolder.cornerLayout.setStrokeColor(context.getResources().getColor(R.color.mainColor));
            productViewHolder.cornerLayout.backgroundColor = context.getResources().getColor(R.color.mainColor);
            productViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            productViewHolder.priceView.setTextColor(context.getResources().getColor(R.color.white));
            productViewHolder.descriptionView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            productViewHolder.priceView.setTextColor(context.getResources().getColor(R.color.mainColor));
            // Unselected cards keep the price in mainColor and take the name, description, stroke
            // and background colors from the current theme.
            if (Config.isDark){
                productViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
                productViewHolder.descriptionView.setTextColor(context.getResources().getColor(R.color.white));
                productViewHolder.cornerLayout.setStrokeColor(context.getResources().getColor(R.color.lineColorDark));
                productViewHolder.cornerLayout.backgroundColor = context.getResources().getColor(R.color.BackgroundColorDark);
            }
            else {
                productViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
                productViewHolder.descriptionView.setTextColor(context.getResources().getColor(R.color.black));
                productViewHolder.cornerLayout.setStrokeColor(context.getResources().getColor(R.color.itemColor));
                productViewHolder.cornerLayout.backgroundColor = context.getResources().getColor(R.color.BackgroundColor);
            }
        }
    }

    @Override
    public final e1_2 g(RecyclerView recyclerView, int viewType) {
        // Inflates with the host activity's base context rather than the RecyclerView's context.
        return new ProductViewHolder(this, LayoutInflater.from(host.getBaseContext()).inflate(R.layout.item_pro, recyclerView, false));
    }
}
