/*
 * Contract for a view that loads or clears a named photo and reports which photo to send.
 */
package pl.selvario.echeckme.components.views.question.survey.social_media;

import android.content.Context;

public interface ISocialMediaPhotosView {

    void loadPhoto(Context context, String fileName, boolean removePhoto);
    String getPhotoToSend();

}
