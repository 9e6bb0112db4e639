/*
 * Shows a survey question that asks for a login and password, checks them with an asynchronous
 * request, and reports the returned loyalty user details through UserLoginViewCallback. A
 * successful check stores the credentials and details in userLoginData, then locks the inputs.
 * That object is the question's answer: getResponseItems writes it as Gson JSON into the
 * open-answer field, and performRestoreState reads that JSON back into the text fields. Across
 * instance-state saves it travels as a Parcelable in a Bundle next to the superclass state.
 * Without a successful login the response is marked skipped with an empty answer.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncCheckUserLoginQuestion;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.UserLoginData;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.network.isee_client.response.CheckUserLoginQuestionResponse;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ViewUtils;

public class UserLoginView extends AnswerViewTV implements AsyncCheckUserLoginQuestion.AsyncCheckUserLoginQuestionCallback {

    private static final String TAG = UserLoginView.class.getSimpleName();

    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_LOGIN_DATA = "KEY_SIS_LOGIN_DATA";

    /**
     * Called only from loginUser, so it hears about a login only after the server check succeeded.
     */
    private final UserLoginViewCallback loginCallback;
    private final SurveyStyle surveyStyle;
    private final SurveyLanguage surveyLanguage;
    private Button btLogin;
    private EditText etLogin, etPassword;

    /**
     * Null until a successful check or a restore fills it; getResponseItems uses null versus
     * non-null to choose between skipped and answered.
     */
    private UserLoginData userLoginData;

    /**
     * One Gson instance both writes the answer in getResponseItems and parses it in
     * performRestoreState, so the stored JSON has the same shape in both directions.
     */
    private Gson gson;

    public UserLoginView(Context context, UserLoginViewCallback loginCallback, SurveyStyle surveyStyle, SurveyQuestion question, StyleQuestion styleQuestion, int workingSpaceWidth, int workingSpaceHeight, SurveyLanguage surveyLanguage, Language language, boolean landscape, AnswerViewTVCallback callback) {
        super(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, language, landscape, callback);
        this.loginCallback = loginCallback;
        this.surveyStyle = surveyStyle;
        this.surveyLanguage = surveyLanguage;
        // init must run in the constructor, because performRestoreState and the click handler
        // depend on gson and the inflated fields it sets up.
        init(context);
    }

    private void init(Context context) {

        gson = new Gson();
        LinearLayout view = (LinearLayout) View.inflate(context, R.layout.user_login_view, null);

        btLogin = (Button) view.findViewById(R.id.btLogin);
        etLogin = (EditText) view.findViewById(R.id.etLogin);
        etPassword = (EditText) view.findViewById(R.id.etPassword);


        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are read at click time, and the result arrives later on this view's
                // AsyncCheckUserLoginQuestion callbacks.
                Context c = getContext();
                String openQuestionAnswer = etLogin.getText().toString();
                String password = etPassword.getText().toString();
                long surveyQuestionId = getQuestionId();

                AsyncCheckUserLoginQuestion asyncCheckUserLoginQuestion = new AsyncCheckUserLoginQuestion(c, UserLoginView.this, openQuestionAnswer, password, surveyQuestionId);
                asyncCheckUserLoginQuestion.execute();
            }
        });


        // Survey-level texts take priority over the general language. Only the survey-level login
        // text also relabels the button; in the fallback branch the button keeps its label from
        // the layout.
        if ((surveyLanguage != null) && surveyLanguage.hasLoginText()) {
            etLogin.setHint(surveyLanguage.getLoginText());
            btLogin.setText(surveyLanguage.getLoginText());
        } else if (language.hasLoginText()) {
            etLogin.setHint(language.getLoginText());
        }

        if ((surveyLanguage != null) && surveyLanguage.hasPasswordText()) {
            etPassword.setHint(surveyLanguage.getPasswordText());
        } else if (language.hasPasswordText()) {
            etPassword.setHint(language.getPasswordText());
        }

        // Button styling runs only when a question style exists. It combines the survey's
        // working-space flag with the default corner radius resource.
        if (styleQuestion != null) {

            boolean hasStyleWorkingSpace = surveyStyle.hasStyleWorkingSpace();
            Resources resources = context.getResources();
            int defaultCornerRadiusSize = resources.getDimensionPixelSize(R.dimen.default_corner_radius);
            ViewUtils.setStyleButton(btLogin, styleQuestion, hasStyleWorkingSpace, defaultCornerRadiusSize);

        }

        addToLinearLayout(view);
    }

    @Override
    protected void performRestoreState(List<ResponseItem> responseItemList) {
        // Only a single stored item can be restored; any other count leaves the fields blank.
        int size = responseItemList.size();
        if (size != 1)
            return;

        ResponseItem responseItem = responseItemList.get(0);
        String openQuestionAnswer = responseItem.getOpenQuestionAnswer();

        userLoginData = gson.fromJson(openQuestionAnswer, UserLoginData.class);
        if (userLoginData != null) {
            // The fields are refilled here, but the inputs stay enabled and the callback is not
            // notified, because that happens only in loginUser.
            etLogin.setText(userLoginData.getLogin());
            etPassword.setText(userLoginData.getPassword());
        }

    }

    @Override
    public boolean validateAnswer() {
        // Always passes, so this question never blocks navigation; isAnswerSupplied below also
        // always reports an answer.
        return true;
    }

    @Override
    public List<ResponseItem> getResponseItems() {
        ResponseItem responseItem = new ResponseItem();
        responseItem.setSubQuestionId(null);
        responseItem.setClosedAnswerId(null);
        responseItem.setValidationItemId(null);
        responseItem.setSurveyQuestionId(question.getId());

        Log.e(TAG, String.valueOf(question.getId()));
        // The type code is fixed for this view and does not depend on the question data.
        responseItem.setQuestionType(8);

        // A confirmed or restored login is stored as JSON of the whole UserLoginData, including
        // the loyalty details.
        if (userLoginData != null) {
            String json = gson.toJson(userLoginData);
            responseItem.setOpenQuestionAnswer(json);
        } else {
            responseItem.setSkipped(true);
            responseItem.setOpenQuestionAnswer("");
        }

        return Arrays.asList(responseItem);
    }

    @Override
    public long getNextSectionIdFromBranching() {
        return 0;
    }

    @Override
    public boolean isAnswerSupplied() {
        return true;
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer ClosedAnswer) {

    }

    @Override
    public void focus() {

    }

    @Override
    public boolean hasFocusableView() {
        return false;
    }

    @Override
    public View getFocusableView() {
        return null;
    }

    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        // The superclass state and the login data go under separate keys, and
        // onRestoreInstanceState reads them back with the same keys.
        bundle.putParcelable(KEY_SIS_SUPER_STATE, superState);
        bundle.putParcelable(KEY_SIS_LOGIN_DATA, userLoginData);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The restoring flag brackets the whole restore so the base class can tell a restore from
        // user input.
        setRestoringState(true);

        Parcelable superState = state;

        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            superState = bundle.getParcelable(KEY_SIS_SUPER_STATE);
            userLoginData = bundle.getParcelable(KEY_SIS_LOGIN_DATA);

            if (userLoginData != null) {
                etLogin.setText(userLoginData.getLogin());
                etPassword.setText(userLoginData.getPassword());
            }

        } else
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");

        // If the state was not a Bundle, it is passed to the superclass unchanged.
        super.onRestoreInstanceState(superState);

        setRestoringState(false);
    }

    @Override
    public void onAsyncCheckUserLoginQuestionPreExecute() {

    }

    @Override
    public void onAsyncCheckUserLoginQuestionCancelled() {

    }

    @Override
    public void onAsyncCheckUserLoginQuestionError(Exception e) {
        // Only a short message is shown; userLoginData and the inputs stay as they were, so the
        // user can press the button again.
        Toast.makeText(getContext(), "Connection error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncCheckUserLoginQuestionSuccess(CheckUserLoginQuestionResponse response) {

        // Status 1 counts as success. The credentials are read from the fields again when the
        // response arrives, not taken from the request.
        if (response.getStatusId() == 1) {

            userLoginData = new UserLoginData(etLogin.getText().toString(), etPassword.getText().toString(), response.getLoyaltyUserDetails());
            loginUser();

        } else {
            Toast.makeText(getContext(), "User not found:" + response.getStatusId(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Does nothing while userLoginData is null. Otherwise it hands the details to the callback and
     * disables both fields and the button so the confirmed credentials can't be edited.
     */
    public void loginUser() {
        if (userLoginData != null) {
            loginCallback.onUserLoginSuccess(userLoginData.getLoyaltyUserDetails());
            etLogin.setEnabled(false);
            etPassword.setEnabled(false);
            btLogin.setEnabled(false);
        }
    }
}
