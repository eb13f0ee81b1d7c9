/*
 * Row view showing a person's name and ID card number, plus a SelectTextView role field handed out
 * to callers. The setters store each value; name and card number are also written to their
 * TextViews at once.
 */
package com.evnora.phone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;

public class FamilySeparationItem extends RelativeLayout{
	private Context context;
	private TextView nameTextView;
	private TextView cardIdTextView;
	private SelectTextView roleTextView;
	private String name;
	private String cardId;
	private String version;
	public FamilySeparationItem(Context context){
		super(context);
		this.context = context;
		// Inflates into this layout while name and cardId are still null, so both texts start
		// empty. Only this constructor binds the child views the setters write to.
		View view = LayoutInflater.from(context).inflate(R.layout.family_separation_item_layout, this, true);
		 nameTextView = (TextView) view.findViewById(R.id.name);
		 cardIdTextView = (TextView)view.findViewById(R.id.idCard);
		 roleTextView = (SelectTextView)view.findViewById(R.id.role);
		 nameTextView.setText(name);
		 cardIdTextView.setText(cardId);
	}
	public FamilySeparationItem(Context context,AttributeSet attrs){
		super(context,attrs);
		this.context = context;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
		 nameTextView.setText(name);
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
		cardIdTextView.setText(cardId);
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		// The version is only stored; no view shows it.
		this.version = version;
	}
	public SelectTextView getRoleTextView() {
		return roleTextView;
	}
}
