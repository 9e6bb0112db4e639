/*
 * Spinner adapter for string options. It draws both the closed spinner and its open list with the
 * prompt_spinner_item row. Each row gets a language-aware font from the question style, an
 * optional pixel text size and an optional highlight colour for chosen positions. The short
 * constructor leaves highlighting off; the long one supplies the highlighted indexes and their
 * colour.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.utils.ViewUtils;

public class DropdownViewAdapter extends ArrayAdapter<String> {

    protected final Language language;
    private final StyleQuestion styleQuestion;
    /**
     * -1 is the "not given" marker checked in getView; any other value is applied in pixels, not
     * sp.
     */
    private float textSize = -1;
    private int selectedColor;
    private List<Integer> selectedIndexes;

    public DropdownViewAdapter(final Context context,
                               final List<String> objects,
                               final StyleQuestion styleQuestion,
                               final Language language,
                               final float textSize) {

        super(context, R.layout.prompt_spinner_item, objects);
        this.language = language;
        this.textSize = textSize;
        this.styleQuestion = styleQuestion;
    }

    public DropdownViewAdapter(final Context context,
                               final List<String> objects,
                               final StyleQuestion styleQuestion,
                               final Language language,
                               final float textSize,
                               final List<Integer> selectedIndexes,
                               final int selectedColor) {

        super(context, R.layout.prompt_spinner_item, objects);
        this.language = language;
        this.textSize = textSize;
        this.styleQuestion = styleQuestion;
        this.selectedIndexes = selectedIndexes;
        this.selectedColor = selectedColor;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Building the row through getDropDownView gives the collapsed spinner the same row as the
        // open list. The cast relies on that layout's root being a TextView.
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);

        String string = getItem(position);
        // With a language, text goes through ViewUtils.setText with left gravity, plus the style's
        // answer font when there is a style. Without a language the raw string is set and no font
        // is applied.
        if (language != null) {
            if (styleQuestion != null) {
                ViewUtils.setText(getContext(), textView, language, styleQuestion.getAnswerFont(), string, Gravity.LEFT, 16);
            } else {
                ViewUtils.setText(getContext(), textView, language, null, string, Gravity.LEFT, 16);
            }
        } else {
            textView.setText(string);
        }
        if (textSize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Highlighting needs a list, a non-zero colour and the position in that list; e.g. indexes
        // [0, 2] tint rows 0 and 2. A colour of 0 counts as no highlight.
        if (selectedIndexes != null && selectedColor != 0 && selectedIndexes.contains(position)) {
            textView.setTextColor(selectedColor);
        }

        return textView;
    }

    public List<String> getAllItems() {
        return null;
    }

    public int getRealPosition(int position) {
        return 0;
    }

    public int getRealIndex(int index) {
        return 0;
    }
}
