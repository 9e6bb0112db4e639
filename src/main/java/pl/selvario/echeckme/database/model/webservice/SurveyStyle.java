/*
 * Describes how a survey is styled. It holds an id, the owning survey's local db id, an
 * orientation value and seven optional style sections (logo, button, section, question,
 * background, progress bar, working space), parsed by Gson and stored in t_survey_style. Any
 * section may be null, so the has* checks and the convenience getters guard each access and return
 * null when a section is missing. The Parcel constructor and writeToParcel must list the fields in
 * the same order, with the nested sections travelling as Parcelables.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class SurveyStyle extends DatabaseModel {

	public final static String TABLE_NAME = "t_survey_style";
	
    public final static String COLUMN_ID = "id";
    public final static String COLUMN_SURVEY_DB_ID = "surveyDbId";
    public final static String COLUMN_ORIENTATION = "orientation";

	@SerializedName("Id")
	@Expose
	private long id;
	/**
	 * No Gson annotations; filled through setSurveyDbId or the parcel and stored under
	 * COLUMN_SURVEY_DB_ID.
	 */
	private long surveyDbId;

	@SerializedName("Orientation")
	@Expose
	private int orientation;

	/**
	 * Each style section stays null when the JSON omits its key; the has* methods below test for
	 * that case.
	 */
	@SerializedName("StyleLogo")
	@Expose
	private StyleLogo styleLogo;
	@SerializedName("StyleButton")
	@Expose
	private StyleButton styleButton;
	@SerializedName("StyleSection")
	@Expose
	private StyleSection styleSection;
	@SerializedName("StyleQuestion")
	@Expose
	private StyleQuestion styleQuestion;
	@SerializedName("StyleBackground")
	@Expose
	private StyleBackground styleBackground;
	@SerializedName("StyleProgressBar")
	@Expose
	private StyleProgressBar styleProgressBar;
	@SerializedName("StyleWorkingSpace")
	@Expose
	private StyleWorkingSpace styleWorkingSpace;

	public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSurveyDbId() {
		return surveyDbId;
	}

	public void setSurveyDbId(long surveyDbId) {
		this.surveyDbId = surveyDbId;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public StyleLogo getStyleLogo() {
		return styleLogo;
	}

	public void setStyleLogo(StyleLogo styleLogo) {
		this.styleLogo = styleLogo;
	}

	public StyleButton getStyleButton() {
		return styleButton;
	}

	public void setStyleButton(StyleButton styleButton) {
		this.styleButton = styleButton;
	}

	public StyleSection getStyleSection() {
		return styleSection;
	}

	public void setStyleSection(StyleSection styleSection) {
		this.styleSection = styleSection;
	}

	public StyleQuestion getStyleQuestion() {
		return styleQuestion;
	}

	public void setStyleQuestion(StyleQuestion styleQuestion) {
		this.styleQuestion = styleQuestion;
	}

	public StyleBackground getStyleBackground() {
		return styleBackground;
	}

	public void setStyleBackground(StyleBackground styleBackground) {
		this.styleBackground = styleBackground;
	}

	public StyleProgressBar getStyleProgressBar() {
		return styleProgressBar;
	}

	public void setStyleProgressBar(StyleProgressBar styleProgressBar) {
		this.styleProgressBar = styleProgressBar;
	}

	public StyleWorkingSpace getStyleWorkingSpace() {
		return styleWorkingSpace;
	}

	public void setStyleWorkingSpace(StyleWorkingSpace styleWorkingSpace) {
		this.styleWorkingSpace = styleWorkingSpace;
	}

	public SurveyStyle() {
		super();
	}
	
	public SurveyStyle(Parcel in) {
		super(in);
        id = in.readLong();
        surveyDbId = in.readLong();
        orientation = in.readInt();

		// readParcelable, given the section's own class loader, restores each nested object, or
		// null where null was written; the seven calls must stay in the order of the
		// writeParcelable calls.
		styleLogo = in.readParcelable(StyleLogo.class.getClassLoader());
		styleButton = in.readParcelable(StyleButton.class.getClassLoader());
		styleSection = in.readParcelable(StyleSection.class.getClassLoader());
		styleQuestion = in.readParcelable(StyleQuestion.class.getClassLoader());
		styleBackground = in.readParcelable(StyleBackground.class.getClassLoader());
		styleProgressBar = in.readParcelable(StyleProgressBar.class.getClassLoader());
		styleWorkingSpace = in.readParcelable(StyleWorkingSpace.class.getClassLoader());
	}

	public static final Parcelable.Creator<SurveyStyle> CREATOR = new Parcelable.Creator<SurveyStyle>() {
		public SurveyStyle createFromParcel(Parcel in) {
			return new SurveyStyle(in);
		}

		public SurveyStyle[] newArray(int size) {
			return new SurveyStyle[size];
		}
	};

	/* (non-Javadoc)
	 * @see pl.selvario.echeckme.database.DatabaseModel#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeLong(surveyDbId);
		dest.writeInt(orientation);
		// writeParcelable accepts null, so a style without, for example, a logo still parcels and
		// reads back with styleLogo null.
		dest.writeParcelable(styleLogo, flags);
		dest.writeParcelable(styleButton, flags);
		dest.writeParcelable(styleSection, flags);
		dest.writeParcelable(styleQuestion, flags);
		dest.writeParcelable(styleBackground, flags);
		dest.writeParcelable(styleProgressBar, flags);
		dest.writeParcelable(styleWorkingSpace, flags);
	}

	public boolean hasStyleBackground() {
		return styleBackground != null;
	}
	
	public boolean hasStyleWorkingSpace() {
		return styleWorkingSpace != null;
	}
	
	public boolean hasStyleButton() {
		return styleButton != null;
	}
	
	public boolean hasStyleSection() {
		return styleSection != null;
	}
	
	public boolean hasStyleQuestion() {
		return styleQuestion != null;
	}
	
	public boolean hasStyleProgressBar() {
		return styleProgressBar != null;
	}

	public boolean numberSubquestions() {
		// Numbering is on only when a working space exists and its flag equals exactly 1; any
		// other value, including 0, means off.
		return styleWorkingSpace != null && styleWorkingSpace.getSubQuestionNumbering() == 1;
	}

	public boolean hasStyleLogo() {
		return styleLogo != null;
	}
	
	/**
	 * Converts the working-space rectangle, given as percentages of the screen, into pixel sizes:
	 * width = screenWidth * (lowerRightX - upperLeftX) / 100, and height likewise with the Y
	 * values. For a 1080x1920 screen with corners at (10, 5) and (90, 95), width = 1080 * 80 / 100
	 * = 864 and height = 1920 * 90 / 100 = 1728. Returns {width, height}, or null when no working
	 * space is set, so callers must check for null.
	 */
	public int[] getWorkingSpaceDimens(int screenWidth, int screenHeight) {
		if (hasStyleWorkingSpace()) {
			// The 100f divisor forces float division, and the int cast then truncates, so 1080 *
			// 33 / 100 = 356.4 becomes 356.
			int workingSpaceWidth = (int) (screenWidth * (styleWorkingSpace.getLowerRightX() - styleWorkingSpace.getUpperLeftX()) / 100f);
			int workingSpaceHeight = (int) (screenHeight * (styleWorkingSpace.getLowerRightY() - styleWorkingSpace.getUpperLeftY()) / 100f);

			int[] dimens = new int[]{workingSpaceWidth, workingSpaceHeight};

			return dimens;
		} else {
			return null;
		}
	}

	public String getQuestionFontColor() {
		// Both the question style and its font colour must be present; the colour then comes from
		// getProperQuestionFontColor, otherwise the result is null.
		if (hasStyleQuestion() && styleQuestion.hasQuestionFontColor()) {
			return styleQuestion.getProperQuestionFontColor();
		} else {
			return null;
		}
	}

    public Float getQuestionFontSizeP() {
        // Null when there is no question style; otherwise the question style's value is passed
        // through unchanged. The answer and error size getters below follow the same pattern.
        if (hasStyleQuestion()) {
            return styleQuestion.getQuestionFontSizeP();
        } else {
            return null;
        }
    }

	public Float getAnswerFontSizeP() {
		if (hasStyleQuestion()) {
			return styleQuestion.getAnswerFontSizeP();
		} else {
			return null;
		}
	}

	public String getErrorFontColor() {
		// Same two-step guard as the question colour, using the error colour accessors.
		if (hasStyleQuestion() && styleQuestion.hasErrorFontColor()) {
			return styleQuestion.getProperErrorFontColor();
		} else {
			return null;
		}
	}

	public Float getErrorFontSizeP() {
		if (hasStyleQuestion()) {
			return styleQuestion.getErrorFontSizeP();
		} else {
			return null;
		}
	}

}
