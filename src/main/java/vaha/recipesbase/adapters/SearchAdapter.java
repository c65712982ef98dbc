/*
 * Shows each search suggestion row as a title and an icon, turning the current cursor row into a
 * RecipeLink through LinkMetaData. changeCursor swaps the cursor in without closing the old one,
 * so closing stays with the loader that produced it. getLink lets the activity turn a clicked
 * position back into a link.
 */
package vaha.recipesbase.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import vaha.recipesbase.R;
import vaha.recipesbase.db.LinkMetaData;
import vaha.recipesbase.models.RecipeLink;

public class SearchAdapter extends CursorAdapter {
	LayoutInflater mInflater;
	
	public SearchAdapter(Context context,
                         Cursor c) {
		super(context, c);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void changeCursor(Cursor cursor) {
		super.swapCursor(cursor);
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		RecipeLink link = LinkMetaData.getLinkFromFilteredCursor(cursor);
		
		((TextView)view.findViewById(R.id.item_searchview_text)).setText(link.getTitle());
		// A link without an icon clears the image that a recycled row still shows.
		ImageView imageView = view.findViewById(R.id.item_searchview_image);
		imageView.setImageBitmap(link.getIcon());
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Only the inner item_searchview_root view is returned, so bindView has to find the text
		// and image inside that view.
		View view = mInflater.inflate(R.layout.item_searchview, null);
		View viewLinear = view.findViewById(R.id.item_searchview_root);
		bindView(viewLinear, context, cursor);
		return viewLinear;
	}

	public RecipeLink getLink(int position) {
		// getItem moves the cursor to the position before the row is read.
		return LinkMetaData.getLinkFromFilteredCursor((Cursor) getItem(position));
	}

}
