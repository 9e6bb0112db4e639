/*
 * A compound view that shows the chosen entry in a text label and uses a hidden
 * AutoCompleteTextView only to show the popup list. Clicks on the view itself, on the label or on
 * the arrow all open the popup, but only once a list has been given through setItems. Picking an
 * entry, by hand or through setSelection, writes it into the label and then passes the event on to
 * the outside listener, if one is set.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.utils.ViewUtils;

public class SimpleDropdownList extends LinearLayout implements AdapterView.OnItemClickListener {

	private View arrow;
	private TextView textView;
	private AutoCompleteTextView autoCompleteTextView;
	private List<String> items;
	private AdapterView.OnItemClickListener listener;	
	
	public SimpleDropdownList(Context context) {
		super(context);
		init(context);
	}
	
	public SimpleDropdownList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public void setItems(List<String> items) {
		this.items = items;
		if(autoCompleteTextView != null ) {
			autoCompleteTextView.setAdapter(new DropdownViewAdapter(getContext(), this.items, null, null, -1));
		}
	}
	
	private void init(Context context) {
		// Because this view is passed as the root and the layout is attached to it, the call
		// returns this view, and the casts below walk its children.
		LinearLayout root = (LinearLayout) inflate(context, R.layout.single_answer_dropdown_view, this);
		
		// Children are found by position, not by id, so the layout must keep its nesting: the
		// first child holds a RelativeLayout with the label at index 0 and the
		// AutoCompleteTextView at index 1, and the arrow is the second child. Reordering the XML
		// would bind the wrong views or throw ClassCastException.
		LinearLayout mainLayout = (LinearLayout) root.getChildAt(0);
		RelativeLayout topLayout = (RelativeLayout) mainLayout.getChildAt(0);
		textView = (TextView) topLayout.getChildAt(0);
		autoCompleteTextView = (AutoCompleteTextView) topLayout.getChildAt(1);
		arrow = mainLayout.getChildAt(1);
		
		//set onclickListeners
		setOnClickListener(onClickListener);
		textView.setOnClickListener(onClickListener);
		arrow.setOnClickListener(onClickListener);		
		autoCompleteTextView.setOnItemClickListener(this);		
	}
	
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showDropDown();
		}
	};
	
	private void showDropDown() {
		if(items != null) {
			if(autoCompleteTextView != null) {
				// A new adapter is built from the current items on every open, so the popup always
				// lists what the items are now.
				autoCompleteTextView.setAdapter(new DropdownViewAdapter(getContext(), items, null, null, -1));	
				autoCompleteTextView.showDropDown();
			}
		}
	}
	
	public void setSelection(int selection) {
		if(autoCompleteTextView != null) {
			autoCompleteTextView.setListSelection(selection);
			// Routes through onItemClick with a null parent, a null view and id 0, so the label
			// and the outside listener react as they would to a user pick. Listeners must cope
			// with those nulls.
			onItemClick(null, null, selection, 0);
		}
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		ViewUtils.setEnabled(arrow, enabled);
		ViewUtils.setEnabled(textView, enabled);
		ViewUtils.setEnabled(autoCompleteTextView, enabled);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(textView != null) {
			// Needs items to be set and position to be within range, or get throws.
			textView.setText(items.get(position));
		}
		if(listener != null) {
			listener.onItemClick(parent, view, position, id);
		}
	}
}
