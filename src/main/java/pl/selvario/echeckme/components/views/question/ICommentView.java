/*
 * Contract for a question comment field: style and prompt setup, reading and writing the comment,
 * checking whether text or a photo was entered, and saving or restoring state. It also inherits
 * the photo operations from ISocialMediaPhotosView.
 */
package pl.selvario.echeckme.components.views.question;

import android.os.Parcelable;

import pl.selvario.echeckme.components.views.question.survey.social_media.ISocialMediaPhotosView;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;

public interface ICommentView extends ISocialMediaPhotosView {
    void setPhotoId(String photoId);

    void setStyle(StyleQuestion style, int workingSpaceHeight);

    void setCommentText(Language language, String comment, String fontName,
                        String prompt, boolean ifHide);

    void setComment(String s);

    boolean hasComment();

    String getComment();

    void restoreState(Parcelable parcelable);

    Parcelable getState();
}
