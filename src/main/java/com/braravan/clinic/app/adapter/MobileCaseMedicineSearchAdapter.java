/*
 * Renders one row of a search or history list whose items may be herbal medicines, western
 * medicines, extra fees, treatment projects or quick-buy drugs. getView checks each item's runtime
 * type to choose the name and a right-hand tip, which shows stock or unit price. In history mode
 * the tip shows a delete icon instead and forwards clicks to a listener set by the caller. Views
 * are recycled through a MedicineHolder stored as the row view's tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.bean.WesternMedicineBean;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

public class MobileCaseMedicineSearchAdapter<T> extends BaseListAdapter<T> {

	/**
	 * Set once from the constructor's isShowTitle argument; it switches the row icons, hides the
	 * stock and price tips, and turns on the delete click handling.
	 */
	private boolean historyMode;
	/**
	 * Left inset in pixels for every divider except the last row's, read once at construction.
	 */
	private int itemMargin;
	/**
	 * In history mode the clicked tip view's tag holds the row position, so this listener can tell
	 * which entry to delete.
	 */
	public void setTipClickListener(View.OnClickListener tipClickListener) {
		this.tipClickListener = tipClickListener;
	}

	private View.OnClickListener tipClickListener;

	public MobileCaseMedicineSearchAdapter(Context context,List<T> list,boolean isShowTitle){
		super(context,list);
		this.historyMode = isShowTitle;
		this.itemMargin = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_h_padding);
	}

	/**
	 * Both branches of each mode set the compound drawables, so a recycled row never keeps the
	 * other mode's icons. The tip text is always reset, to null when no tip applies.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MedicineHolder holder = null;

		if (convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mobile_case_medicine_search,parent,false);
			holder = new MedicineHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (MedicineHolder) convertView.getTag();
		}

		if (historyMode){
			holder.tvItemName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_history_tip,0,0,0);
			holder.tvItemTip.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.delete_small,0);
			holder.tvItemTip.setTag(position);
			holder.tvItemTip.setOnClickListener(tipClickListener);
		}else {
			holder.tvItemName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_tip_normal,0,0,0);
			holder.tvItemTip.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		}

		// The divider of the last item spans the full width
		((FrameLayout.LayoutParams)holder.vMedicineLine.getLayoutParams()).leftMargin = (position == (getCount() - 1)) ? 0 : itemMargin;

		// Items of any other type leave the name text as it was in the recycled view.
		T t = data.get(position);
		String tipContent = null;
		// Only the herbal branch sets qty, so every other type keeps 0 for the colour test below.
		float qty = 0;
		if (t instanceof HerbalMedicineBean) {
			HerbalMedicineBean herbalMedicineBean = (HerbalMedicineBean) t;
			qty = herbalMedicineBean.inventoryCount;
			String auxiliaryUnit = herbalMedicineBean.dispenseUnitName;
			if (!historyMode){
				tipContent = WanjiaApplication.getAppContext().getString(R.string.mobile_case_inventory_count,MoneyUtils.toPlainString2(qty),auxiliaryUnit);
			}
			holder.tvItemName.setText(herbalMedicineBean.drugName);
		}else if (t instanceof WesternMedicineBean){
			WesternMedicineBean westernMedicineBean = (WesternMedicineBean)t;
			String inventoryCount = westernMedicineBean.showStoreValideQty;
			if (!StringUtils.isEmpty(inventoryCount) && !historyMode){
				tipContent = "库存: " + inventoryCount;
			}
			holder.tvItemName.setText(westernMedicineBean.getDrugName());
		}else if (t instanceof RecipeExtraFeeBean){
			// The unit price is hidden in chain mode as well as in history mode.
			if (!AppDataSync.chainMode && !historyMode){
				tipContent = WanjiaApplication.getAppContext().getString(R.string.mobile_case_unit_price,MoneyUtils.toPlainString2(((RecipeExtraFeeBean)t).treatmentPrice));
			}

			holder.tvItemName.setText(((RecipeExtraFeeBean)t).treatmentName);
		}else if (t instanceof DiagnosisTreatBean){
			holder.tvItemName.setText(((DiagnosisTreatBean)t).getTreatProject());
		}else if (t instanceof FastBuyMedicineBean){
			String inventoryCount = ((FastBuyMedicineBean)t).drugStoreValidQty;
			if (!StringUtils.isEmpty(inventoryCount) && !historyMode){
				tipContent = "库存: " + inventoryCount;
			}
			holder.tvItemName.setText(((FastBuyMedicineBean)t).drugName);
		}
		holder.tvItemTip.setText(tipContent);

		// Stock of zero or below shows in the red colour: a herbal item with inventoryCount 0 gets
		// red, while one with 5 gets the primary colour. Treatment projects also fall through to
		// red, because their qty stays 0.
		if (t instanceof RecipeExtraFeeBean || qty >0){
			holder.tvItemTip.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary));
		}else{
			holder.tvItemTip.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color_fe3b2f));
		}

		// Western and quick-buy items always end in the primary colour, overriding the red chosen
		// above, since their stock is shown only as text.
		if (t instanceof WesternMedicineBean || t instanceof FastBuyMedicineBean){
			holder.tvItemTip.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary));
		}

		return convertView;
	}


	/**
	 * Holds the row's name, tip and divider views, bound from the layout when a new row is
	 * inflated.
	 */
	static class MedicineHolder{
		@BindView(R.id.tv_item_name)
		TextView tvItemName;
		@BindView(R.id.tv_item_tip)
		TextView tvItemTip;
		@BindView(R.id.v_medicine_line)
		View vMedicineLine;

		MedicineHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
}
