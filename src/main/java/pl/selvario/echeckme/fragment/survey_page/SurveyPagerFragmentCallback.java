/*
 * Declares what a survey page's host must handle beyond the inherited navigation and answer
 * callbacks: posting to the server, action notices, the survey GUID and Facebook post outcomes.
 */
package pl.selvario.echeckme.fragment.survey_page;

import com.facebook.FacebookRequestError;

import pl.selvario.echeckme.components.buttons_nav.ButtonsNavViewCallback;

public interface SurveyPagerFragmentCallback extends ButtonsNavViewCallback, AnswerSuppliedCallback{
	
	public void onPostToServer();
	public void onActionPerformed();
	public String getSurveyGUID();
	public void onFBPostStart();
	public void onFBPostError(FacebookRequestError error);
	public void onFBPostSuccess();
	public void onSocialMediaNoContentToPost();
}
