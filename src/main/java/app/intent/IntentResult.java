package app.intent;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The system screen for one permission: permissionType 0 overlay, 1 battery/protect, 2 auto-start,
 * 3 usage access. type is -1 for the standard battery request, -2 for guide only, 1..5 for the
 * config slot a ROM screen came from. Parcelable, as it travels to the guide page.
 */
public class IntentResult implements Parcelable {
    public Intent intent;
    public int type;
    public int permissionType;
    public String guideUrl;
    public String guideTip;
    public String languageTag;
    /** A second screen the guide page may show (e.g. the ROM's own detail page) and its tag. */
    public Intent extraIntent;
    public String extraTag;

    public IntentResult(int permissionType) {
        this.permissionType = permissionType;
        // Until a screen is found the type is the permission's own (a battery entry "stays 1").
        this.type = permissionType;
    }

    public void setExtra(Intent extra, String tag) {
        this.extraIntent = extra;
        this.extraTag = tag;
    }

    protected IntentResult(Parcel in) {
        intent = in.readParcelable(Intent.class.getClassLoader());
        type = in.readInt();
        permissionType = in.readInt();
        guideUrl = in.readString();
        guideTip = in.readString();
        languageTag = in.readString();
        extraIntent = in.readParcelable(Intent.class.getClassLoader());
        extraTag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intent, flags);
        dest.writeInt(type);
        dest.writeInt(permissionType);
        dest.writeString(guideUrl);
        dest.writeString(guideTip);
        dest.writeString(languageTag);
        dest.writeParcelable(extraIntent, flags);
        dest.writeString(extraTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntentResult> CREATOR = new Creator<IntentResult>() {
        @Override
        public IntentResult createFromParcel(Parcel in) {
            return new IntentResult(in);
        }

        @Override
        public IntentResult[] newArray(int size) {
            return new IntentResult[size];
        }
    };
}
