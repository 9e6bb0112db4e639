// Stand-in for html-textview 4.0 (org.sufficientlysecure:html-textview), not served by Maven
// Central: a TextView that shows HTML (the app sets Html.fromHtml text on it).
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        // No movement method is set, so links are not clickable, unlike html-textview.
        setText(Html.fromHtml(html == null ? "" : html));
    }
}
