/*
 * Holds address search results for a list, converting three result types of the Tencent location
 * search SDK into SearchResultBean items. Each result type is copied the same way, taking address,
 * id, coordinates and title from every entry; a null object or any other type gives an empty list.
 * setResults replaces the shown data and addResults appends to it, and both go through
 * toSearchResults.
 */
package com.dorvizo.donco.main.ui.my.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.SearchResultBean;
import com.dorvizo.donco.utils.Logger;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAddressAdapter extends BaseQuickAdapter<SearchResultBean, BaseViewHolder> {

	public SuggestionAddressAdapter() {
		super(R.layout.item_list_suggest_address, null);
	}

	/**
	 * 建好即装入一次搜索结果（ChangeLocationActivity）
	 */
	public SuggestionAddressAdapter(Context context, BaseObject obj) {
		this();
		setResults(obj);
	}

	/**
	 * 点中一条结果时带上该条（ChangeLocationActivity）
	 */
	public void setOnItemClickListener(OnResultClickListener listener) {
		// Wraps the base item click listener so the caller receives the position together with the
		// item at that position.
		super.setOnItemClickListener((adapter, view, position) -> listener.onResultClick(position, getItem(position)));
	}

	public interface OnResultClickListener {
		void onResultClick(int position, SearchResultBean item);
	}

	/**
	 * Builds a new list on every call and never returns null; empty or null data in a recognised
	 * result still gives an empty list.
	 */
	private List<SearchResultBean> toSearchResults(BaseObject obj) {
		List<SearchResultBean> list = new ArrayList<>();
		if (obj != null) {
			if (obj instanceof SearchResultObject) {
				SearchResultObject baseObject = (SearchResultObject) obj;
				if (baseObject.data != null && !baseObject.data.isEmpty()) {
					for (SearchResultObject.SearchResultData item : baseObject.data) {
						SearchResultBean bean = new SearchResultBean();
						bean.setAddress(item.address);
						bean.setId(item.id);
						bean.setLatLng(item.latLng);
						bean.setTitle(item.title);
						list.add(bean);
					}
				}
			} else if (obj instanceof SuggestionResultObject) {
				SuggestionResultObject baseObject = (SuggestionResultObject) obj;
				if (baseObject.data != null && !baseObject.data.isEmpty()) {
					for (SuggestionResultObject.SuggestionData item : baseObject.data) {
						SearchResultBean bean = new SearchResultBean();
						bean.setAddress(item.address);
						bean.setId(item.id);
						bean.setLatLng(item.latLng);
						bean.setTitle(item.title);
						list.add(bean);
					}
				}
			} else if (obj instanceof Geo2AddressResultObject) {
				Geo2AddressResultObject baseObject = (Geo2AddressResultObject) obj;
				// Geo-to-address results carry their entries as points of interest inside result,
				// not in a data field like the other two types.
				List<Poi> poiList = baseObject.result.pois;
				if (poiList != null && !poiList.isEmpty()) {
					for (Poi item : poiList) {
						SearchResultBean bean = new SearchResultBean();
						bean.setAddress(item.address);
						bean.setId(item.id);
						bean.setLatLng(item.latLng);
						bean.setTitle(item.title);
						list.add(bean);
					}
				}
			}
		}
		// The whole converted list is logged as JSON at debug level.
		Logger.debug(TAG, "list:" + new Gson().toJson(list));
		return list;
	}

	public void addResults(BaseObject obj) {
		// Appends after the current rows without touching them, unlike setResults, which replaces
		// the whole list.
		super.addData(toSearchResults(obj));
	}

	public void setResults(BaseObject obj) {
		super.setNewData(toSearchResults(obj));
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, SearchResultBean item) {
		// Each row shows only the title and the address; the id and coordinates stay on the item
		// for click handlers.
		helper.setText(R.id.tv_title, item.getTitle())
				.setText(R.id.tv_content, item.getAddress());
	}
}
