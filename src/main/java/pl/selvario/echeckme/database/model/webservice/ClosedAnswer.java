/*
 * Models one predefined answer option of a survey question as received from the web service and
 * stored in a local table. It holds the option's position and size, picture or emoticon file
 * names, weight, a next section id, translations keyed by language id, and optional notification
 * settings. Gson fills the @Expose fields, while surveyQuestionDbId and hasNotify are kept only
 * locally. The Parcel constructor and writeToParcel share a hand-made format in which nullable
 * values carry a marker byte. The helper methods answer rendering and notification questions by
 * delegating to the attached AnswerNotify and the translations list.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.database.model.Ordered;
import pl.selvario.echeckme.utils.Log;

public class ClosedAnswer extends DatabaseModel implements Ordered
{
    private static final String TAG = ClosedAnswer.class.getSimpleName();

    public static final String TABLE_NAME = "t_closed_answer";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_WEIGHT = "weight";
    public static final String COLUMN_ANSWER_ID = "answerId";
    public static final String COLUMN_Y = "y";
    public static final String COLUMN_X = "x";
    public static final String COLUMN_ORDER_NO = "orderNo";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_GROUP_ID = "groupId";
    public static final String COLUMN_PICTURE_FILE_NAME = "pictureFileName";
    public static final String COLUMN_EMOTICON_FILE_NAME = "emoticonFileName";
    public static final String COLUMN_IS_COMMENT_ANSWER = "isCommentAnswer";
    public static final String COLUMN_SURVEY_QUESTION_DB_ID = "surveyQuestionDbId";
    public static final String COLUMN_HAS_NOTIFY = "hasNotify";
    public static final String COLUMN_NEXT_SURVEY_QUESTION_ID = "nextSurveyQuestionId";
    public static final String COLUMN_NEXT_SECTION_ID = "nextSectionId";
    public static final String COLUMN_FS_PICUTRE_FILENAME = "fsPictureFilename";

    @Expose
    @SerializedName("Id")
    private int id;
    /**
     * x, y, width and height are Integer so a value missing from the JSON stays null; in a parcel
     * each is written behind a presence byte.
     */
    @Expose
    @SerializedName("X")
    private Integer x;
    @Expose
    @SerializedName("Y")
    private Integer y;
    @Expose
    @SerializedName("OrderNo")
    private int orderNo;
    @Expose
    @SerializedName("Width")
    private Integer width;
    @Expose
    @SerializedName("AnswerId")
    private long answerId;
    @Expose
    @SerializedName("Height")
    private Integer height;
    @Expose
    @SerializedName("GroupId")
    private Integer groupId;
    @Expose
    @SerializedName("PictureFileName")
    private String pictureFileName;
    @Expose
    @SerializedName("EmoticonFileName")
    private String emoticonFileName;
    /**
     * Three states: null, true or false. hasComment treats null as false, and the parcel format
     * stores null as byte 2.
     */
    @Expose
    @SerializedName("IsCommentAnswer")
    private Boolean isCommentAnswer;
    private long surveyQuestionDbId;
    /**
     * The JSON key is "AnswerNotifies", yet it maps to a single AnswerNotify object, so the
     * payload must carry an object here, not an array.
     */
    @Expose
    @SerializedName("AnswerNotifies")
    private AnswerNotify answerNotify;
    @Expose
    @SerializedName("Translations")
    private List<Translation> translations;
    @Expose
    @SerializedName("Weight")
    private Float weight;
    @Expose
    @SerializedName("NextSectionId")
    private Long nextSectionId;
    @Expose
    @SerializedName("AlreadySent")
    private boolean alreadySent;
    @Expose
    @SerializedName("FsPictureFilename")
    private String fsPictureFilename;
    /**
     * Set only through setHasNotify. hasToNotify computes its answer from answerNotify and does
     * not read this flag.
     */
    private boolean hasNotify;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public Integer getX()
    {
        return x;
    }

    public void setX(Integer x)
    {
        this.x = x;
    }

    public Integer getY()
    {
        return y;
    }

    public void setY(Integer y)
    {
        this.y = y;
    }

    public int getOrderNo()
    {
        return orderNo;
    }

    public void setOrderNo(int orderNo)
    {
        this.orderNo = orderNo;
    }

    public Integer getWidth()
    {
        return width;
    }

    public void setWidth(Integer width)
    {
        this.width = width;
    }

    public long getAnswerId()
    {
        return answerId;
    }

    public void setAnswerId(long answerId)
    {
        this.answerId = answerId;
    }

    public Integer getHeight()
    {
        return height;
    }

    public void setHeight(Integer height)
    {
        this.height = height;
    }

    public Integer getGroupId()
    {
        return groupId;
    }

    public void setGroupId(Integer groupId)
    {
        this.groupId = groupId;
    }

    public String getPictureFileName()
    {
        return pictureFileName;
    }

    public void setPictureFileName(String pictureFileName)
    {
        this.pictureFileName = pictureFileName;
    }

    public String getEmoticonFileName()
    {
        return emoticonFileName;
    }

    public void setEmoticonFileName(String emoticonFileName)
    {
        this.emoticonFileName = emoticonFileName;
    }

    public Boolean getIsCommentAnswer()
    {
        return isCommentAnswer;
    }

    public void setIsCommentAnswer(Boolean isCommentAnswer)
    {
        this.isCommentAnswer = isCommentAnswer;
    }

    public long getSurveyQuestionDbId()
    {
        return surveyQuestionDbId;
    }

    public void setSurveyQuestionDbId(long surveyQuestionDbId)
    {
        this.surveyQuestionDbId = surveyQuestionDbId;
    }

    public AnswerNotify getAnswerNotify()
    {
        return answerNotify;
    }

    public void setAnswerNotify(AnswerNotify answerNotify)
    {
        this.answerNotify = answerNotify;
    }

    public List<Translation> getTranslations()
    {
        return translations;
    }

    public void setTranslations(List<Translation> translations)
    {
        this.translations = translations;
    }

    /**
     * Creates the list lazily so that the first add works on an instance whose translations were
     * never set.
     */
    public void addTranslation(Translation translation)
    {
        if(translations == null)
        {
            translations = new ArrayList<>();
        }
        translations.add(translation);
    }

    public Float getWeight()
    {
        return weight;
    }

    public void setWeight(Float weight)
    {
        this.weight = weight;
    }

    public Long getNextSectionId()
    {
        return nextSectionId;
    }

    public void setNextSectionId(Long nextSectionId)
    {
        this.nextSectionId = nextSectionId;
    }

    public boolean isHasNotify()
    {
        return hasNotify;
    }

    public void setHasNotify(boolean hasNotify)
    {
        this.hasNotify = hasNotify;
    }

    public String getFsPictureFilename()
    {
        return fsPictureFilename;
    }

    public void setFsPictureFilename(String fsPictureFilename)
    {
        this.fsPictureFilename = fsPictureFilename;
    }

    public boolean isAlreadySent()
    {
        return alreadySent;
    }

    public void setAlreadySent(boolean alreadySent)
    {
        this.alreadySent = alreadySent;
    }

    public ClosedAnswer()
    {
        // puste
    }

    /**
     * Reads in the same order writeToParcel writes. For each nullable number, a marker byte of 0
     * means null and any other value means a number follows: x == 7 is stored as byte 1 then int
     * 7, and x == null as byte 0 alone. This constructor does not call super(in), matching
     * writeToParcel, which writes nothing for DatabaseModel.
     */
    protected ClosedAnswer(Parcel in)
    {
        id = in.readInt();
        if (in.readByte() == 0)
        {
            x = null;
        }
        else
        {
            x = in.readInt();
        }
        if (in.readByte() == 0)
        {
            y = null;
        }
        else
        {
            y = in.readInt();
        }
        orderNo = in.readInt();
        if (in.readByte() == 0)
        {
            width = null;
        }
        else
        {
            width = in.readInt();
        }
        answerId = in.readLong();
        if (in.readByte() == 0)
        {
            height = null;
        }
        else
        {
            height = in.readInt();
        }
        if (in.readByte() == 0)
        {
            groupId = null;
        }
        else
        {
            groupId = in.readInt();
        }
        pictureFileName = in.readString();
        emoticonFileName = in.readString();
        byte tmpIsCommentAnswer = in.readByte();
        // Decodes three states: 2 is null, 0 is false and any other value is true, mirroring the
        // 2/1/0 that writeToParcel writes.
        isCommentAnswer = tmpIsCommentAnswer == 2 ? null : tmpIsCommentAnswer != 0;
        surveyQuestionDbId = in.readLong();
        // readValue reads the type tag that writeValue stored, so a null answerNotify comes back
        // as null and a present one is rebuilt through its own parcel code.
        answerNotify = (AnswerNotify) in.readValue(AnswerNotify.class.getClassLoader());
        // Only a marker of 1 means a list follows, and any other byte yields null. The number
        // markers above instead treat any non-zero byte as present.
        if (in.readByte() == 1)
        {
            translations = new ArrayList<Translation>();
            in.readList(translations, Translation.class.getClassLoader());
        }
        else
        {
            translations = null;
        }
        if (in.readByte() == 0)
        {
            weight = null;
        }
        else
        {
            weight = in.readFloat();
        }
        if (in.readByte() == 0)
        {
            nextSectionId = null;
        }
        else
        {
            nextSectionId = in.readLong();
        }
        // alreadySent is a primitive, so it has no null marker, only a single byte of 1 or 0.
        alreadySent = in.readByte() != 0;
        fsPictureFilename = in.readString();
    }

    public static final Parcelable.Creator<ClosedAnswer> CREATOR = new Parcelable.Creator<ClosedAnswer>()
    {
        @Override
        public ClosedAnswer createFromParcel(Parcel in)
        {
            return new ClosedAnswer(in);
        }

        @Override
        public ClosedAnswer[] newArray(int size)
        {
            return new ClosedAnswer[size];
        }
    };

    /**
     * Keep this order identical to the constructor; adding or removing a field on one side only
     * misaligns every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        if (x == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(x);
        }
        if (y == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(y);
        }
        dest.writeInt(orderNo);
        if (width == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(width);
        }
        dest.writeLong(answerId);
        if (height == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(height);
        }
        if (groupId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(groupId);
        }
        dest.writeString(pictureFileName);
        dest.writeString(emoticonFileName);
        // Writes 2 for null so the reader can keep null distinct from false.
        if (isCommentAnswer == null)
        {
            dest.writeByte((byte) 2);
        }
        else
        {
            dest.writeByte((byte) (isCommentAnswer ? 1 : 0));
        }
        dest.writeLong(surveyQuestionDbId);
        // writeValue records the value's type and also accepts null, which is why no presence byte
        // is written here.
        dest.writeValue(answerNotify);
        if (translations == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeList(translations);
        }
        if (weight == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeFloat(weight);
        }
        if (nextSectionId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeLong(nextSectionId);
        }
        dest.writeByte((byte) (alreadySent ? 1 : 0));
        dest.writeString(fsPictureFilename);
    }

    /**
     * Falls back in three steps: the exact language id, then the translation whose language id is
     * 2, which the code treats as the default, then the first element. For example, with
     * translations for ids 3 and 2, a request for 5 logs a warning and returns the id-2 entry.
     * Requires a non-null, non-empty list: a null list throws at size() and an empty one throws at
     * get(0).
     */
    public Translation getTranslationByLanguageId(int languageId)
    {
        int translationsSize = translations.size();
        for (int i = 0; i < translationsSize; i++)
        {
            Translation translation = translations.get(i);
            if (translation.getLanguageId() == languageId)
            {
                return translation;
            }
        }
        Log.w(TAG, "getTranslationByLanguageId, nie odnaleziono tłumaczenia dla języka o id: " + languageId);
        // zwracanie tłumaczenia dla domyślnego języka
        for (int i = 0; i < translationsSize; i++)
        {
            Translation translation = translations.get(i);
            if (translation.getLanguageId() == 2)
            {
                return translation;
            }
        }
        Log.w(TAG, "getTranslationByLanguageId, nie odnaleziono tłumaczenia dla domyślnego języka o id: 2");
        // zwracanie tłumaczenia dla pierszego przetłumaczonego języka
        return translations.get(0);
    }

    /**
     * True only when notify settings exist and hold at least one e-mail or SMS recipient; PDA
     * recipients alone do not count.
     */
    public boolean hasToNotify()
    {
        return (answerNotify != null && (answerNotify.hasEmailToNotify() || answerNotify.hasSMSToNotify()));
    }

    /**
     * Exposes orderNo through the Ordered interface.
     */
    @Override
    public int getOrder()
    {
        return orderNo;
    }

    public boolean hasComment()
    {
        // Unboxes only after the null check, so null reads as false instead of throwing.
        return isCommentAnswer != null && isCommentAnswer;
    }

    public boolean hasSubQuestionItemsIdsToNotify()
    {
        return (answerNotify != null && answerNotify.hasSubQuestionItemsIdsToNotify());
    }

    /**
     * Checks the boxed id for null before it is unboxed into
     * AnswerNotify.hasSubQuestionItemToNotify(int), which avoids a NullPointerException; null
     * input or missing notify settings give false.
     */
    public boolean hasSubQuestionItemToNotify(Integer surveyQuestionItemId)
    {
        return (surveyQuestionItemId != null && answerNotify != null && answerNotify.hasSubQuestionItemToNotify(surveyQuestionItemId));
    }

    public boolean hasPictureFileName()
    {
        // StringUtils.isNotEmpty is false for null and "" but true for whitespace-only names such
        // as " ".
        return StringUtils.isNotEmpty(pictureFileName);
    }

    public boolean hasEmoticonFileName()
    {
        return StringUtils.isNotEmpty(emoticonFileName);
    }

    public boolean hasFsPictureFileName()
    {
        return StringUtils.isNotEmpty(fsPictureFilename);
    }

    /**
     * Prefers the picture file. If that name is null or empty, the emoticon name is returned as
     * is, and it may itself be null or empty.
     */
    public String getBackgroundFileName()
    {
        if (hasPictureFileName())
        {
            return pictureFileName;
        }
        else
        {
            return emoticonFileName;
        }
    }
}
