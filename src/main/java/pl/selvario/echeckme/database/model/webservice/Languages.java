/*
 * Wraps a list of Language entries and a modified flag, read from the JSON keys List and
 * IsModified, and resolves which Language to use for a survey. getLanguagesBySurveyLanguages maps
 * each SurveyLanguage id through getLanguageByLanguageId. That method falls back to the English
 * entry and then to the first entry. getLanguageBySurveyLanguagesAndAbbr then picks from that
 * result by abbreviation. Parceling writes the superclass state, the flag, the list and
 * getTrayDataDbId in that order, and the Parcel constructor reads them back in the same order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ParcelUtils;

public class Languages extends DatabaseModel {
    public static final String TABLE_NAME = "t_languages";
    public static final String COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID = "getTrayDataDbId";
    public static final String COLUMN_MODIFIED = "modified";
    private static final String TAG = Languages.class.getSimpleName();

    @Expose
    @SerializedName("IsModified")
    private boolean modified;
    @Expose
    @SerializedName("List")
    private List<Language> languages;
    /**
     * Has no JSON key, so it is set through its setter and stored under
     * COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID.
     */
    private long getTrayDataDbId;

    public long getGetTrayDataDbId() {
        return getTrayDataDbId;
    }

    public void setGetTrayDataDbId(long getTrayDataDbId) {
        this.getTrayDataDbId = getTrayDataDbId;
    }

    public Languages(Parcel in) {
        super(in);
        this.modified = ParcelUtils.readBoolean(in);
        this.languages = ParcelUtils.readList(in, Language.class);
        this.getTrayDataDbId = in.readLong();
    }

    public Languages() {
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeBoolean(dest, this.modified);
        dest.writeList(this.languages);
        dest.writeLong(this.getTrayDataDbId);
    }

    public static final Parcelable.Creator<Languages> CREATOR = new Parcelable.Creator<Languages>() {
        @Override
        public Languages createFromParcel(Parcel source) {
            return new Languages(source);
        }

        @Override
        public Languages[] newArray(int size) {
            return new Languages[size];
        }
    };


    /**
     * Returns the entry whose id equals id, else the one with ENGLISH_ID, else the first element.
     * With ids [1, 2, 5], asking for 7 gives the id-2 entry; with [1, 5] it gives the id-1 entry.
     * The list must not be empty, or get(0) throws.
     */
    public static Language getLanguageByLanguageId(List<Language> languages, long id) {
        for (int i = 0; i < languages.size(); i++) {
            Language l = languages.get(i);
            if (l.getId() == id) {
                return l;
            }
        }

        Log.w(TAG, "nie odnaleziono tłumaczenia dla języka o id: " + id);
        for (int i = 0; i < languages.size(); i++) {
            Language l = languages.get(i);
            if (l.getId() == Language.ENGLISH_ID) {
                return l;
            }
        }
        Log.w(TAG, "nie odnaleziono tłumaczenia dla domyślnego języka o id: " + Language.ENGLISH_ID);
        return languages.get(0);
    }

    public List<Language> getLanguagesBySurveyLanguages(List<SurveyLanguage> surveyLanguages) {
        // Gives one result per survey language, in the same order, and because of the fallback
        // several results may be the same Language. The languages field must be set before this is
        // called.
        List<Language> list = new ArrayList<>(surveyLanguages.size());

        for (int i = 0; i < surveyLanguages.size(); i++) {
            SurveyLanguage surveyLang = surveyLanguages.get(i);
            Language language = getLanguageByLanguageId(languages, surveyLang.getLanguageId());
            list.add(language);
        }

        return list;
    }

    public Language getLanguageBySurveyLanguagesAndAbbr(List<SurveyLanguage> surveyLanguages, String abbr) {
        List<Language> list = getLanguagesBySurveyLanguages(surveyLanguages);

        // Returns null when no resolved language has a matching abbreviation.
        return getLanguageByAbbr(list, abbr);
    }

    public static Language getLanguageByAbbr(List<Language> languages, String abbr) {
        for (int i = 0; i < languages.size(); i++) {
            Language l = languages.get(i);
            // The hasAbbreviation check keeps a null abbreviation from being dereferenced. The
            // comparison ignores case, so "EN" matches "en", and a null abbr matches nothing.
            if (l.hasAbbreviation() && l.getAbbreviation().equalsIgnoreCase(abbr)) {
                return l;
            }
        }

        return null;
    }
}
