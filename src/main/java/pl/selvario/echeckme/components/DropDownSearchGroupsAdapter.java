/*
 * Drop-down adapter whose rows mix group headers with answers, filtered by typed text. groupsMap
 * gives each row's kind: 0 for an answer and a nonzero value for a header, which is also used as a
 * 1-based index into the question's answer groups. Filtering keeps each matching row, and after a
 * matching header it keeps every following row up to the next header. getView draws headers with
 * the group font, gravity and color, and isEnabled makes them unselectable. getRealIndex and
 * getIndexByName count answer rows only.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zenlatix.arabic.ArabicUtilities;
import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.DropDownSearchGroupItem;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class DropDownSearchGroupsAdapter extends ArrayAdapter<DropDownSearchGroupItem> {

	@SuppressWarnings("unused")
	private static final String TAG = DropDownSearchGroupsAdapter.class.getSimpleName();

	private final StyleQuestion styleQuestion;
	private final SurveyQuestion surveyQuestion;
	private final Language language;
	/**
	 * Separate copies of the input, so clearing the adapter during filtering does not empty them;
	 * currentItems mirrors the rows on screen.
	 */
	private List<DropDownSearchGroupItem> allItems, currentItems;
	private ContainingFilter filter;
	private final float textSize;

	/**
	 * Position to row kind; SparseIntArray returns 0 for a missing key, so unmapped positions
	 * count as answers.
	 */
	private final SparseIntArray groupsMap;

	public DropDownSearchGroupsAdapter(Context context, List<DropDownSearchGroupItem> items, SurveyQuestion surveyQuestion,
			StyleQuestion styleQuestion, Language language, float textSize) {
		super(context, R.layout.prompt_spinner_item, items);
		allItems = new ArrayList<DropDownSearchGroupItem>();
		currentItems = new ArrayList<DropDownSearchGroupItem>();
		this.styleQuestion = styleQuestion;
		this.surveyQuestion = surveyQuestion;
		this.language = language;
        this.allItems.addAll(items);
		this.currentItems.addAll(items);
		this.textSize = textSize;
		groupsMap = surveyQuestion.getGroupsMap();
	}

	public int getRealPosition(int pos) {
		DropDownSearchGroupItem item = currentItems.get(pos);
		for (int i = 0; i < allItems.size(); i++) {
			if(allItems.get(i).equals(item))
				return i;
		}
		return -1;
	}

	@Override
	public Filter getFilter() {
		if(filter == null)
			filter = new ContainingFilter();
		return filter;
	}

	private class ContainingFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			if (!TextUtils.isEmpty(constraint) && Utils.isNotEmpty(allItems)) {

				List<DropDownSearchGroupItem> filtered = new ArrayList<DropDownSearchGroupItem>();
				// set when a group header matched, so all its answers are kept
				boolean groupMatched = false;
				for (int i = 0; i < allItems.size(); i++) {
					// A new header clears the flag, so the next group's answers are kept only on
					// their own match.
					if (groupsMap.get(i) != 0) {
						groupMatched = false;
					}
					DropDownSearchGroupItem item = allItems.get(i);
					if(!SystemUtils.hasArabicFont() && language != null && language.isArabic()) {
						String itemValue = ArabicUtilities.reshapeSentence(item.getValue());
						if (Utils.containsAnyCharacter(itemValue, constraint) || groupMatched) {
							filtered.add(item);
							// A header matched, so the answers after it are kept. Example: rows
							// Fruit(header), Apple, Pear, Veg(header), Carrot with text "fru" keep
							// Fruit, Apple and Pear; Veg resets the flag and Carrot is dropped.
							if (groupsMap.get(i) != 0) {
								groupMatched = true;
							}
						}
					} else {
						if (StringUtils.containsIgnoreCase(item.getValue(), constraint) || groupMatched) {
							filtered.add(item);
							if (groupsMap.get(i) != 0) {
								groupMatched = true;
							}
						}
					}
				}

				// An empty match stays empty here and leads to invalidation in publishResults.
				results.values = filtered;
				results.count = filtered.size();
			} else {
				results.values = allItems;
				results.count = allItems.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			clear();
			currentItems.clear();
			@SuppressWarnings("unchecked")
			List<DropDownSearchGroupItem> resultItems = (List<DropDownSearchGroupItem>)results.values;
			if(Utils.isNotEmpty(resultItems)) {
				for (int i = 0; i < resultItems.size(); i++) {
					DropDownSearchGroupItem text = resultItems.get(i);
					add(text);
					currentItems.add(text);
				}
			}

			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

	@Override
	public int getItemViewType(int position) {
		// Looks up groupsMap by the given position, which is indexed like allItems.
		return groupsMap.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the item's own real index, not its shown position.
		return getItem(position).getRealIndex();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Uses the drop-down row layout for the closed spinner too, so both look the same.
		TextView itemview = (TextView) super.getDropDownView(position, convertView, parent);

		String item = getItem(position).getValue();
		int viewType = getItem(position).getType();
		// Type 0 is an answer row, drawn in black with the answer font.
		if(viewType == 0){
			if (language != null) {
				if(styleQuestion != null)
					ViewUtils.setText(getContext(), itemview, language, styleQuestion.getAnswerFont(), item, Gravity.LEFT, Gravity.CENTER_VERTICAL);
				else
					ViewUtils.setText(getContext(), itemview, language, null, item, Gravity.LEFT, Gravity.CENTER_VERTICAL);
			}else{
				itemview.setText(item);
			}
			itemview.setTextColor(Color.BLACK);
		} else {
			if (language != null) {
				String font = null;
				int gravity = Gravity.LEFT;
				if (styleQuestion != null) {
					font = styleQuestion.getAnswerGroupFont();
					gravity = styleQuestion.getAnswerGroupTextGravity();
					// Header types start at 1, hence the -1 to reach the group's color.
					itemview.setTextColor(Color.parseColor(surveyQuestion.getAnswerGroups().get(viewType - 1).getProperColor()));
				}
				ViewUtils.setText(getContext(), itemview, language, font, item, gravity, Gravity.CENTER_VERTICAL);
			} else {
				itemview.setText(item);
			}
		}

		// -1 keeps the layout's own text size.
		if (textSize != -1) {
			itemview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}

		return itemview;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows cannot be selected.
		if(getItem(position).getType() != 0){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Counts answer rows before itemIndex. Example: types 1,0,0,2,0 with itemIndex 4 gives 2, the
	 * zero-based answer index of the last row.
	 */
	public int getRealIndex(int itemIndex){
		int index = 0;
		for(int i=0; i<itemIndex; i++){
			int viewType = getItemViewType(i); 
			if(viewType == 0)	index++;	
		}
		return index;
	}
	
	/**
	 * Returns the zero-based answer-only index of the first case-insensitive name match among
	 * answers, or -1.
	 */
	public int getIndexByName(String name){
		int count = allItems.size();
		int index = 0;
		for(int i=0; i<count; i++){
			int viewType = getItemViewType(i);
			if(viewType == 0){
				String item = allItems.get(i).getValue();
				if(StringUtils.equalsIgnoreCase(item, name))	return index;	
			}	
			// Incremented after the check, so the first answer has index 0.
			if(viewType == 0)	index++;
		}
		return -1;
	}
}
