/*
 * Maps an unwrapped style object into a StyleQuestion: fonts and colors as strings, sizes, spacing
 * and margin as floats, alignment and transparency as integers, and the subquestion alignment as a
 * SubQuestionTextAlign value.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.enums.SubQuestionTextAlign;
import pl.selvario.echeckme.json.JsonHelper;

public class StyleQuestionDeserializer implements JsonDeserializer<StyleQuestion> {


  @Override
  public StyleQuestion deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();
    StyleQuestion styleQuestion = new StyleQuestion();
    // "ButtonLayout" is read with getAsInt directly, so it must be present; most other fields go
    // through JsonHelper.
    styleQuestion.setButtonLayout(jsonObject.get("ButtonLayout").getAsInt());
    // Font and color values are kept as the raw strings from the reply; no parsing or checking
    // happens here.
    styleQuestion.setErrorFont(JsonHelper.getString(jsonObject.get("ErrorFont")));
    styleQuestion.setAnswerFont(JsonHelper.getString(jsonObject.get("AnswerFont")));
    styleQuestion.setQuestionFont(JsonHelper.getString(jsonObject.get("QuestionFont")));
    styleQuestion.setErrorFontColor(JsonHelper.getString(jsonObject.get("ErrorFontColor")));
    // Fields whose keys end in "P" are read as floats through JsonHelper, as is AnswerMarginLeft.
    styleQuestion.setErrorFontSizeP(JsonHelper.getFloat(jsonObject.get("ErrorFontSizeP")));
    styleQuestion.setAnswerSpacingP(JsonHelper.getFloat(jsonObject.get("AnswerSpacingP")));
    styleQuestion.setAnswerFontSizeP(JsonHelper.getFloat(jsonObject.get("AnswerFontSizeP")));
    styleQuestion.setAnswerGroupFont(JsonHelper.getString(jsonObject.get("AnswerGroupFont")));
    styleQuestion.setAnswerFontColor(JsonHelper.getString(jsonObject.get("AnswerFontColor")));
    styleQuestion.setButtonTextColor(JsonHelper.getString(jsonObject.get("ButtonTextColor")));
    styleQuestion.setAnswerMarginLeft(JsonHelper.getFloat(jsonObject.get("AnswerMarginLeft")));
    styleQuestion.setQuestionSpacingP(JsonHelper.getFloat(jsonObject.get("QuestionSpacingP")));
    styleQuestion.setQuestionFontSizeP(JsonHelper.getFloat(jsonObject.get("QuestionFontSizeP")));
    styleQuestion.setQuestionFontColor(JsonHelper.getString(jsonObject.get("QuestionFontColor")));
    styleQuestion.setAnswerGroupFontSizeP(JsonHelper.getFloat(jsonObject.get("AnswerGroupFontSizeP")));
    // AnswerGroupTextAlign stays a raw integer, while the subquestion alignment below is converted
    // to an enum.
    styleQuestion.setAnswerGroupTextAlign(JsonHelper.getInteger(jsonObject.get("AnswerGroupTextAlign")));
    styleQuestion.setButtonBackgroundColor(JsonHelper.getString(jsonObject.get("ButtonBackgroundColor")));
    styleQuestion.setButtonTextColorSelected(JsonHelper.getString(jsonObject.get("ButtonTextColorSelected")));
    styleQuestion.setButtonBackgroundColorSelected(JsonHelper.getString(jsonObject.get("ButtonBackgroundColorSelected")));
    // The JSON key is spelled "SubquestionTextAlign" with a lowercase q. It is read directly with
    // getAsInt, so it must be present, and its code goes to the enum's lookup.
    styleQuestion.setSubQuestionTextAlign(SubQuestionTextAlign.getSubquestionTextAlignByCode(jsonObject.get("SubquestionTextAlign").getAsInt()));
    // Keys starting with "EMenu" feed the seteMenu setters.
    styleQuestion.seteMenuDescFont(JsonHelper.getString(jsonObject.get("EMenuDescFont")));
    styleQuestion.seteMenuDescFontSizeP(JsonHelper.getFloat(jsonObject.get("EMenuDescFontSizeP")));
    styleQuestion.seteMenuDescFontColor(JsonHelper.getString(jsonObject.get("EMenuDescFontColor")));
    styleQuestion.setAnswerGraphicTransparency(JsonHelper.getInteger(jsonObject.get("AnswerGraphicTransparency")));
    return styleQuestion;
  }
}
