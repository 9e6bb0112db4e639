/*
 * Builds a receipt view from a bill response: header fields (status, order, waiter, guests, table,
 * location, date), one table row per product, a divider, then subtotal, discount, non-zero tax and
 * total rows. The constructor inflates the layout, binds the views and fills them at once if a
 * bill was given; checkIsLoaded fills them later when a response arrives. An optional
 * StyleQuestion sets the left margin, text sizes scaled against the working space height, and
 * colours; without it the layout defaults stay. Product rows and total rows reuse the same row
 * layout.
 */
package pl.selvario.echeckme.components.views.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.network.isee_client.response.BillDetailsTax;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.Product;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class eBillView extends LinearLayout {

    /**
     * May be null, in which case every margin, size and colour step is skipped.
     */
    private final StyleQuestion styleQuestion;
    /**
     * A value of -1 means the width is unknown and the percentage margin is not applied.
     */
    private final int workingSpaceWidth;
    private final int workingSpaceHeight;

    private View divider1;
    private TextView tvStatus;
    private TextView tvOrder;
    private TextView tvWaiter;

    private TextView tvDate;
    private TableLayout tlProducts;

    private TextView tvGuests;
    private TextView tvGuestsLabel;
    private TextView tvLocation;
    private TextView tvLocationLabel;
    private TextView tvTable;
    private TextView tvTableLabel;
    private TextView tvOrderLabel;
    private TextView tvWaiterLabel;

    /**
     * Stays null until the constructor or checkIsLoaded supplies a response.
     */
    private GetBillDetailsResponse bill = null;


    public eBillView(Context context, GetBillDetailsResponse bill, StyleQuestion styleQuestion, int workingSpaceWidth, int workingSpaceHeight) {
        super(context);

        this.styleQuestion = styleQuestion;
        this.workingSpaceWidth = workingSpaceWidth;
        this.workingSpaceHeight = workingSpaceHeight;
        this.bill = bill;
        // Must run after the fields above are set, because filling the data reads the style and
        // working space sizes.
        init();
    }

    private void init() {

        // Attaches ebill_view to this layout, so the lookups below only work after it.
        inflate(getContext(), R.layout.ebill_view, this);

        tvStatus = findViewById(R.id.tvStatus);
        tvOrder = findViewById(R.id.tvOrder);
        tvOrderLabel = findViewById(R.id.tvOrderLabel);
        tvWaiter = findViewById(R.id.tvWaiter);
        tvWaiterLabel = findViewById(R.id.tvWaiterLabel);
        tvGuests = findViewById(R.id.tvGuests);
        tvGuestsLabel = findViewById(R.id.tvGuestsLabel);
        tvLocation = findViewById(R.id.tvLocation);
        tvLocationLabel = findViewById(R.id.tvLocationLabel);
        tvTable = findViewById(R.id.tvTable);
        tvTableLabel = findViewById(R.id.tvTableLabel);

        tvDate = findViewById(R.id.tvDate);

        tlProducts = findViewById(R.id.tlProducts);

        divider1 = findViewById(R.id.divider1);

        // With no bill the views keep their layout defaults until checkIsLoaded is called.
        if (bill != null) {
            filLData(bill);
        }

    }

    @SuppressLint("DefaultLocale")
    private void filLData(GetBillDetailsResponse bill) {

        // Status values other than 0 and 1 leave the status text as it was.
        if (bill.getCheckStatus() == 0) {
            tvStatus.setText(R.string.bill_order);
        } else if (bill.getCheckStatus() == 1) {
            tvStatus.setText(R.string.bill_receipt);
        }

        tvOrder.setText(bill.getOrder());
        tvWaiter.setText(bill.getWaiter());

        // The int is turned into a string first, since setText(int) would treat it as a string
        // resource id.
        tvGuests.setText(Integer.toString(bill.getGuests()));
        tvTable.setText(bill.getTable());

        // The location comes from shared preferences, not from the bill.
        tvLocation.setText(SharedPrefsUtils.readCurrentLocationName(getContext()));

        if (bill.getDate() != null) {
            // hh with a gives a 12-hour clock, so 14:05 shows as 02:05 PM, with the marker in the
            // default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            tvDate.setText(sdf.format(bill.getDate()));
        }

        if (styleQuestion != null) {

            Float answerMarginLeft = styleQuestion.getAnswerMarginLeft();

            // The margin is a percentage of the width: width 1000 with margin 5 gives 50 px. This
            // replaces this view's own layout params.
            if (answerMarginLeft != null && workingSpaceWidth != -1) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.leftMargin = (int) (workingSpaceWidth * answerMarginLeft / 100);
                setLayoutParams(params);
            }

            // Every header text, labels and date included, gets the question font size, but only
            // the status, order and waiter values and the first divider get the question colour.
            ViewUtils.setTextSize(tvStatus, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);

            ViewUtils.setTextSize(tvOrder, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);
            ViewUtils.setTextSize(tvOrderLabel, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);

            ViewUtils.setTextSize(tvTable, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);
            ViewUtils.setTextSize(tvTableLabel, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);

            ViewUtils.setTextSize(tvLocation, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);
            ViewUtils.setTextSize(tvLocationLabel, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);

            ViewUtils.setTextSize(tvWaiter, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);
            ViewUtils.setTextSize(tvWaiterLabel, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);

            ViewUtils.setTextSize(tvGuests, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);
            ViewUtils.setTextSize(tvGuestsLabel, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);

            ViewUtils.setTextSize(tvDate, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);


            int color = Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getQuestionFontColor()));
            tvStatus.setTextColor(color);
            tvOrder.setTextColor(color);
            tvWaiter.setTextColor(color);
            divider1.setBackgroundColor(color);
        }

        // Clearing first keeps rows from piling up when the data is filled again through
        // checkIsLoaded.
        tlProducts.removeAllViews();

        for (Product p : bill.getProducts()) {

            // Inflating with a null root returns the row itself, which is then added to the table
            // below.
            View v = inflate(getContext(), R.layout.ebill_product_view, null);

            TextView tvName = v.findViewById(R.id.tvName);
            TextView tvQty = v.findViewById(R.id.tvQty);
            TextView tvPrice = v.findViewById(R.id.tvPrice);

            tvName.setText(p.getName());
            tvQty.setText(Integer.toString(p.getQty()));
            // Formats with the default locale, so 12.5 shows as 12.50 or 12,50 depending on the
            // device.
            tvPrice.setText(String.format("%.2f", p.getPrice()));

            if (styleQuestion != null) {

                ViewUtils.setTextSize(tvName, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
                ViewUtils.setTextSize(tvQty, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
                ViewUtils.setTextSize(tvPrice, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);

                int color = Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getAnswerFontColor()));
                tvName.setTextColor(color);
                tvQty.setTextColor(color);
                tvPrice.setTextColor(color);
            }

            tlProducts.addView(v);
        }

        View divider = inflate(getContext(), R.layout.ebill_divider, null);

        if (styleQuestion != null) {
            divider.findViewById(R.id.divider)
                    .setBackgroundColor(Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getQuestionFontColor())));
        }

        tlProducts.addView(divider);

        // The subtotal adds the discount's absolute value back onto the total: total 90 with
        // discount -10 or 10 gives 100.
        addTotalLine("Subtotal:", bill.getTotal() + Math.abs(bill.getDiscount()));

        // The discount row appears only when non-zero and shows the value with its own sign.
        if (bill.getDiscount() != 0.0f)
            addTotalLine("Discounts:", bill.getDiscount());

        if (bill.getTaxes() != null) {

            for (BillDetailsTax tax : bill.getTaxes()) {
                // Zero-valued taxes get no row.
                if (tax.getValue() != 0.0f)
                    addTotalLine(tax.getName(), tax.getValue());
            }
        }

        addTotalLine("Total:", bill.getTotal());
    }

    /**
     * Adds one summary row using the product row layout: the name is right-aligned, the quantity
     * cell stays empty, and the amount is shown to two decimals, bold and in the answer colour
     * when a style is present.
     */
    @SuppressLint("DefaultLocale")
    private void addTotalLine(String name, float value) {

        View v = inflate(getContext(), R.layout.ebill_product_view, null);

        TextView tvQty = v.findViewById(R.id.tvQty);
        TextView tvPrice = v.findViewById(R.id.tvPrice);
        TextView tvName = v.findViewById(R.id.tvName);

        tvName.setText(name);
        tvName.setGravity(Gravity.RIGHT);
        tvPrice.setText(String.format("%.2f", value));

        if (styleQuestion != null) {

            ViewUtils.setTextSize(tvName, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
            ViewUtils.setTextSize(tvPrice, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);

            tvPrice.setTextColor(Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getAnswerFontColor())));
            tvPrice.setTypeface(null, Typeface.BOLD);
        }

        tlProducts.addView(v);
    }

    /**
     * Replaces the stored bill and refills every view. The response must be non-null, since
     * filling reads from it directly.
     */
    public void checkIsLoaded(GetBillDetailsResponse response) {
        bill = response;
        filLData(bill);
    }
}
