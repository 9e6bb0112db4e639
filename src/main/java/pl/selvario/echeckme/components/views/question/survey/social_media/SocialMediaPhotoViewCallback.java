/*
 * Host hooks a photo question view uses to open the camera for a named photo, show a stored
 * picture and get the survey GUID.
 */
package pl.selvario.echeckme.components.views.question.survey.social_media;

import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.enums.OpenedCamera;

public interface SocialMediaPhotoViewCallback extends AnswerViewTVCallback {
    void takePicture(String photoName, OpenedCamera openedCamera);
    void showPicture(String photoName, int source);
    String getSurveyGUID();
}
