package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.network.hockey_client.response.AppVersion;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.Utils;

/**
 * Odpowiedź z zassobu CheckVersionUpdate
 */
public class CheckVersionUpdateResponse implements Parcelable {

    private static final String TAG = CheckVersionUpdateResponse.class.getSimpleName();

    @SerializedName("Versions")
    @Expose
    private List<AppVersion> appVersions;

    /**
     * Pobiera tablice z listą wersji.
     * @return tablica z listą wersji.
     */
    public List<AppVersion> getAppVersions() {
        return appVersions;
    }

    protected CheckVersionUpdateResponse(Parcel in) {
    }

    /**
     * Informuje czy jest nowsza wersja dla podanych danych
     *
     * @param versionCode Kod wersji aplikacji
     * @param shortVersion Krótki numer wersji
     * @return <code>true</code> Istnieje bardziej aktualna wersja niż zainstalowana wersja aplikacji
     */
    public boolean hasNewerVersion(int versionCode, String shortVersion) {
        // Returns true at the first entry that is newer: either a higher version code, or the same
        // code with a larger short version. Entries with a null code are skipped. Example with
        // installed 10/"2.0": entry 11 gives true, entry 10/"2.1" gives true, entries 10/"2.0" and
        // 9 are not newer.
        if(Utils.isNotEmpty(appVersions)) {
            int count = appVersions.size();
            float shortVersionCode;
            Integer versionInt;
            AppVersion nextVersion;
            boolean isShortVersionNotEmpty = StringUtils.isNotEmpty(shortVersion);
            for (int i = 0;i<count;i++) {
                nextVersion = appVersions.get(i);
                versionInt = nextVersion.getVersion();
                if(versionInt == null) {
                    continue;
                }
                if(versionInt > versionCode) {
                    return true;// Jeżeli aktualnie sprawdzana wersja jest nowsza niż zainstalowana wersja to sprawa jest oczywista
                }else if(versionInt == versionCode && isShortVersionNotEmpty) {// Sprawdzamy wersję krótką
                    // Short versions are compared as floats, and only when both sides are
                    // non-empty.
                    String nextVersionShortVersion = nextVersion.getShortVersion();
                    if(StringUtils.isNotEmpty(nextVersionShortVersion)) {
                        try {
                            shortVersionCode = Float.parseFloat(shortVersion);
                            if(Float.parseFloat(nextVersionShortVersion) > shortVersionCode) {
                                return true;
                            }
                        }catch (NumberFormatException e) {
                            // A short version that is not a number is logged and reported, and the
                            // loop moves on to the next entry.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Log.e(TAG, e.getMessage(), e);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Pobiera najnowsza wersję
     *
     * @return najnowsza wersja
     */
    public AppVersion getNewestVersion() {
        // Sorts appVersions itself, so after this call the field is ordered newest first. Returns
        // null when the list is null or empty.
        if(Utils.isNotEmpty(appVersions)) {
            return sortByVersion(appVersions).get(0);
        }
        return null;
    }

    /**
     * Pobiera w którym indexie pojawi się wersja dla danych
     *
     * @param versionList Lista wersji
     * @param version Kod wersji
     * @param shortVersion Krótki numer wersji
     * @return jeżeli zostanie znaleziona wersja o podanych parametrach to zwracany jest index
     */
    public static int getLastIndexOfVersion(List<AppVersion> versionList, int version, String shortVersion) {
        // Returns the index of the first entry matching both code and short version. Failing that,
        // it returns the last entry with the code, or -1 if there is none. Example for
        // [(5,"1.0"),(5,"1.1"),(6,"2.0")] with version 5: "1.0" gives 0 and "1.2" gives 1. Version
        // 7 gives -1.
        int index = -1, count = versionList.size();
        if(Utils.isNotEmpty(versionList)) {
            AppVersion nextVersion;
            boolean isShortVersionNotEmpty = StringUtils.isNotEmpty(shortVersion);
            for(int i = 0; i < count;i++) {
                nextVersion =  versionList.get(i);
                if(nextVersion.getVersion() != null && nextVersion.getVersion() == version) {
                    if(isShortVersionNotEmpty && shortVersion.equals(nextVersion.getShortVersion())) {// Dopasowanie do wersji krótkiej
                        // Jest to odpowiednia wersja
                        index = i;
                        break;
                    }else {
                        // Nie chemy obecnie sprawdzać szczegółów wersji krótkiej.
                        index = i; // Ale musimy wrócić ostatnią wersję dla pasującej wersji głownej
                        // :NOTE: Jeżeli występuje kilka podał się wersją to tylko ostatnia wersja podana na tej liscie
                        // zostanie zwrócona
                    }
                }
            }
        }
        return index;
    }

    /**
     * Sortuje liste wersji w kolejności od najnowszej do najstarszej
     *
     * @param appVersions Lista wersji
     * @return Posortowana lista
     */
    public static List<AppVersion> sortByVersion(List<AppVersion> appVersions) {
        // Sorts the passed list in place, highest code first, and returns that same list. Entries
        // with a null code are placed after all entries that have one.
        Collections.sort(appVersions, new Comparator<AppVersion>() {
            public int compare(AppVersion version1, AppVersion version2) {
                Integer int1 = version1.getVersion();
                Integer int2 = version2.getVersion();
                if(int1 == null || int2 == null) {
                    return (int1 == null ? 1 : 0) - (int2 == null ? 1 : 0);
                }

                //descending order
                return int2.compareTo(int1);
            }
        });// Ustawiam od najnowszej do najstarszej wersji
        return appVersions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<CheckVersionUpdateResponse> CREATOR = new Parcelable.Creator<CheckVersionUpdateResponse>() {
        @Override
        public CheckVersionUpdateResponse createFromParcel(Parcel in) {
            return new CheckVersionUpdateResponse(in);
        }

        @Override
        public CheckVersionUpdateResponse[] newArray(int size) {
            return new CheckVersionUpdateResponse[size];
        }
    };

}
