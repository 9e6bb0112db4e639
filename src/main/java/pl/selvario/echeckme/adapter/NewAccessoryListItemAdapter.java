/*
 * Shows a growing list of rows, each with a text field for an asset number, a scan button, a clear
 * button and three image buttons for yes, no and N/A answers, and passes each user action to a
 * CtSupportListener. Two parallel lists hold the rows: listString marks each row, and
 * checkableViewsLists holds the row's saved answer or null for an empty row. Both lists are always
 * changed together, so their indexes line up. On bind, each row maps the closed answers onto its
 * three buttons by their first translation name, loads their images from app storage and restores
 * a saved yes or no answer.
 */
package pl.selvario.echeckme.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.CustomEditText;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.checkable_image_view.CheckableImageView;
import pl.selvario.echeckme.components.checkable_image_view.CheckableViewOnCheckedChangeListener;
import pl.selvario.echeckme.components.checkable_image_view.CheckableViewsGroup;
import pl.selvario.echeckme.components.checkable_image_view.ICheckableView;
import pl.selvario.echeckme.components.checkable_image_view.ICheckableViewsGroup;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.Translation;
import pl.selvario.echeckme.model.CheckableViewsList;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class NewAccessoryListItemAdapter extends RecyclerView.Adapter<NewAccessoryListItemAdapter.CtSupportHolder> {

    private final Context context;
    private final CtSupportListener listener;
    private final StyleQuestion styleQuestion;
    /**
     * Passed, together with the style's answer font size, to ViewUtils.setTextSize when a row is
     * bound.
     */
    private final int workingSpaceHeight;
    /**
     * Every row is bound against this same list; each answer needs at least one translation,
     * because only the first translation's name is read.
     */
    private final ArrayList<ClosedAnswer> closedAnswer;

    private boolean isClickedOnce = false;

    private ArrayList<String> listString = new ArrayList<>();

    /**
     * Always the same length as listString; an entry is null for a row added through
     * addItem(String).
     */
    private ArrayList<CheckableViewsList> checkableViewsLists = new ArrayList<>();

    /**
     * Shared by all rows: each bind adds the row's buttons to it, and each answer click turns on
     * its alpha change.
     */
    private ICheckableViewsGroup group;

    /**
     * Forwards to the adapter's onCheckedChanged, so a view that becomes checked gets its alpha
     * change turned on.
     */
    private CheckableViewOnCheckedChangeListener checkableImageViewOnCheckedChangedListener = new CheckableViewOnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Checkable checkable, boolean isChecked) {
            NewAccessoryListItemAdapter.this.onCheckedChanged(checkable, isChecked);
        }
    };

    /**
     * Defaults to true, so the first constructor always shows the scan button.
     */
    private boolean isBtScanVisible = true;

    public NewAccessoryListItemAdapter(Context context, CtSupportListener listener, StyleQuestion styleQuestion, int workingSpaceHeight, ArrayList<ClosedAnswer> closedAnswers, ICheckableViewsGroup group) {
        this.context = context;
        this.listener = listener;
        this.styleQuestion = styleQuestion;
        this.workingSpaceHeight = workingSpaceHeight;
        this.closedAnswer = closedAnswers;
        this.group = group;
    }

    public NewAccessoryListItemAdapter(Context context, CtSupportListener listener, StyleQuestion styleQuestion, int workingSpaceHeight, ArrayList<ClosedAnswer> closedAnswers, ICheckableViewsGroup group, boolean isBtScanVisible) {
        this.context = context;
        this.listener = listener;
        this.styleQuestion = styleQuestion;
        this.workingSpaceHeight = workingSpaceHeight;
        this.closedAnswer = closedAnswers;
        this.group = group;
        this.isBtScanVisible = isBtScanVisible;
    }

    /**
     * The argument is ignored: the row is stored as null in both lists, which makes it an empty
     * row with no saved answer. Example: on an empty adapter this adds index 0 and notifies an
     * insertion at 0.
     */
    public void addItem(String item) {
        listString.add(null);
        checkableViewsLists.add(null);
        notifyItemInserted((listString.size() - 1));
    }

    /**
     * Stores a marker string next to the saved answer, so the row is later bound with that answer
     * and its asset number is restored.
     */
    public void addItem(CheckableViewsList item) {
        listString.add("checkableViewsList");
        checkableViewsLists.add(item);
        notifyItemInserted((listString.size() - 1));
    }

    public void removeAll() {
        listString.clear();
        checkableViewsLists.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts only rows that hold a saved answer. Example: addItem(String), addItem(list),
     * addItem(String) gives getItemCount 3, but this returns 1.
     */
    public int getCheckableViewsListSize() {
        int counter = 0;
        for (CheckableViewsList checkableViewsList : checkableViewsLists) {
            if (checkableViewsList != null) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Removes index 0 from both lists; on an empty adapter ArrayList.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeFirstItem() {
        listString.remove(0);
        checkableViewsLists.remove(0);
        notifyDataSetChanged();
    }

    @Override
    public CtSupportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_accessory_item, parent, false);
        return new CtSupportHolder(v);
    }

    @Override
    public void onBindViewHolder(CtSupportHolder holder, int position) {
        // Empty rows are bound with null; the size check keeps get(position) from running on an
        // empty list.
        if (checkableViewsLists != null && checkableViewsLists.size() > 0 && checkableViewsLists.get(position) != null) {
            holder.bind(listString.get(position), closedAnswer, checkableViewsLists.get(position));
        } else {
            holder.bind(listString.get(position), closedAnswer, null);
        }

    }

    @Override
    public int getItemCount() {
        // listString decides the row count, and checkableViewsLists always has the same size.
        return (listString != null && listString.size() > 0) ? listString.size() : 0;
    }

    public class CtSupportHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clBase)
        ConstraintLayout clBase;

        @BindView(R.id.etAnswerOpen)
        CustomEditText etAnswerOpen;

        @BindView(R.id.btClear)
        ImageButton btClear;


        @BindView(R.id.btScan)
        ImageButton btScan;

        @BindView(R.id.radioYes)
        CheckableImageView radioButtonYes;

        @BindView(R.id.radioNo)
        CheckableImageView radioButtonNo;

        @BindView(R.id.radioNa)
        CheckableImageView radioButtonNa;

        private TextWatcher textWatcher;


        /**
         * ButterKnife fills the annotated view fields from the inflated layout, and it fails here
         * if a required id is missing.
         */
        private CtSupportHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final String listItem, ArrayList<ClosedAnswer> closedAnswer, CheckableViewsList checkableViewsList) {


            // INVISIBLE rather than GONE keeps the button's space, so the row's layout stays the
            // same either way.
            if (isBtScanVisible) {
                btScan.setVisibility(View.VISIBLE);
            } else {
                btScan.setVisibility(View.INVISIBLE);
            }


            // Answers named neither "yes" nor "no" go to the N/A button
            for (ClosedAnswer closedAnswer1 : closedAnswer) {
                // Only the first translation name is compared, in lower case. If several answers
                // are neither yes nor no, each one overwrites the N/A button's image and tag, so
                // the last one wins. The tag holds the answer id that a click later sends to the
                // listener.
                if (closedAnswer1.getTranslations().get(0).getName().toLowerCase().equals("yes")) {
                    getCheckableImageView(radioButtonYes, closedAnswer1.getBackgroundFileName());
                    group.addCheckableView(radioButtonYes);
                    radioButtonYes.setTag(closedAnswer1.getId());
                } else if (closedAnswer1.getTranslations().get(0).getName().toLowerCase().equals("no")) {
                    getCheckableImageView(radioButtonNo, closedAnswer1.getBackgroundFileName());
                    group.addCheckableView(radioButtonNo);
                    radioButtonNo.setTag(closedAnswer1.getId());
                } else {
                    getCheckableImageView(radioButtonNa, closedAnswer1.getBackgroundFileName());
                    group.addCheckableView(radioButtonNa);
                    radioButtonNa.setTag(closedAnswer1.getId());
                }


            }


            // A new group for each bind; the click handlers add this row's three buttons to it and
            // pass its views to the listener.
            ICheckableViewsGroup group2 = new CheckableViewsGroup();

            // Each button click checks only itself, then reports the row's views and the clicked
            // button's tag; a button whose tag the loop above never set would make
            // getTag().toString() throw.
            radioButtonYes.setOnClickListener(view -> {

                radioButtonYes.setChecked(true);
                radioButtonNo.setChecked(false);
                radioButtonNa.setChecked(false);

                NewAccessoryListItemAdapter.this.group.setChangeAlpha(true);

                group2.addCheckableView(radioButtonYes);
                group2.addCheckableView(radioButtonNo);
                group2.addCheckableView(radioButtonNa);
                group2.setChangeAlpha(true);

                listener.changeCheckedView(group2.getCheckableViews(), etAnswerOpen, radioButtonYes.getTag().toString());
            });

            radioButtonNo.setOnClickListener(view -> {

                radioButtonYes.setChecked(false);
                radioButtonNo.setChecked(true);
                radioButtonNa.setChecked(false);

                NewAccessoryListItemAdapter.this.group.setChangeAlpha(true);

                group2.addCheckableView(radioButtonYes);
                group2.addCheckableView(radioButtonNo);
                group2.addCheckableView(radioButtonNa);
                group2.setChangeAlpha(true);

                listener.changeCheckedView(group2.getCheckableViews(), etAnswerOpen, radioButtonNo.getTag().toString());
            });

            radioButtonNa.setOnClickListener(view -> {

                radioButtonYes.setChecked(false);
                radioButtonNo.setChecked(false);
                radioButtonNa.setChecked(true);

                NewAccessoryListItemAdapter.this.group.setChangeAlpha(true);

                group2.addCheckableView(radioButtonYes);
                group2.addCheckableView(radioButtonNo);
                group2.addCheckableView(radioButtonNa);
                group2.setChangeAlpha(true);

                listener.changeCheckedView(group2.getCheckableViews(), etAnswerOpen, radioButtonNa.getTag().toString());
            });


            // Passes the holder's current adapter position, so the listener can tell which row
            // asked for a scan.
            btScan.setOnClickListener(view -> listener.onScanClick(etAnswerOpen, getAdapterPosition()));


            // Fires only when the field loses focus while it is focusable and clickable. The first
            // time, the tag is null, so onCtSupportClick runs and the current text is stored as
            // the tag; later calls skip that step and send the stored text, not the current one.
            // Example: leaving the field with A1 tags it A1; editing it to A12 and leaving again
            // still passes A1.
            etAnswerOpen.setOnFocusChangeListener((view1, b) -> {
                if (!view1.isFocused() && etAnswerOpen.isFocusable() && etAnswerOpen.isClickable()) {
                    if (etAnswerOpen.getTag() == null) {
                        listener.onCtSupportClick(etAnswerOpen, btScan);
                        etAnswerOpen.setTag(etAnswerOpen.getText().toString());

                    }
                    listener.changeOldCheckedView(group2.getCheckableViews(), etAnswerOpen.getTag().toString(), etAnswerOpen);
                }
            });

            etAnswerOpen.setOnEditorActionListener((textView, i, keyEvent) -> {
                // By Java precedence this reads (Enter key event) || (Done action), so Done
                // triggers even when keyEvent is null. Returning true consumes the action; any
                // other action returns false and gets its default handling.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || i == EditorInfo.IME_ACTION_DONE) {
                    if (etAnswerOpen.getTag() == null) {
                        listener.onCtSupportClick(etAnswerOpen, btScan);
                        etAnswerOpen.setTag(etAnswerOpen.getText().toString());
                    }
                    listener.changeOldCheckedView(group2.getCheckableViews(), etAnswerOpen.getTag().toString(), etAnswerOpen);
                    return true;
                }
                return false;
            });

            // The old watcher is removed before the reset, so setText("") on a recycled holder
            // does not fire the previous row's callbacks; the tag is cleared so an earlier row's
            // stored text is not reused.
            if (textWatcher != null) {
                etAnswerOpen.removeTextChangedListener(textWatcher);
            }
            etAnswerOpen.setTag(null);
            etAnswerOpen.setText("");
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters just inserted, so typing one key at a time
                    // (count 1) never triggers this, while a paste or a programmatic insert of
                    // four or more characters does. Rows bound with a saved answer skip it
                    // entirely.
                    if (count > 3 && checkableViewsList == null) {
                        if (etAnswerOpen.getTag() == null) {
                            listener.onCtSupportClick(etAnswerOpen, btScan);
                            etAnswerOpen.setTag(etAnswerOpen.getText().toString());
                        }
                        listener.changeOldCheckedView(group2.getCheckableViews(), etAnswerOpen.getTag().toString(), etAnswerOpen);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            etAnswerOpen.addTextChangedListener(textWatcher);


            // Without a style, the field keeps the text size from its layout.
            if (styleQuestion != null) ViewUtils.setTextSize(
                    etAnswerOpen,
                    styleQuestion.getAnswerFontSizeP(),
                    workingSpaceHeight
            );

            // The saved row is restored after the watcher is attached; the watcher ignores this
            // setText because checkableViewsList is not null.
            if (checkableViewsList != null && checkableViewsList.getAssetNumber() != null) {

                etAnswerOpen.setText(checkableViewsList.getAssetNumber());

                // The saved answer id must match an answer in the list, or getClosedAnswerById
                // returns null and this line throws. Only yes and no are restored here: any other
                // name checks no button, though the asset number is still shown.
                switch (getClosedAnswerById(checkableViewsList.getAnswerID(), closedAnswer).getTranslations().get(0).getName().toLowerCase()) {
                    case "yes":
                        radioButtonYes.setChecked(true);
                        radioButtonNo.setChecked(false);
                        radioButtonNa.setChecked(false);

                        NewAccessoryListItemAdapter.this.group.setChangeAlpha(true);

                        group2.addCheckableView(radioButtonYes);
                        group2.addCheckableView(radioButtonNo);
                        group2.addCheckableView(radioButtonNa);
                        group2.setChangeAlpha(true);

                        listener.changeCheckedView(group2.getCheckableViews(), etAnswerOpen, radioButtonYes.getTag().toString());

                        break;
                    case "no":
                        radioButtonYes.setChecked(false);
                        radioButtonNo.setChecked(true);
                        radioButtonNa.setChecked(false);

                        NewAccessoryListItemAdapter.this.group.setChangeAlpha(true);

                        group2.addCheckableView(radioButtonYes);
                        group2.addCheckableView(radioButtonNo);
                        group2.addCheckableView(radioButtonNa);
                        group2.setChangeAlpha(true);

                        listener.changeCheckedView(group2.getCheckableViews(), etAnswerOpen, radioButtonNo.getTag().toString());
                        break;
                }

            }

        }


        /**
         * Linear search by id. Integer.valueOf throws NumberFormatException when id is not
         * numeric. Returns null when the list fails Utils.isNotEmpty or when no id matches.
         */
        public ClosedAnswer getClosedAnswerById(String id, ArrayList<ClosedAnswer> closedAnswer) {

            if (Utils.isNotEmpty(closedAnswer)) {

                int closedAnswerSize = closedAnswer.size();

                for (int i = 0; i < closedAnswerSize; i++) {

                    ClosedAnswer closedAnswer1 = closedAnswer.get(i);
                    if (closedAnswer1.getId() == Integer.valueOf(id)) {
                        return closedAnswer1;
                    }

                }

            }

            return null;
        }


        /**
         * Looks the file up by name in the app's files directory; when the file is missing, the
         * view keeps its current image.
         */
        private void getCheckableImageView(CheckableImageView view, String fileName) {

            File imgFile = new File(context.getFilesDir() + "/" + fileName);

            if (imgFile.exists()) {
                // GIFs are decoded with GifDrawable so they animate; if that runs out of memory,
                // the file is shown through AQuery instead, while an IOException is only logged.
                if (StringUtils.isGif(fileName)) {
                    try {
                        GifDrawable gifFromFile = new GifDrawable(imgFile);

                        view.setImageDrawable(gifFromFile);

                    } catch (IOException exception) {
                        Log.e("NewAccessoryListItemAdapter", exception.getMessage());
                    } catch (OutOfMemoryError exception2) {
                        Log.e("NewAccessoryListItemAdapter", exception2.getMessage());
                        AQuery aq = new AQuery(view);
                        aq.image(imgFile, true, 0, null);
                    }

                } else {
                    AQuery aq = new AQuery(view);
                    aq.image(imgFile, true, 0, null);
                }


            }
        }


    }


    /**
     * Only turns the alpha change on; unchecking does nothing. The cast requires the view to
     * implement ICheckableView.
     */
    public void onCheckedChanged(Checkable checkableView, boolean isChecked) {
        if (isChecked) {
            ((ICheckableView) checkableView).setChangeAlpha(true);
        }
    }

    /**
     * Callbacks raised by a row. For the text field, onCtSupportClick runs at most once per bind
     * and comes before the first changeOldCheckedView, because the tag set after it stays non-null
     * until the next bind.
     */
    public interface CtSupportListener {

        void onScanClick(CustomEditText etAnswerOpen, int position);

        void onCtSupportClick(CustomEditText etAnswerOpen, ImageButton btHelpSearch);

        void changeCheckedView(List<ICheckableView> icheckableViews, CustomEditText etAnswerOpen, String answerId);

        void changeOldCheckedView(List<ICheckableView> icheckableViews, String answerId, CustomEditText etAnswerOpen);

    }

}
