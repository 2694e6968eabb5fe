/*
 * Holds one product card's views and acts as its click listener. A tap stores c() as the adapter's
 * selectedPosition, passes it to the adapter's callback, then calls d() on the adapter.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.calravik.app.R;
import com.calravik.app.views.CornerLayout;

public final class ProductViewHolder extends e1_2 implements View.OnClickListener {
	public final CornerLayout cornerLayout;
	public final TextView descriptionView;

	public final TextView nameView;

	public final TextView priceView;

	public final ProductAdapter adapter;

	public ProductViewHolder(ProductAdapter productAdapter, View itemView) {
		super(itemView);
			adapter = productAdapter;
			nameView = itemView.findViewById(R.id.tvName);
			descriptionView = itemView.findViewById(R.id.tvDescription);
			priceView = itemView.findViewById(R.id.tvPrice);
			cornerLayout = itemView.findViewById(R.id.rfLayout);
			itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The field is set before the callback runs, so the callback can read the new selection
		// from the adapter.
		adapter.selectedPosition = c();
		ProductAdapter productAdapter = adapter;
		productAdapter.callback.onItemSelected(productAdapter.selectedPosition);
		adapter.d();
	}

}
