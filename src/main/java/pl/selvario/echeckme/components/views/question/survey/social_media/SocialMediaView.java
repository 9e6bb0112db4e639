/*
 * Supplies shared behaviour for social media question views on top of AnswerViewTV. It forwards
 * the constructor arguments, moving the working space height before the language, and stores
 * whether responses go to the server.
 */
package pl.selvario.echeckme.components.views.question.survey.social_media;

import android.content.Context;
import android.view.View;

import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;

/**
 * Base class for all social media question views.
 */
public abstract class SocialMediaView extends AnswerViewTV {

    /**
     * SocialMediaPostTextView reads this flag to mark response items that must not be sent to the
     * server.
     */
    protected final boolean sendResponse;

    protected SocialMediaView(Context context, SurveyQuestion question, StyleQuestion style,
                              int workingSpaceWidth, Language language, boolean landscape,
                              AnswerViewTVCallback callback, boolean sendResponse, int workingSpaceHeight) {
        super(context, question, style, workingSpaceWidth, workingSpaceHeight, language, landscape, callback);
        this.sendResponse = sendResponse;
    }

    /**
     * For these views, comments are disabled and hidden by default, and a default closed answer is
     * ignored.
     */
    @Override
    protected boolean canHaveComment() {
        return false;
    }

    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        return View.GONE;
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer defaultAnswer) {

    }
}
