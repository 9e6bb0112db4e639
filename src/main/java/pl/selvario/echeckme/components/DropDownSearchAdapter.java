/*
 * Filterable string adapter for a drop-down that narrows the shown items to those containing the
 * typed text. It keeps the full list next to the shown subset. The filter computes matches in
 * performFiltering, then publishResults replaces both the adapter contents and currentItems, so
 * getRealPosition can map a shown position back to its index in the full list. A constraint that
 * matches nothing shows the last non-empty result again.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.zenlatix.arabic.ArabicUtilities;
import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;

public class DropDownSearchAdapter extends DropdownViewAdapter {

	/**
	 * allItems holds the caller's list itself; currentItems mirrors what the adapter shows after
	 * each filter pass.
	 */
	private List<String> allItems;
	private List<String> currentItems;
	/**
	 * Last non-empty match list, reused when a later constraint matches nothing.
	 */
	private List<String> lastResults;
	private ContainingFilter filter;

	public DropDownSearchAdapter(Context context, List<String> items, StyleQuestion styleQuestion, Language language, float textSize) {
		// The parent gets its own copy, so clear() and add() on the adapter leave allItems
		// untouched.
		super(context, new ArrayList<String>(items), styleQuestion, language, textSize);
        allItems = items;
		currentItems = new ArrayList<String>(allItems);
	}

	@Override
	public List<String> getAllItems() {
		return allItems;
	}

	@Override
	public int getRealPosition(int pos){
		// Matches by equals, so a duplicated string maps to its first occurrence; -1 if it is
		// absent.
		String item = currentItems.get(pos);
		for(int i=0; i<allItems.size(); i++){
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

				List<String> filtered = new LinkedList<String>();

				for (int i = 0; i < allItems.size(); i++) {
					String item = allItems.get(i);
					// For Arabic with no Arabic font, the reshaped text is tested with
					// containsAnyCharacter; otherwise a case-insensitive substring test is used.
					if(!SystemUtils.hasArabicFont() && language != null && language.isArabic()) {
						if (Utils.containsAnyCharacter(ArabicUtilities.reshapeSentence(item), constraint))
							filtered.add(item);
					}else{
						if (StringUtils.containsIgnoreCase(item,constraint))
							filtered.add(item);
					}

				}
				
				// No matches and no earlier result give zero items.
				if (filtered.isEmpty()) { 
					results.values = lastResults;
					results.count = lastResults == null ? 0 : lastResults.size();
					
				} else {
					lastResults = filtered;
					results.values = filtered;
					results.count = filtered.size();
				}

			} else {
				// An empty constraint or an empty source list shows everything.
				results.values = allItems;
				results.count = allItems.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			clear();
			currentItems.clear();
			List<String> resultItems = (List<String>)results.values;
			if(Utils.isNotEmpty(resultItems)){
				for (int i = 0; i < resultItems.size(); i++) {
					String text = resultItems.get(i);
					add(text);
					currentItems.add(text);
				}
			}

			// A zero count invalidates the list instead of only refreshing it.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}
}
