/*
 * Holds one multiple-survey set as received from the web service. Gson fills the @Expose fields
 * from the JSON keys named in @SerializedName, and the COLUMN_ and TABLE_NAME constants name its
 * local table and columns. The class also moves between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, which is not
 * the declaration order, and both run the base class's parcel step first. The surveys and actions
 * lists are held by reference, so code that calls the getters shares them and can change them.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;

public class MultipleSurveys extends DatabaseModel {

    public static final String COLUMN_SURVEY_MODE= "surveyMode";
    /**
     * These two codes, 0 and 1, are listed under the survey-mode column name. surveyMode itself is
     * a nullable Integer, so a missing mode is a third state, distinct from either code.
     */
    public static final int PROMPT_REMEMBER = 0;
    public static final int PROMPT_NOT_REMEMBER = 1;

    public static final String COLUMN_IS_AUTO_OPEN = "isAutoOpen";
    /**
     * These are int codes paired with the isAutoOpen column, which is an int flag rather than a
     * boolean.
     */
    public static final int SURVEY_AUTO_OPEN = 1;
    public static final int SURVEY_NOT_AUTO_OPEN = 0;

    /**
     * Codes for orientation. An int field that was never set reads as 0, which means landscape.
     */
    public static final int ORIENTATION_LANDSCAPE = 0;
    public static final int ORIENTATION_PORTRAIT = 1;

    @Expose
    @SerializedName("Id")
    private long id;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("RoundedEdges")
    private int roundedEdges;

    @Expose
    @SerializedName("BackgroundColor")
    private String backgroundColor;

    /**
     * Boxed Long so that an absent background file can be null. For the same reason the parcel
     * code writes a presence byte before it.
     */
    @Expose
    @SerializedName("BackgroundFileId")
    private Long backgroundFileId;

    @Expose
    @SerializedName("BackgroundLayout")
    private int backgroundLayout;

    @Expose
    @SerializedName("Password")
    private String password;


    @Expose
    @SerializedName("IsAutoOpen")
    private int isAutoOpen;

    /**
     * Filled from the JSON key PromptLoc and stored under COLUMN_PROMPT_LOCATION, whatever the
     * field name suggests.
     */
    @Expose
    @SerializedName("PromptLoc")
    private int promptEmptyOnOpen;

    @Expose
    @SerializedName("Orientation")
    private int orientation;

    /**
     * Integer rather than int, so a missing SurveyMode stays null instead of becoming 0. It is
     * parceled with a presence byte, like backgroundFileId.
     */
    @Expose
    @SerializedName("SurveyMode")
    private Integer surveyMode;

    @Expose
    @SerializedName("ButtonColor")
    private String buttonColor;

    @Expose
    @SerializedName("FontColor")
    private String fontColor;

    @Expose
    @SerializedName("Font")
    private String font;

    @Expose
    @SerializedName("FontSize")
    private int fontSize;

    @Expose
    @SerializedName("ShowLastSurveys")
    private int showLastSurveys;

    /**
     * Starts as an empty list so that addSurvey works on a freshly constructed object. It can
     * become null through setSurveys or through a parcel whose presence byte was 0.
     */
    @Expose
    @SerializedName("Surveys")
    private List<MultipleSurvey> surveys = new ArrayList<>();

    @Expose
    @SerializedName("Actions")
    private List<MultipleSurveyAction> actions = new ArrayList<>();

    public static final String TABLE_NAME = "t_multiple_surveys";
    public static final String COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID = "getTrayDataResponseDbId";

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<MultipleSurveys> CREATOR = new Parcelable.Creator<MultipleSurveys>() {
        @Override
        public MultipleSurveys createFromParcel(Parcel in) {
            return new MultipleSurveys(in);
        }

        @Override
        public MultipleSurveys[] newArray(int size) {
            return new MultipleSurveys[size];
        }
    };

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ROUNDED_EDGES = "roundedEdges";
    public static final String COLUMN_BACKGROUND_COLOR = "backgroundColor";
    public static final String COLUMN_BACKGROUND_FILE_ID = "backgroundFileId";
    public static final String COLUMN_BACKGROUND_LAYOUT = "backgroundLayout";
    public static final String COLUMN_PASSWORD = "password";
    public static final String COLUMN_PROMPT_LOCATION = "promptLocation";
    public static final String COLUMN_ORIENTATION = "orientation";
    public static final String COLUMN_BUTTON_COLOR = "buttonColor";
    public static final String COLUMN_FONT_COLOR = "fontColor";
    public static final String COLUMN_FONT = "font";
    public static final String COLUMN_FONT_SIZE = "fontSize";
    public static final String COLUMN_SHOW_LAST_SURVEYS = "showLastSurveys";

    public MultipleSurveys() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reading one out of place shifts
     * every later value. The base class's state comes first, through super(in).
     */
    public MultipleSurveys(Parcel in) {
        super(in);
        id = in.readLong();
        name = in.readString();
        roundedEdges = in.readInt();
        backgroundColor = in.readString();
        // Presence byte: 0 means null, and any other value means a long follows. For example, a
        // parcel written with backgroundFileId 42 holds byte 1 and then 42.
        if (in.readByte() == 0) {
            backgroundFileId = null;
        } else {
            backgroundFileId = in.readLong();
        }
        backgroundLayout = in.readInt();
        password = in.readString();
        // Here only 0x01 counts as present. The list is read into a fresh ArrayList using
        // MultipleSurvey's class loader, so its elements can be resolved.
        if (in.readByte() == 0x01) {
            surveys = new ArrayList<MultipleSurvey>();
            in.readList(surveys, MultipleSurvey.class.getClassLoader());
        } else {
            surveys = null;
        }
        // isAutoOpen and promptEmptyOnOpen are read after surveys, not in declaration order, to
        // match writeToParcel.
        isAutoOpen = in.readInt();
        promptEmptyOnOpen = in.readInt();
        if (in.readByte() == 0) {
            surveyMode = null;
        } else {
            surveyMode = in.readInt();
        }
        buttonColor = in.readString();
        fontColor = in.readString();
        font = in.readString();
        fontSize = in.readInt();
        showLastSurveys = in.readInt();
        // orientation sits near the end of the parcel, just before actions.
        orientation = in.readInt();
        if (in.readByte() == 0x01) {
            actions = new ArrayList<MultipleSurveyAction>();
            in.readList(actions, MultipleSurveyAction.class.getClassLoader());
        } else {
            actions = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(roundedEdges);
        dest.writeString(backgroundColor);
        if (backgroundFileId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(backgroundFileId);
        }
        dest.writeInt(backgroundLayout);
        dest.writeString(password);
        // A null list is written as a single 0 byte with no payload, so the reader restores it as
        // null rather than as an empty list.
        if (surveys == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(surveys);
        }
        dest.writeInt(isAutoOpen);
        dest.writeInt(promptEmptyOnOpen);
        if (surveyMode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(surveyMode);
        }
        dest.writeString(buttonColor);
        dest.writeString(fontColor);
        dest.writeString(font);
        dest.writeInt(fontSize);
        dest.writeInt(showLastSurveys);
        dest.writeInt(orientation);
        if (actions == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(actions);
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoundedEdges() {
        return roundedEdges;
    }

    public void setRoundedEdges(int roundedEdges) {
        this.roundedEdges = roundedEdges;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Long getBackgroundFileId() {
        return backgroundFileId;
    }

    public void setBackgroundFileId(Long backgroundFileId) {
        this.backgroundFileId = backgroundFileId;
    }

    public int getBackgroundLayout() {
        return backgroundLayout;
    }

    public void setBackgroundLayout(int backgroundLayout) {
        this.backgroundLayout = backgroundLayout;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the held list itself, so a caller's changes alter this object. It may be null after
     * setSurveys(null) or after unparceling.
     */
    public List<MultipleSurvey> getSurveys() {
        return surveys;
    }

    public void setSurveys(List<MultipleSurvey> surveys) {
        this.surveys = surveys;
    }

    /**
     * Appends to the current list. If surveys is null this throws NullPointerException, so an
     * object rebuilt from a parcel with a null list needs setSurveys first.
     */
    public void addSurvey(MultipleSurvey survey) {
        this.surveys.add(survey);
    }

    public int getIsAutoOpen() {
        return isAutoOpen;
    }

    public void setIsAutoOpen(int isAutoOpen) {
        this.isAutoOpen = isAutoOpen;
    }

    public int getPromptEmptyOnOpen() {
        return promptEmptyOnOpen;
    }

    public void setPromptEmptyOnOpen(int promptEmptyOnOpen) {
        this.promptEmptyOnOpen = promptEmptyOnOpen;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public List<MultipleSurveyAction> getActions() {
        return actions;
    }

    public void setActions(List<MultipleSurveyAction> actions) {
        this.actions = actions;
    }

    public Integer getSurveyMode() {
        return surveyMode;
    }

    public void setSurveyMode(Integer surveyMode) {
        this.surveyMode = surveyMode;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getShowLastSurveys() {
        return showLastSurveys;
    }

    public void setShowLastSurveys(int showLastSurveys) {
        this.showLastSurveys = showLastSurveys;
    }
}
