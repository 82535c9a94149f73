/*
 * Backs a photo-picker grid whose cells are the current photos followed by one extra "add" cell.
 * Callers change the list through setPhotos or refresh. Both post a message to an internal
 * Handler, so notifyDataSetChanged runs later on the thread whose Looper the adapter was built on.
 * getView loads each photo from its network or local path and hides the add cell once the photo
 * count reaches maxCount.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * 图片选择wiget适配器
 */
public class PhotoGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<ImageItem> photos;

	//最多选择相片数
	private int maxCount = 5;

	/**
	 * Read only when a cell is first inflated, so changing it after views exist affects only newly
	 * inflated cells.
	 */
	private int columns = 4;

	public PhotoGridAdapter(Context context, List<ImageItem> photos, int maxCount) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.photos = photos;
		this.maxCount = maxCount;
	}

	public void refresh() {
		notifyPhotosChanged();
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setPhotos(List<ImageItem> photos) {
		this.photos = photos;
		notifyPhotosChanged();
	}

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the adapter,
	 * and that thread must have a Looper; only messages with what == 1 trigger a refresh.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				notifyDataSetChanged();
			}
			super.handleMessage(msg);
		}
	};

	public void notifyPhotosChanged() {
		LogUtils.info("testp", "begin loading!" + photos.size());
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	@Override
	public int getCount() {
		// The extra cell is the add slot, e.g. 3 photos give 4 cells.
		return photos.size() + 1;
	}

	@Override
	public Object getItem(int arg0) {
		// The add slot at the end holds no photo.
		return arg0 < photos.size() ? photos.get(arg0) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_register_photo, parent, false);
			holder = new PhotoViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
			// The square side is (first value of StringUtils2.getScreenSize() − 150) / columns in
			// integer division, e.g. 1080 and 4 columns give 232.
			int childSize = (StringUtils2.getScreenSize()[0] - 150) / columns;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(childSize, childSize);
			holder.imageView.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}

		if (position == getCount() - 1) {
			// With maxCount 5 and 5 photos the count is 6, so the add slot becomes INVISIBLE and
			// keeps its grid space.
			if (getCount() == maxCount + 1) {
				holder.imageView.setVisibility(View.INVISIBLE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				// An empty path marks this holder as the add slot rather than a photo.
				holder.imagePath = "";
				ImageLoader.loadResourceIdCrossFade(R.drawable.register_add_photo, holder.imageView);
			}
		} else {
			// Network photos use their network path, and all others use their local image path.
			holder.imagePath = photos.get(position).isNetworkPic() ? photos.get(position).getNetworkPath() : 
				photos.get(position).getImagePath();
			ImageLoader.loadImageDefault(holder.imagePath, holder.imageView, R.drawable.qualication_default);
		}
		return convertView;
	}

	/**
	 * imagePath holds the path last bound to the cell, or is empty for the add slot.
	 */
	public class PhotoViewHolder {
		public ImageView imageView;
		public String imagePath = "";
	}
}
